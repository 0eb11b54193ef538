/*
 * Lists poster categories in a RecyclerView, one row per PosterData. Each row shows the category
 * name from getCat_name. The row's click listener has an empty body. The list passed to the
 * constructor is kept by reference, so the item count follows that same list.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.model.PosterData;

import java.util.ArrayList;

public class PosterCategoryAdapter extends RecyclerView.Adapter<PosterCategoryAdapter.ViewHolder> {
    Context context;
    /**
     * This empty list is replaced by the constructor's argument.
     */
    ArrayList<PosterData> posterDatas = new ArrayList<>();

    public PosterCategoryAdapter(Context context, ArrayList<PosterData> posterDatas) {
        this.context = context;
        this.posterDatas = posterDatas;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pos_cat, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the text view is bound; the image view found in the holder is not set here.
        holder.textView.setText(posterDatas.get(position).getCat_name());
        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is read from the list passed in, not from a copy.
        return posterDatas.size();
    }

    /**
     * Looks up the image, text and clickable container views once per row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout relative;
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.kenBurnsView);
            textView = itemView.findViewById(R.id.text);
            relative = itemView.findViewById(R.id.relative);
        }
    }
}
