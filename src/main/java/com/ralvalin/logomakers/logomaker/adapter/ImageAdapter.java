/*
 * Shows the sticker list as thumb cells: each bind loads one URL into the holder's image and sets
 * a click listener that reads the list at the same index.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.sticker_fragment.GetSnapListener;

import java.util.ArrayList;

/**
 * Sticker grid of StickersFragment; each entry is a sticker image URL. A tap hands the sticker to
 * the host activity, which must implement GetSnapListener: onSnapFilter(position, 0, url).
 */
public class ImageAdapter extends RecyclerView.Adapter<ThumbViewHolder> {

    Context context;
    ArrayList<String> stickers;

    public ImageAdapter(Context context, ArrayList<String> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, final int position) {
        // A URL that fails to load shows no_image instead, and dontAnimate turns off Glide's
        // transition, so a recycled cell swaps pictures at once.
        Glide.with(context).load(stickers.get(position))
                .dontAnimate().fitCenter().error(R.drawable.no_image).into(holder.imageView);

        // The cast happens on tap, not at bind, so a host that is not a GetSnapListener fails with
        // ClassCastException only when a sticker is touched.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GetSnapListener) context).onSnapFilter(position, 0, stickers.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return stickers == null ? 0 : stickers.size();
    }
}
