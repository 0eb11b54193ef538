/*
 * Binds a list of BackgroundImage entries to thumbnail cells in a RecyclerView and routes a tap on
 * a cell to the hosting activity. The constructor fixes the cell layout (pager, horizontal or
 * vertical) and the host mode for every holder. onBindViewHolder loads each thumbnail with Glide,
 * hides the holder's progress bar once loading ends, and wires the image click. The click hands
 * the full image URL, not the thumbnail, to SelectBGActivity when flagForActivity is 1 and to
 * SelectOtherBGActivity otherwise, so the context passed in must be that activity or the cast
 * throws.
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
import com.ralvalin.logomakers.logomaker.main.SplashActivity;
import com.ralvalin.logomakers.logomaker.newClass.SelectBGActivity;
import com.ralvalin.logomakers.logomaker.newClass.SelectOtherBGActivity;
import com.ralvalin.logomakers.model.BackgroundImage;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    /**
     * Both layout flags are read only in onCreateViewHolder, and mPager takes precedence, so
     * passing true for both inflates adapter_pager.
     */
    private boolean mHorizontal;
    private boolean mPager;
    Context context;
    /**
     * A value of 1 means the context is a SelectBGActivity, and any other value means it is a
     * SelectOtherBGActivity, as the casts in the click handler require.
     */
    int flagForActivity;
    /**
     * This list is public and is read directly for the count and for binding, so a change to it
     * reaches the screen only after a notify call.
     */
    public ArrayList<BackgroundImage> backgroundImages;

    public Adapter(Context context, boolean isHorizontal, boolean isPager, ArrayList<BackgroundImage> backgroundImages, int flagForActivity) {
        mHorizontal = isHorizontal;
        this.backgroundImages = backgroundImages;
        mPager = isPager;
        this.context=context;
        this.flagForActivity=flagForActivity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder gets the same layout, chosen from the constructor
        // flags.
        if (mPager) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_pager, parent, false));
        }

        if (mHorizontal) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_vertical, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Glide.with(context);
        // The thumbnail URL is what gets displayed, while the click later sends getImage_url
        // instead; the string concatenation below turns a null URL into the text null.
        String url = backgroundImages.get(position).getThumb_url();
        // thumbnail(0.1f) first shows the image at a tenth of its size while the full one loads,
        // and error shows no_image if the load fails.
        Glide.with(context)
                .load("" + url)
                .thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        holder.homeprogress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        // The progress bar is hidden on success and on an exception. Returning
                        // false in both callbacks lets Glide still set the image or the error
                        // drawable.
                        holder.homeprogress.setVisibility(View.GONE);

                        return false;
                    }
                })
                .error(R.drawable.no_image)
                .into(holder.imageView);

        // The lock is hidden on every bind, so a click goes to ongetPosition or callActivityBG;
        // openSaleActivity is reached only while ivLock is visible.
        holder.ivLock.setVisibility(View.GONE);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static counter in SplashActivity rises by one on each tap, whichever host
                // handles it.
                SplashActivity.Splascount=SplashActivity.Splascount+1;
                // position is the value captured at bind time, not the holder's current adapter
                // position.
                if (flagForActivity==1){
                    SelectBGActivity activity=(SelectBGActivity) Adapter.this.context;
                    if (holder.ivLock.getVisibility() == View.GONE){
                        activity.ongetPosition(""+backgroundImages.get(position).getImage_url());
                    }
                    else {
                        activity.openSaleActivity(""+backgroundImages.get(position).getImage_url());
                    }
                }else {
                    SelectOtherBGActivity activity=(SelectOtherBGActivity) Adapter.this.context;
                    if (holder.ivLock.getVisibility() == View.GONE){
                        activity.callActivityBG(""+backgroundImages.get(position).getImage_url());
                    }
                    else {
                        activity.openSaleActivity(""+backgroundImages.get(position).getImage_url());
                    }

                }


            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return backgroundImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public TextView nameTextView, ratingTextView;
        public ImageView imageView;
        ProgressBar homeprogress;
        ImageView ivLock;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imageView = view.findViewById(R.id.imageView);
            ivLock = view.findViewById(R.id.iv_lock);
            nameTextView = view.findViewById(R.id.nameTextView);
            ratingTextView = view.findViewById(R.id.ratingTextView);
            homeprogress = view.findViewById(R.id.homeprogress);

        }

        @Override
        public void onClick(View view) {

        }
    }

}
