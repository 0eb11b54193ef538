package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.main.PosterActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Font picker list. Entries after index 0 are asset font paths, and selPos marks the highlighted
 * row, with -1 meaning none.
 */
public class AssertMyAdapter extends RecyclerView.Adapter<AssertMyAdapter.ViewHolder> {
    private Context mContext;
    private String[] mDataset;
    ArrayList<String> fontPaths;
    int
            selPos = -1;


    public AssertMyAdapter(String[] myDataset) {


        mDataset = myDataset;
        fontPaths = new ArrayList<>(Arrays.asList(myDataset));

    }


    public AssertMyAdapter(PosterActivity posterActivity, ArrayList<String> fontPaths) {

        this.mContext = posterActivity;
        this.fontPaths = fontPaths;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        TextView txtView;
        RelativeLayout layItem;


        public ViewHolder(View v) {
            super(v);
            mTextView = v.findViewById(R.id.grid_text);
            layItem = v.findViewById(R.id.layItem);
        }
    }

    public AssertMyAdapter(Context context, String[] myDataset) {

        mContext = context;
        mDataset = myDataset;
        fontPaths = new ArrayList<>(Arrays.asList(myDataset));

    }

    // Create new views (invoked by the layout manager)
    @Override
    public AssertMyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.libtext_grid_assets_main, parent, false);

        return new ViewHolder(v);

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // the first entry shows the default typeface, the rest load their font from assets
        if (position == 0) {
            holder.mTextView.setTypeface(Typeface.DEFAULT);
        } else {
            // A new Typeface is created from assets on every bind. The path must exist in assets,
            // or creation fails.
            holder.mTextView.setTypeface(Typeface.createFromAsset(holder.mTextView.getContext().getAssets(), fontPaths.get(position)));
        }
        // The background is reset first because holders are recycled; otherwise a reused row would
        // keep an earlier highlight.
        holder.layItem.setBackgroundColor(Color.TRANSPARENT);

        if (selPos >= 0 && position == selPos) {
            holder.layItem.setBackgroundColor(Color.parseColor("#969696"));
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count and the binding both come from fontPaths; the array constructors copy their
        // array into it.
        return fontPaths.size();
    }

    public void setSelected(int i) {
        selPos = i;
        // A full rebind clears the old highlighted row and marks the new one.
        notifyDataSetChanged();
    }

}
