/*
 * Shows background images from the server in cards and opens the UCrop cropper on the tapped one,
 * putting an interstitial ad in front when one is ready. The constructor starts loading the ad. A
 * click stores the chosen URL in the imageurl field, then either shows the ad or starts cropping
 * at once. When the ad is dismissed, its listener starts cropping from that same stored URL, so
 * the field links the click to the later callback. The context must be an Activity, because
 * UCrop's start receives it cast to one.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.main.SplashActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {

    private List<String> backgroundList;
    Context context;

    private int selectedItem;

    private static int lastClickedPosition = -1;
    public InterstitialAd interstitialAd;
    String imageurl;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bg_title;
        CardView cardview;

        public MyViewHolder(View view) {
            super(view);
            bg_title = view.findViewById(R.id.bg_title);
            cardview = view.findViewById(R.id.cardview);
        }
    }


    public BackgroundAdapter(Context context, ArrayList<String> backgroundList) {
        this.backgroundList = backgroundList;
        this.context=context;
        selectedItem=0;

        loadfacebookAds();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bg_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Entries are file names appended to ApiClient.BASE_URL plus upload/BG/, so for an entry
        // a.jpg the request is BASE_URL followed by upload/BG/a.jpg.
        Glide.with(context).load(ApiClient.BASE_URL + "upload/BG/"+ backgroundList.get(position)).into(holder.bg_title);
        holder.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.white));

        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is set before the ad check so that onInterstitialDismissed crops this
                // item rather than a previously tapped one.
                imageurl = ApiClient.BASE_URL + "upload/BG/" + backgroundList.get(position);
                // show the interstitial first if ready; cropping then starts when it is dismissed
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    // The crop output goes into the cache directory under a random suffix from 0
                    // to 999999999, so repeated crops normally get distinct files.
                    String fileName = "SampleCropImage12" + new Random().nextInt(1000000000);
                    UCrop.of(Uri.parse(imageurl),
                            Uri.fromFile(new File(context.getCacheDir(), fileName)))
                            .start((Activity) context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgroundList.size();
    }
    private void loadfacebookAds() {

        // The ad unit id is read from SplashActivity at the moment the adapter is built.
        interstitialAd = new InterstitialAd(context, SplashActivity.interstital_ad_id);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // A failed load is retried immediately from within the error callback.
                interstitialAd.loadAd();
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Cropping starts only after the ad closes, using the URL stored by the last
                // click.
                String fileName = "SampleCropImage90" + new Random().nextInt(1000000000);
                UCrop.of(Uri.parse(imageurl),
                        Uri.fromFile(new File(context.getCacheDir(), fileName)))
                        .start((Activity) context);
            }
        });

        requestNewInterstitial();
    }
    private void requestNewInterstitial() {
        interstitialAd.loadAd();

    }

}
