/*
 * Inflates one item_adapter_thumb cell and keeps its iv_thumb ImageView for adapters to fill.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;

/** The item_adapter_thumb cell that the thumb, sticker and see-more grids share. */
public class ThumbViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ThumbViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent still
        // supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_thumb, parent, false));
        imageView = itemView.findViewById(R.id.iv_thumb);
    }
}
