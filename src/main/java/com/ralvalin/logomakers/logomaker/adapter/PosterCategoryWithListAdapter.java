/*
 * Binds one category's poster thumbnails inside a section row. onCreateViewHolder picks a pager,
 * horizontal or vertical layout from the constructor flags. onBindViewHolder loads each thumbnail
 * from ApiClient.BASE_URL plus its thumb name, hides the row's progress bar once the image is
 * ready, hides the lock and shows the popular badge only on the first item. Tapping an image bumps
 * SplashActivity.Splascount and calls openPosterActivity with the post id and cat_id. That call
 * casts context, so it must be a PosterCatActivity.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.main.PosterCatActivity;
import com.ralvalin.logomakers.logomaker.main.SplashActivity;
import com.ralvalin.logomakers.model.PosterThumbFull;

import java.util.ArrayList;

public class PosterCategoryWithListAdapter extends RecyclerView.Adapter<PosterCategoryWithListAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount and each bind read it directly.
     */
    public ArrayList<PosterThumbFull> posterThumbFulls;
    Context context;
    /**
     * Passed unchanged to openPosterActivity with the tapped poster's id.
     */
    int cat_id;
    private boolean mHorizontal;
    private boolean mPager;

    public PosterCategoryWithListAdapter(Context context, int cat_id, boolean mHorizontal, boolean mPager, ArrayList<PosterThumbFull> posterThumbFulls) {
        this.mHorizontal = mHorizontal;
        this.posterThumbFulls = posterThumbFulls;
        this.mPager = mPager;
        this.context = context;
        this.cat_id = cat_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mPager is tested first, so the pager layout wins when both flags are true. When both are
        // false, the vertical layout is used.
        if (mPager) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_pager, parent, false));
        } else if (mHorizontal)
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter, parent, false));
        else
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // The poster's thumb name is appended to the server's base URL. A 10% size thumbnail
        // request loads first.
        Glide.with(context).load(ApiClient.BASE_URL + posterThumbFulls.get(position).getPost_thumb()).thumbnail(.1f).dontAnimate().fitCenter()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The progress bar is hidden only on success. Returning false lets Glide
                        // still set the image on the view.
                        viewHolder.homeprogress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On failure the progress bar stays visible. Returning false lets Glide
                        // show the error drawable.
                        return false;
                    }
                })
                .error(R.drawable.no_image).into(viewHolder.imageView);

        // The lock is hidden for every item.
        viewHolder.ivLock.setVisibility(View.GONE);

        // Both branches set visibility because a recycled holder may still show the badge from an
        // earlier position. Only position 0 gets it.
        if (position == 0) {
            viewHolder.ivPopular.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivPopular.setVisibility(View.GONE);
        }


        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static counter shared through SplashActivity, increased by one on each thumbnail
                // tap.
                SplashActivity.Splascount = SplashActivity.Splascount + 1;
                // Records the adapter position of the last tapped thumbnail.
                index = position;
                ((PosterCatActivity) context).openPosterActivity(posterThumbFulls.get(position).getPost_id(), cat_id);

            }
        });
    }

    /**
     * Last tapped position, set in the click listener.
     */
    int index;

    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView's default, so every item has the same view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return posterThumbFulls.size();
    }

    /**
     * Registers itself as the item view's click listener, but its onClick body is empty. Taps on
     * the image are handled by the listener set in onBindViewHolder. The name and rating views are
     * looked up but not written here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameTextView;
        public ImageView imageView;
        ImageView ivLock;
        public TextView ratingTextView;
        ProgressBar homeprogress;
        ImageView ivPopular;


        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ivPopular = itemView.findViewById(R.id.iv_popular);
            imageView = itemView.findViewById(R.id.imageView);
            ivLock = itemView.findViewById(R.id.iv_lock);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            ratingTextView = itemView.findViewById(R.id.ratingTextView);
            homeprogress = itemView.findViewById(R.id.homeprogress);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
