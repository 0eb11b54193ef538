/*
 * Lists every poster of one category for PosterCatActivity's dialog: thumbs load from the server
 * with Glide, and a tap hands the poster id back to the activity.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.main.PosterCatActivity;
import com.ralvalin.logomakers.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * All posters of one category in the see-more dialog. A tap closes the dialog and opens the
 * poster with this category's id.
 */
public class SeeMorePosterListAdapter extends RecyclerView.Adapter<ThumbViewHolder> {

    /**
     * One category id serves the whole list: every tap passes this value, not a per-poster
     * category, so another category needs a new adapter.
     */
    int catId;
    ArrayList<PosterThumbFull> posterThumbFulls;
    PosterCatActivity activity;

    public SeeMorePosterListAdapter(int catId, ArrayList<PosterThumbFull> posterThumbFulls, PosterCatActivity activity) {
        this.catId = catId;
        this.posterThumbFulls = posterThumbFulls;
        this.activity = activity;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, final int position) {
        // Built like PosterCategoryWithListAdapter: the thumb name follows the server's base URL.
        Glide.with(activity).load(ApiClient.BASE_URL + posterThumbFulls.get(position).getPost_thumb())
                .dontAnimate().fitCenter().error(R.drawable.no_image).into(holder.imageView);

        // Each bind sets a fresh listener, so a tap uses the position the cell was last bound to.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, and then the poster opens, both within the same
                // tap.
                activity.closeDialog();
                activity.openPosterActivity(posterThumbFulls.get(position).getPost_id(), catId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return posterThumbFulls == null ? 0 : posterThumbFulls.size();
    }
}
