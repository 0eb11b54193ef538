/*
 * Shows each BackgroundImage of a list as a thumbnail cell and turns a tap into a call on the
 * activity that hosts the dialog. The context is both Glide's context and, through a cast, that
 * host activity. It must therefore be the activity itself, not its application context.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.newClass.SelectBGActivity;
import com.ralvalin.logomakers.logomaker.newClass.SelectOtherBGActivity;
import com.ralvalin.logomakers.model.BackgroundImage;

import java.util.ArrayList;

/**
 * All backgrounds of one category in the see-more dialog. A tap closes the dialog and hands the
 * full image URL to the host as Adapter does: flag 1 means SelectBGActivity (previews), any other
 * value means SelectOtherBGActivity (returns the image).
 */
public class SubCategorySeeMoreAdapter extends RecyclerView.Adapter<ThumbViewHolder> {

    /**
     * Held by reference, not copied; getItemCount treats a null list as empty.
     */
    ArrayList<BackgroundImage> backgroundImages;
    Context context;
    int flagForActivity;

    public SubCategorySeeMoreAdapter(ArrayList<BackgroundImage> backgroundImages, Context context, int flagForActivity) {
        this.backgroundImages = backgroundImages;
        this.context = context;
        this.flagForActivity = flagForActivity;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, final int position) {
        // Concatenating with "" turns a null thumb URL into the text "null"; error() puts no_image
        // in the cell when a load fails.
        Glide.with(context).load("" + backgroundImages.get(position).getThumb_url())
                .dontAnimate().centerCrop().error(R.drawable.no_image).into(holder.imageView);

        // Set again on every bind, so a recycled cell reports the item it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "" + backgroundImages.get(position).getImage_url();
                if (flagForActivity == 1) {
                    // With flag 1 the context must be a SelectBGActivity or this cast throws
                    // ClassCastException; the else branch needs a SelectOtherBGActivity in the
                    // same way.
                    SelectBGActivity activity = (SelectBGActivity) context;
                    activity.closeDialog();
                    activity.ongetPosition(url);
                } else {
                    SelectOtherBGActivity activity = (SelectOtherBGActivity) context;
                    activity.closeDialog();
                    activity.callActivityBG(url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgroundImages == null ? 0 : backgroundImages.size();
    }
}
