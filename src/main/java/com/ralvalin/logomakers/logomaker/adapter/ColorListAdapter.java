/*
 * Shows a row of colour swatches built from hex strings and reports a tapped swatch to the host
 * activity. Each bind paints the swatch with Color.parseColor of its string. It also attaches a
 * click listener that closes the host's colour dialog and passes the choice on. flagForActivity
 * and the context type together pick the host, and a context of the wrong class makes the cast in
 * the click throw.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.main.BackgroundActivity;
import com.ralvalin.logomakers.logomaker.newClass.SelectBGActivity;
import com.ralvalin.logomakers.logomaker.newClass.SelectOtherBGActivity;

public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.MyViewHolder> {
    /**
     * Each entry must be a string that Color.parseColor accepts, such as #FF0000, or binding and
     * clicking throw IllegalArgumentException.
     */
    String[] colorList;
    public Context context;
   /**
    * This flag is consulted only when the context is not a SelectBGActivity.
    */
   int flagForActivity;

    public ColorListAdapter(String[] colorList, Context context,int flagForActivity) {
        this.colorList = colorList;
        this.context=context;
        this.flagForActivity=flagForActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_poster, parent, false);
        return new MyViewHolder(itemView);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivRateUs;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            ivRateUs = view.findViewById(R.id.iv_rate_us);
            cardView = view.findViewById(R.id.cv_image);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The layout params width is in pixels, so each swatch is 300 px wide regardless of screen
        // density.
        holder.ivImage.getLayoutParams().width=300;
        holder.ivImage.setBackgroundColor(Color.parseColor(colorList[position]));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A SelectBGActivity host gets the colour for its previews. Otherwise flag 1
                // requires a BackgroundActivity host, and any other value requires
                // SelectOtherBGActivity. The dialog is closed before callActivity receives the
                // index into colorList.
                if (context instanceof SelectBGActivity){
                    ((SelectBGActivity) context).closeColorDialog();
                    ((SelectBGActivity) context).updateColor(Color.parseColor(colorList[position]), position);
                }else if (flagForActivity==1){
                    BackgroundActivity backgroundActivity=(BackgroundActivity)context;
                    backgroundActivity.closeColorDialog();
                    backgroundActivity.callActivity(position);
                }else {
                    SelectOtherBGActivity selectOtherBGActivity=(SelectOtherBGActivity) ColorListAdapter.this.context;
                    selectOtherBGActivity.closeColorDialog();
                    selectOtherBGActivity.callActivity(position);
                }

            }
        });
    }

    /**
     * Every position is its own view type, so a holder is only recycled for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * The item id equals the position, matching the view type.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        return colorList.length;
    }
}
