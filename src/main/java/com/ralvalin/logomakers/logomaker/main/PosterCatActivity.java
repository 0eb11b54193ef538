/*
 * Full-screen home screen that fetches poster groups for catID from the API, shows each group as a
 * snap row, and opens a two-column grid dialog for one group's full list. The create,
 * saved-posters and open-poster actions all pass through an interstitial: the AdMob ad if loaded,
 * else the Facebook ad if loaded, else the target activity starts at once. Ad dismissal arrives in
 * a separate callback, so the chosen destination is parked in index, plus indexcat and indexpost
 * for a poster, and both dismissal listeners read it back to start the right activity. Both ads
 * are requested again on every resume.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.adapter.PosterSnapAdapter;
import com.ralvalin.logomakers.logomaker.adapter.SeeMorePosterListAdapter;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.callApi.ApiInterface;
import com.ralvalin.logomakers.logomaker.newClass.MyPosterActivity;
import com.ralvalin.logomakers.logomaker.utility.Config;
import com.ralvalin.logomakers.model.PosterData;
import com.ralvalin.logomakers.model.PosterDataList;
import com.ralvalin.logomakers.model.PosterWithList;
import com.ralvalin.logomakers.model.PosterSnap;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosterCatActivity extends AppCompatActivity {

    private static final int REQUEST_PURCHASE = 10001;
    Dialog dialog;
    RelativeLayout rlAd;
    boolean adFlag = false;
    CardView card_create;
    CardView card_more;
    CardView card_save;
    CardView card_share;
    CardView card_rate;
    File file;
    com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    int indexcat;
    int indexpost;
    /**
     * Destination chosen before an interstitial is shown: 1 opens BackgroundActivity, 2 opens
     * MyPosterActivity, any other value opens PosterActivity with indexpost and indexcat.
     */
    int index;
    RelativeLayout rlCatFilter;
    /**
     * Sent with the poster list request in getPosterList; 0 until filterCatName changes it.
     */
    int catID = 0;
    private static int SPLASH_TIME_OUT = 6000;
    /**
     * True only during the two seconds after a first back press; see onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;

    int openCatFlag = 1;
    int openRatioFlag = 1;
    PosterSnapAdapter snapAdapter;
    int[] viewtype;
    /**
     * Groups from the latest API response; setupAdapter and itemClickSeeMoreAdapter index into it
     * by group position.
     */
    ArrayList<PosterDataList> posterDatas = new ArrayList<>();
    ArrayList<PosterDataList> posterDatas1 = new ArrayList<>();
    ArrayList<PosterData> posterDatasCatList = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView rvCatList;
    String ratio = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once the
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_poster_cat);
        AudienceNetworkAds.initialize(this);
        // The empty listener means nothing waits for initialization to finish; ad requests are
        // made from onResume either way.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        Constants.checkvisible = 0;
        LinearLayout adContainer = findViewById(R.id.banner_container);
        Config.loadAdmobBannerAd(PosterCatActivity.this, adContainer);
        // onResume also calls this, which destroys this first Facebook instance and builds a new
        // one.
        loadFacebookInterstitialAd();
        rvCatList = findViewById(R.id.rv_cat_list);
        dialog = new Dialog(this, R.style.DialogTheme);
        card_create = findViewById(R.id.card_create);
        card_more = findViewById(R.id.card_more);
        card_save = findViewById(R.id.card_save);
        card_rate = findViewById(R.id.card_rate);
        card_share = findViewById(R.id.card_share);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Starts the asynchronous fetch; the row adapter is attached only once the response
        // arrives.
        getPosKeyAndCall();

        // mHorizontal is true on a fresh start and is otherwise restored from the value
        // onSaveInstanceState stored under ORIENTATION.
        if (savedInstanceState == null) {
            mHorizontal = true;
        } else {
            mHorizontal = savedInstanceState.getBoolean(ORIENTATION);
        }

        card_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 1;
                // AdMob is preferred over Facebook; when neither ad is ready the destination
                // starts directly, with no ad shown.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(PosterCatActivity.this);
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(PosterCatActivity.this, BackgroundActivity.class);
                    startActivity(intent);
                }
            }
        });
        card_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));

                startActivity(browserIntent);

            }
        });
        card_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 2;
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(PosterCatActivity.this);
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {


                    Intent intent = new Intent(PosterCatActivity.this, MyPosterActivity.class);
                    startActivity(intent);
                }
            }
        });
        card_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The link is built from this app's package name, so it points at the installed
                // app's own store listing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                startActivity(intent);

            }

        });
        card_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShare();
            }
        });
    }

    public void onShare() {
        String share = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, share);
        // The chooser is started with request code 1, which onActivityResult does not act on.
        startActivityForResult(Intent.createChooser(i, "Share via"), 1);
    }

    public static final String ORIENTATION = "orientation";

    private boolean mHorizontal;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ORIENTATION, mHorizontal);
    }

    public void filterCatName(String catId) {
        // Only resets the filter state and clears posterDatas; it neither fetches nor rebuilds the
        // adapter. parseInt throws NumberFormatException for a non-numeric id.
        rlCatFilter.setVisibility(View.GONE);
        openCatFlag = 1;
        catID = Integer.parseInt(catId);
        posterDatas.clear();

    }

    public void setupAdapter() {
        // Adds one snap row per group in response order; each group's sub_id must be numeric or
        // parseInt throws.
        snapAdapter = new PosterSnapAdapter(this, this.viewtype);
        for (int i = 0; i < posterDatas.size(); i++) {
            snapAdapter.addSnap(new PosterSnap(Gravity.CENTER_HORIZONTAL, posterDatas.get(i).getSub_name(), posterDatas.get(i).getPoster_list(),
                             Integer.parseInt(posterDatas.get(i).getSub_id())));

        }

        recyclerView.setAdapter(snapAdapter);
    }

    public void itemClickSeeMoreAdapter(int pos, String catName) {
        dialog.setContentView(R.layout.dialog_see_more);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        TextView tvCatName = dialog.findViewById(R.id.tv_cat_name);
        TextView tvBack = dialog.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCatName.setText("" + catName.toUpperCase());

        RecyclerView rvList = dialog.findViewById(R.id.rv_sub_list);
        // Two columns where every fifth item spans both: position 4 gives (4+1)%5 == 0 and takes
        // width 2, while positions 0 to 3 take width 1 each.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ((position + 1) % 5 == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rvList.setLayoutManager(gridLayoutManager);
        // pos indexes posterDatas, so it must be a valid group position in the list currently
        // shown.
        SeeMorePosterListAdapter adapter = new SeeMorePosterListAdapter(Integer.parseInt(posterDatas.get(pos).getSub_id()),
                posterDatas.get(pos).getPoster_list(), this);
        rvList.setAdapter(adapter);
        dialog.show();
    }

    public void closeDialog() {
        dialog.dismiss();
    }

    public void openPosterActivity(int posterId, int catId) {
        // Stored first because, when an ad is shown, the poster is opened later from the ad's
        // dismissal callback using these fields.
        index = 9;
        indexcat = catId;
        indexpost = posterId;
        // Without a network connection the tap is dropped with no message to the user.
        if (!Config.isNetworkAvailable(PosterCatActivity.this)) {
            return;
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(PosterCatActivity.this);
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {

                Intent intent = new Intent(PosterCatActivity.this, PosterActivity.class);
                intent.putExtra("pos_id", posterId);
                intent.putExtra("cat_id", catId);
                intent.putExtra("loadUserFrame", false);
                intent.putExtra("Temp_Type", "MY_TEMP");
                startActivityForResult(intent, 1124);
            }
        }
    }

    public void getPosKeyAndCall() {

        getPosterList();

    }

    public void getPosterList() {
        // Modal progress dialog that stays up until the callback runs, on both success and
        // failure.
        final SimpleArcDialog mDialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setText("Please wait..");
        mDialog.setConfiguration(configuration);
        mDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterWithList> call = apiInterface.getPosterCatListFull(catID);
        // Retrofit delivers these callbacks on the main thread, so they can update views directly.
        call.enqueue(new Callback<PosterWithList>() {
            @Override
            public void onResponse(Call<PosterWithList> call, Response<PosterWithList> response) {
                try {
                    // Dismissed first so the dialog closes even when reading the body throws, for
                    // example on a null body from an error status, which falls into the catch and
                    // shows the error toast.
                    mDialog.dismiss();
                    posterDatas = response.body().getLogus();
                    posterDatas1 = response.body().getLogus();
                    setupAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PosterCatActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PosterWithList> call, Throwable t) {
                mDialog.dismiss();
                Toast.makeText(PosterCatActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onActivityResult(int arg0, int resultCode, Intent data) {
        super.onActivityResult(arg0, resultCode, data);
        // Only REQUEST_PURCHASE is handled; results for the share chooser (1) and the poster
        // editor (1124) are ignored.
        if (arg0 == REQUEST_PURCHASE) {
            afterPurchageDone();
        }
    }

    @Override
    public void onResume() {
        // Fresh ads are requested on each resume, including after returning from an activity that
        // an ad's dismissal opened.
        loadFacebookInterstitialAd();
        loadAd();
        super.onResume();
    }

    public void onRewardedVideoStarted() {
    }

    public void onRewardedVideoAdLoaded() {
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoCompleted() {
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    public void afterPurchageDone() {
    }

    public InterstitialAd interstitialAd;

    private void loadFacebookInterstitialAd() {
        // The previous Facebook ad is destroyed before it is replaced, so repeated resumes do not
        // leave old instances loaded.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, SplashActivity.interstital_ad_id);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Mirrors the AdMob dismissal branch in loadAd; both must be kept in step when a
                // destination is added or changed.
                if (index == 1) {
                    Intent intent = new Intent(PosterCatActivity.this, BackgroundActivity.class);
                    startActivity(intent);
                } else if (index == 2) {
                    Intent intent = new Intent(PosterCatActivity.this, MyPosterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PosterCatActivity.this, PosterActivity.class);
                    intent.putExtra("pos_id", indexpost);
                    intent.putExtra("cat_id", indexcat);
                    intent.putExtra("loadUserFrame", false);
                    intent.putExtra("Temp_Type", "MY_TEMP");
                    startActivityForResult(intent, 1124);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // The load is issued only after the listener is attached, so every callback for this ad
        // reaches it.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms runs the default back behaviour; the first press only sets
        // the flag and shows a toast.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so two presses further apart than that show the toast
        // again instead of exiting.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, SplashActivity.interstital_ad_idadmob, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull final com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // Keeping the loaded ad in this field is what makes the click handlers
                        // choose it over the Facebook ad.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before navigating, so later taps fall back to the
                                // Facebook ad or direct navigation until loadAd succeeds again.
                                mInterstitialAd = null;
                                if (index == 1) {
                                    Intent intent = new Intent(PosterCatActivity.this, BackgroundActivity.class);
                                    startActivity(intent);
                                } else if (index == 2) {
                                    Intent intent = new Intent(PosterCatActivity.this, MyPosterActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(PosterCatActivity.this, PosterActivity.class);
                                    intent.putExtra("pos_id", indexpost);
                                    intent.putExtra("cat_id", indexcat);
                                    intent.putExtra("loadUserFrame", false);
                                    intent.putExtra("Temp_Type", "MY_TEMP");
                                    startActivityForResult(intent, 1124);
                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // A failed show still sends the user to the chosen destination,
                                // then requests a replacement ad.
                                onAdDismissedFullScreenContent();
                                loadAd();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                });
    }
}
