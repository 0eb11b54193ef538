/*
 * Lists the user's saved posters in a three-column grid and opens a chosen one in PosterActivity,
 * showing a full-screen Audience Network interstitial first when one is loaded. Templates of type
 * "USER" are read from DatabaseHandler once in onCreate. clickUserPoster stores the poster id and
 * position in fields so that the interstitial's dismiss listener can open the same poster once the
 * ad closes. The interstitial is destroyed and rebuilt on every resume and destroyed in onDestroy,
 * and ad unit IDs are read from SplashActivity's static fields each time an ad is built.
 */
package com.ralvalin.logomakers.logomaker.newClass;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.create.DatabaseHandler;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.logomaker.main.Constants;
import com.ralvalin.logomakers.logomaker.main.PosterActivity;
import com.ralvalin.logomakers.logomaker.main.SplashActivity;
import com.ralvalin.logomakers.logomaker.newAdapter.MyPosterAdapter;

import java.util.ArrayList;

public class MyPosterActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    MyPosterAdapter recycler_adapter;
    RelativeLayout rlAd;
    boolean adFlag = false;
    /**
     * Saved by clickUserPoster, so the dismiss listener, which runs later, opens the poster that
     * was tapped.
     */
    int posId, index;
    /**
     * Recreated by loadFacebookInterstitialAd, which destroys any previous instance first.
     */
    private InterstitialAd interstitialAd;
    private ArrayList<TemplateInfo> templateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_poster);
        // Initializes the Audience Network SDK before the interstitial and banner below are
        // created.
        AudienceNetworkAds.initialize(MyPosterActivity.this);
        Constants.checkvisible = 1;
        loadFacebookInterstitialAd();
        // Uses SplashActivity.banner_ad_id as it stands now, which is still the placeholder unless
        // the settings response has already arrived.
        AdView adView = new AdView(MyPosterActivity.this, SplashActivity.banner_ad_id, AdSize.BANNER_HEIGHT_50);
        LinearLayout fbadContainer = findViewById(R.id.banner_container);
        fbadContainer.addView(adView);
        adView.loadAd();
        // Read once, so posters saved while this screen exists appear only when it is created
        // again.
        templateList = DatabaseHandler.getDbHandler(MyPosterActivity.this).getTemplateListDes("USER");
        Log.e("templateList", "===" + templateList.size());

        recyclerView = findViewById(R.id.se_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyPosterActivity.this));
        // Replaces the linear manager set just above; the 3-column grid is the one in effect.
        recyclerView.setLayoutManager(new GridLayoutManager(MyPosterActivity.this, 3));
        recycler_adapter = new MyPosterAdapter(MyPosterActivity.this, templateList);
        recyclerView.setAdapter(recycler_adapter);


    }

    public void clickUserPoster(int pos_id, int position) {
        posId = pos_id;
        index = position;

        // Open the poster directly unless an interstitial is ready; dismissing it opens the poster instead
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            Intent intent = new Intent(MyPosterActivity.this, PosterActivity.class);
            intent.putExtra("pos_id", pos_id);
            intent.putExtra("cat_id", 0);
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", "USER");
            intent.putExtra("position", position);
            // Request code 1124 tags the result of this start; the dismiss listener starts
            // PosterActivity with the same extras and code.
            startActivityForResult(intent, 1124);
        } else {
            interstitialAd.show();
        }
    }

    @Override
    protected void onResume() {
        // On first start this runs right after onCreate's load, so that ad is destroyed and a new
        // one requested; it also builds a fresh ad on returning from PosterActivity.
        loadFacebookInterstitialAd();
        super.onResume();
    }

    private void loadFacebookInterstitialAd() {


        /*
         * Facebook Ads
         * */
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(MyPosterActivity.this, SplashActivity.interstital_ad_id);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Same extras as the direct path in clickUserPoster, taken from the saved posId
                // and index.
                Intent intent = new Intent(MyPosterActivity.this, PosterActivity.class);
                intent.putExtra("pos_id", posId);
                intent.putExtra("cat_id", 0);
                intent.putExtra("loadUserFrame", false);
                intent.putExtra("Temp_Type", "USER");
                intent.putExtra("position", index);
                startActivityForResult(intent, 1124);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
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
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        // Asynchronous; until the ad finishes loading, isAdLoaded returns false and
        // clickUserPoster skips the ad.
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad's resources when the screen is destroyed.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


}
