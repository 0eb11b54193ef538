/*
 * Fills a grid with the thumbs of one category's posters and sends each tap back to the owning
 * activity, which opens the chosen poster.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.main.PosterCateListActivity;
import com.ralvalin.logomakers.model.PosterThumbList;

import java.util.ArrayList;

/**
 * Poster thumbs of one category. A tap opens the poster with its id and category id, both as text.
 */
public class PosterCatListAdapter extends RecyclerView.Adapter<ThumbViewHolder> {

    PosterCateListActivity activity;
    /**
     * The list is kept by reference, so changes the activity makes to it appear once the adapter
     * is notified.
     */
    ArrayList<PosterThumbList> posterThumbLists;

    public PosterCatListAdapter(PosterCateListActivity activity, ArrayList<PosterThumbList> posterThumbLists) {
        this.activity = activity;
        this.posterThumbLists = posterThumbLists;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, final int position) {
        // The thumb path follows the server's base URL, as in PosterCategoryWithListAdapter.
        Glide.with(activity).load(ApiClient.BASE_URL + posterThumbLists.get(position).getPost_thumb())
                .dontAnimate().fitCenter().error(R.drawable.no_image).into(holder.imageView);

        // Each bind replaces the previous click listener, so a recycled cell opens the poster at
        // its current position, not the one it showed before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids are read at tap time from the item at the bound position.
                activity.openPosterActivity(posterThumbLists.get(position).getPost_id(),
                        posterThumbLists.get(position).getCat_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return posterThumbLists == null ? 0 : posterThumbLists.size();
    }
}
