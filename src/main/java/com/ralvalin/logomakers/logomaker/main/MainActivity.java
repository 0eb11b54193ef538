/*
 * Drives the home screen. On creation it initialises the ad network, updates a stored launch
 * counter, shows a native ad and wires the menu buttons. It also makes sure seven sticker
 * drawables exist as PNG files in a hidden DCIM folder. This storage setup runs at once when
 * permissions are held or below Android M, and otherwise from onRequestPermissionsResult. While
 * SaveStickersAsync copies stickers, or init seeds the built-in template, the menu stays hidden
 * behind a loading text until HideTextAnimation brings it back. Menu taps that open another screen
 * show a loaded interstitial first, and the index field carries the choice to its dismissal
 * callback; preference flags keep the template seeding to a single run.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logic.demo.view.ComponentInfo;
import com.ralvalin.logomakers.logic.textmodule.TextInfo;
import com.ralvalin.logomakers.logomaker.create.DatabaseHandler;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.logomaker.newClass.MyPosterActivity;
import com.ralvalin.logomakers.logomaker.newClass.SelectBGActivity;
import com.ralvalin.logomakers.logomaker.utility.Config;
import com.ralvalin.logomakers.logomaker.utility.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for every menu view, so a single onClick dispatches on
 * the view id.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that onActivityResult routes to afterPurchageDone.
     */
    private static final int REQUEST_PURCHASE = 10001;

    int application_id = 324;

    /**
     * Launch counter restored through Config in onCreate. It only moves while the video-ad flag is
     * true, stepping 1 to 2 and then wrapping 3 back to 1, and it is written back under the key
     * count.
     */
    int count = 1;

    String device_id, device_token = " ";

    int device_type = 1;

    /*Permission Code*/
    private final static int PERMISSIONS_REQUEST = 100;
    /**
     * Request code that makes onActivityResult re-check the three permissions and ask again if any
     * is still missing.
     */
    private final static int REQUEST_PERMISSION = 101;
    /**
     * Paths inside DCIM/Poster Maker: filename is an empty file named font that storage setup
     * creates when absent, folderPath is the folder with a trailing separator, and fontZipPath
     * names font.zip there.
     */
    String filename, folderPath, fontZipPath;
    File fontFile;

    LinearLayout layView;
    TextView txt_load;

    ImageView my_image;
    File file;

    /*Interstitial Ad*/
    private InterstitialAd interstitialAd;

    /*NativeAd*/
    private NativeAd nativeAd;
    RelativeLayout rlAd;
    SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Dialog id that onCreateDialog turns into the download progress spinner.
     */
    public static final int progress_bar_type = 0;
    private ProgressDialog pDialog;

    /**
     * Screen size in pixels and its width/height ratio, filled in by init and public static so
     * other screens can read them; for example 1080 by 1920 gives a ratio of 0.5625.
     */
    public static int width, height;
    public static float ratio;

    RelativeLayout rlPurchase;

    public SharedPreferences prefs;
    /**
     * Sticker drawable names built in onCreate; its size of seven is the threshold every
     * sticker-directory count in this class is compared with.
     */
    ArrayList<String> stkrNameList;

    AnimationDrawable danim;

    TextView app_name, app_name1, app_name2;

    Button b1;
    /*Create Database*/
    private boolean isDataStored = false;
    boolean adFlag = false;

    /**
     * Main-thread handler that carries the self-rescheduling runnable started by
     * ViewTextAnimation; HideTextAnimation removes it again.
     */
    private Handler handler = new Handler();
    private Runnable runnable;

    private boolean isOpenFirstTime = false;
    /**
     * Mirrors the preference of the same name. onCreate skips DummyAsync when it is true, and when
     * templates exist but it is false, init deletes FRIDAY templates once and then sets it.
     */
    private boolean isSaleAndSportDataStored = false;
    Typeface ttHeader, ttText;
    SharedPreferences appPreferences;
    /**
     * Loads a new interstitial before the screen becomes interactive, so a tap made after
     * returning from another screen can show a fresh ad.
     */
    @Override
    protected void onResume() {

        loadFacebookInterstitialAd();
        super.onResume();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The SDK is initialised before the first interstitial is created and loaded on the next
        // line.
        AudienceNetworkAds.initialize(this);
        loadFacebookInterstitialAd();

        // Worked cases: with the flag from Config.loadBoolPosterVideoAd false, a stored 2 stays 2.
        // With the flag true, a stored 1 becomes 2, and a stored 2 becomes 3, which wraps to 1 and
        // also saves false under video_ad_poster. The count is saved back in every case, and
        // video_ad is reset to false on each creation.
        count = Config.loadint(MainActivity.this);
        boolean isVideoAdShow = Config.loadBoolPosterVideoAd(MainActivity.this);
        if (isVideoAdShow) {
            count++;
            if (count == 3) {
                count = 1;
                Config.SaveBool("video_ad_poster", false, MainActivity.this);
            }
        }
        Config.SaveInt("count", count, MainActivity.this);
        Config.SaveBool("video_ad", false, MainActivity.this);

        // Installs a VM policy built with no detections, replacing the platform default; onShare
        // later hands a file URI to another app through the share chooser.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // editor points at MY_PREFS_NAME here; init reassigns it to the default preferences before
        // it saves the seeding flags.
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();

        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);

        // commit writes synchronously, so rating123 is stored as yes before the rest of setup
        // continues.
        editor.putString("rating123", "yes");
        editor.commit();

        // Home-screen native ad; its views are built only once the SDK reports the ad loaded.
        nativeAd = new NativeAd(this, SplashActivity.native_ad_id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(final Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for an ad object that is no longer held in the field, for
                // example after exitAlertDialog has replaced nativeAd with the dialog's own ad.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                nativeAd.unregisterView();
                LinearLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container1);
                LayoutInflater mInflater = LayoutInflater.from(MainActivity.this);
                // Inflated with attachToRoot false so the container supplies the layout params,
                // then added explicitly on the next line.
                LinearLayout adView = (LinearLayout) mInflater.inflate(R.layout.nativecontroller, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // Inserted at child index 0 so the AdChoices control comes before anything else in
                // its container.
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                final Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when the ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and call-to-action button are passed as clickable; the media and
                // icon views are handed over separately for display.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Media downloaded callback
            }
        });
        // Request an ad
        nativeAd.loadAd();

        ImageView img=findViewById(R.id.img_drawable);
        // The cast requires the img_drawable ImageView to hold an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        danim = (AnimationDrawable) img.getDrawable();
        danim.start();

        ttHeader = Constants.getHeaderTypeface(this);
        ttText = Constants.getTextTypeface(this);
        appPreferences    =    PreferenceManager.getDefaultSharedPreferences(this);
        // Both seeding flags are read from the default preferences, the same store init writes
        // them to.
        isDataStored=appPreferences.getBoolean("isDataStored", false);

        isSaleAndSportDataStored=appPreferences.getBoolean("isSaleAndSportDataStored", false);



        // Each of these views reaches onClick, which switches on the view id.
        findViewById(R.id.lay_poster).setOnClickListener(this);
        findViewById(R.id.lay_template).setOnClickListener(this);
        findViewById(R.id.lay_photos).setOnClickListener(this);

        findViewById(R.id.lay_more).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_rate).setOnClickListener(this);
        findViewById(R.id.iv_sug).setOnClickListener(this);
        rlPurchase = findViewById(R.id.rl_purchase);
        rlPurchase.setOnClickListener(this);
        Typeface textTypeface = Constants.getHeaderTypeface(this);
           (( TextView) findViewById(R.id.app_name)).setTypeface(textTypeface);
           (( TextView) findViewById(R.id.txt1)).setTypeface(textTypeface);
           (( TextView) findViewById(R.id.txt2)).setTypeface(textTypeface);
          (( TextView) findViewById(R.id.txt3)).setTypeface(textTypeface);
          (( TextView) findViewById(R.id.txt4)).setTypeface(textTypeface);
          (( TextView) findViewById(R.id.txt5)).setTypeface(textTypeface);
          (( TextView) findViewById(R.id.txt6)).setTypeface(textTypeface);

        layView=findViewById(R.id.layView);
        txt_load=findViewById(R.id.txt_load);

        app_name = findViewById(R.id.app_name);
        app_name1 = findViewById(R.id.app_name1);
        app_name2 = findViewById(R.id.app_name2);
        app_name.setText("Poster Maker");
        app_name1.setText(" & ");
        app_name2.setText("Design");
        // The font must exist under this exact name in assets; createFromAsset throws when it
        // cannot be loaded.
        Typeface font = Typeface.createFromAsset(getAssets(), "ZELDA FILL.ttf");
        app_name.setTypeface(font);
        app_name1.setTypeface(font);
        app_name2.setTypeface(font);

        /*Stickers*/

        stkrNameList = new ArrayList<>();
        // Seven names, bh1 through bh7, each a drawable that SaveStickersAsync copies out as a PNG
        // file.
        stkrNameList.clear();
        for (int i = 1; i <= 7; i++) {
            stkrNameList.add("bh" + i);
        }


        /*RunTime Permissions*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions must be held; if any is missing the request goes out, and
            // storage setup waits for onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                permissionDialog();
            } else {

                // Creates DCIM/Poster Maker and an empty font file in it when the file is missing.
                // A leading slash in the child name still resolves inside the parent folder.
                File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Maker");
                filename = Folder.getPath() + File.separator + "font";
                folderPath = Folder.getPath() + File.separator;

                fontZipPath = Folder.getPath() + File.separator + "font.zip";

                fontFile = new File(filename);

                if (!fontFile.exists()) {
                    try {
                        Folder.mkdirs();
                        fontFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                // The listing is taken before the existence check and is read only in the branch
                // where the directory exists.
                File[] stickerfiles = stickerDir.listFiles();
                // Three outcomes: with no directory every sticker is copied; with seven or more
                // entries only the data step remains; with fewer, the missing stickers are copied
                // again. For example, deleting two files leaves five, below seven, and
                // downloadStickers rewrites only those two.
                if (!stickerDir.exists()) {
                    downloadStickers();
                    ViewTextAnimation();
                } else {
                    //If Stickers Deleted
                    if (stickerfiles.length >= stkrNameList.size()) {

                        // The menu hides behind the loading text. With the seeding flag already
                        // set there is nothing to wait for and it comes back at once; otherwise
                        // DummyAsync runs init off the main thread and restores the menu when it
                        // ends.
                        layView.setVisibility(View.GONE);
                        txt_load.setVisibility(View.VISIBLE);
                        ViewTextAnimation();
                        if(isSaleAndSportDataStored){
                            HideTextAnimation();
                        }else {
                            DummyAsync dummyAsync = new DummyAsync();
                            dummyAsync.execute("yes");
                        }

                    } else {
                        downloadStickers();
                        ViewTextAnimation();
                    }
                }
            }
        } else {
            // Below Android M, permissions are granted at install time, so the same setup runs
            // without asking.
            File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Maker");
            filename = Folder.getPath() + File.separator + "font";
            folderPath = Folder.getPath() + File.separator;

            fontZipPath = Folder.getPath() + File.separator + "font.zip";

            fontFile = new File(filename);

            if (!fontFile.exists()) {
                try {
                    Folder.mkdirs();
                    fontFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
            File[] stickerfiles = stickerDir.listFiles();
            if (!stickerDir.exists()) {
                downloadStickers();
                ViewTextAnimation();
            } else {
                //If Stickers Deleted
                if (stickerfiles.length >= stkrNameList.size()) {
                    ViewTextAnimation();
                    layView.setVisibility(View.GONE);
                    txt_load.setVisibility(View.VISIBLE);
                    if(isSaleAndSportDataStored){
                        HideTextAnimation();
                    }else {
                        DummyAsync dummyAsync = new DummyAsync();
                        dummyAsync.execute("yes");
                    }

                } else {
                    downloadStickers();
                    ViewTextAnimation();
                }
            }
        }
    }

    /**
     * Schedules a runnable that reposts itself every 400 ms on handler, so a callback stays
     * pending until HideTextAnimation removes it.
     */
    private void ViewTextAnimation() {
        runnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(runnable, 400);
            }
        };
        handler.postDelayed(runnable, 400);
    }

    /**
     * Removes the pending runnable and swaps the loading text back for the menu layout. Its
     * callers reach it on the main thread: setup paths, onPostExecute, and init only when the
     * marker is yesNo.
     */
    private void HideTextAnimation() {
        handler.removeCallbacks(runnable);
        layView.setVisibility(View.VISIBLE);
        txt_load.setVisibility(View.GONE);
    }

    /**
     * Destination of the last menu tap: 1 SelectBGActivity, 2 PosterCatActivity, 3
     * MyPosterActivity. onInterstitialDismissed reads it to open that screen after the ad closes.
     */
    int index;

    @Override
    public void onClick(View v) {

        // Every case first requires a network connection; without one a toast is shown and nothing
        // else happens.
        switch (v.getId()) {
            case R.id.lay_poster:
                index = 1;
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    // With an ad ready, navigation is deferred: the ad is shown, and its dismissal
                    // callback starts the activity chosen by index. Otherwise the activity starts
                    // at once.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(MainActivity.this, SelectBGActivity.class);
                        startActivity(i);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.lay_template:
                index = 2;
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(MainActivity.this, PosterCatActivity.class);
                        startActivity(i);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.lay_photos:
                index = 3;
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(MainActivity.this, MyPosterActivity.class);
                        startActivity(i);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.lay_more:
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    // Opens the Play Store page for this app's own package name; the rate button
                    // does the same.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_share:
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    onShare();
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_rate:
                if (Config.isNetworkAvailable(MainActivity.this)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_SHORT).show();
                }
                break;
            // Online, this case takes no action; offline, it shows the same toast as the others.
            case R.id.rl_purchase:
                if (Config.isNetworkAvailable(MainActivity.this)) {

                } else {
                    Toast.makeText(MainActivity.this, "internet connection required!", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Writes the launcher icon to appIcon.png at the external storage root and shares the store
     * link with that file attached. The chooser's request code 1 lets onActivityResult delete the
     * file when it returns.
     */
    public void onShare() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        file = new File(Environment.getExternalStorageDirectory() + "/appIcon.png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bitmap is compressed into memory first and then written in one call. Any failure
        // while writing is only logged, and the share goes ahead with whatever file exists.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes.toByteArray());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String storeLink = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, storeLink);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // Request code 1 is what onActivityResult matches to remove the temporary icon file.
        startActivityForResult(Intent.createChooser(intent, "Share via"), 1);

    }


    /**
     * Back never finishes the activity directly; leaving goes through the exit dialog's yes
     * button.
     */
    @Override
    public void onBackPressed() {
        exitAlertDialog();
    }

    /*exit alert dialog*/
    public void exitAlertDialog() {
        // Builds the leave dialog and loads a fresh native ad into it. Assigning the new ad to
        // nativeAd makes the home-screen listener's identity check ignore any later callbacks from
        // the old ad.
        final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.leave);
        dialog.setCancelable(true);
        nativeAd = new NativeAd(this, SplashActivity.native_ad_id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(final Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Unlike the home-screen ad, this ad is filled into the dialog's container when
                // its media finishes downloading, not when it loads.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                nativeAd.unregisterView();
                LinearLayout nativeAdContainer = dialog.findViewById(R.id.native_banner_ad_container1);
                LayoutInflater mInflater = LayoutInflater.from(MainActivity.this);
                LinearLayout adView = (LinearLayout) mInflater.inflate(R.layout.nativecontroller, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                final Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
            }
        });
        // Request an ad
        nativeAd.loadAd();


        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish is followed by System.exit(0), which ends the whole process.
                finish();
                System.exit(0);
                dialog.dismiss();
            }
        });


        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog and leaves the activity running.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from somewhere the permissions could have changed: on Android M or later, if
        // any of the three is still missing, the request is made again.
        if (requestCode == REQUEST_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // i.e no permission
                    permissionDialog();
                }
            }
        }
        if (requestCode == REQUEST_PURCHASE) {
            afterPurchageDone();
        }
        // Request code 1 comes from onShare's chooser, and file is assigned only in onShare; the
        // icon written there is deleted once sharing returns.
        if (requestCode == 1 && file.exists()) {
            file.delete();
        }
    }


    /*Permission*/
    public void permissionDialog() {
        // Asks for all three permissions in one request, answered in onRequestPermissionsResult.
        // Every caller reaches it only on Android M or later, where requestPermissions exists.
        requestPermissions(new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request answers with empty arrays: nothing to decide then.
        if (requestCode == PERMISSIONS_REQUEST && grantResults.length > 0) {
            // Only the first grant result chooses between the two outer branches, and both run the
            // same steps: re-check all three permissions, ask again if any is missing, otherwise
            // prepare storage.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // Marks that a repeat request is being made before asking again.
                        isOpenFirstTime = true;
                        permissionDialog();
                    } else {

                        File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Maker");
                        filename = Folder.getPath() + File.separator + "font";
                        folderPath = Folder.getPath() + File.separator;

                        fontZipPath = Folder.getPath() + File.separator + "font.zip";

                        // This local fontFile shadows the field, so the field keeps whatever value
                        // it had before.
                        File fontFile = new File(filename);

                        if (!fontFile.exists()) {
                            try {
                                Folder.mkdirs();
                                fontFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                        File[] stickerfiles = stickerDir.listFiles();
                        if (!stickerDir.exists()) {
                            downloadStickers();
                            ViewTextAnimation();
                        } else {
                            //If Stickers Deleted
                            if (stickerfiles.length >= stkrNameList.size()) {
                                ViewTextAnimation();
                                layView.setVisibility(View.GONE);
                                txt_load.setVisibility(View.VISIBLE);
                                DummyAsync dummyAsync = new DummyAsync();
                                dummyAsync.execute("no");
                            } else {
                                downloadStickers();
                                ViewTextAnimation();
                            }

                        }


                    }

                } else {

                    // Same storage and sticker setup as the branch above, without the permission
                    // re-check.
                    File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Maker");
                    filename = Folder.getPath() + File.separator + "font";
                    folderPath = Folder.getPath() + File.separator;

                    fontZipPath = Folder.getPath() + File.separator + "font.zip";

                    File fontFile = new File(filename);

                    if (!fontFile.exists()) {
                        try {
                            Folder.mkdirs();
                            fontFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                    File[] stickerfiles = stickerDir.listFiles();
                    if (!stickerDir.exists()) {
                        downloadStickers();
                        ViewTextAnimation();
                    } else {
                        //If Stickers Deleted
                        if (stickerfiles.length >= stkrNameList.size()) {
                            ViewTextAnimation();
                            layView.setVisibility(View.GONE);
                            txt_load.setVisibility(View.VISIBLE);
                            DummyAsync dummyAsync = new DummyAsync();
                            dummyAsync.execute("no");
                        } else {
                            downloadStickers();
                            ViewTextAnimation();
                        }

                    }


                }
            } else {

                // Reached when the first result was denied. Camera is requested first, so a denied
                // camera fails the re-check below and the request repeats.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        isOpenFirstTime = true;
                        permissionDialog();
                    } else {

                        File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Maker");
                        filename = Folder.getPath() + File.separator + "font";
                        folderPath = Folder.getPath() + File.separator;

                        fontZipPath = Folder.getPath() + File.separator + "font.zip";

                        File fontFile = new File(filename);

                        if (!fontFile.exists()) {
                            try {
                                Folder.mkdirs();
                                fontFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                        File[] stickerfiles = stickerDir.listFiles();
                        if (!stickerDir.exists()) {
                            downloadStickers();
                            ViewTextAnimation();
                        } else {
                            //If Stickers Deleted
                            if (stickerfiles.length >= stkrNameList.size()) {
                                ViewTextAnimation();
                                layView.setVisibility(View.GONE);
                                txt_load.setVisibility(View.VISIBLE);
                                DummyAsync dummyAsync = new DummyAsync();
                                dummyAsync.execute("no");
                            } else {
                                downloadStickers();
                                ViewTextAnimation();
                            }

                        }


                    }

                } else {

                    // Same setup again, without the permission re-check.
                    File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Maker");
                    filename = Folder.getPath() + File.separator + "font";
                    folderPath = Folder.getPath() + File.separator;

                    fontZipPath = Folder.getPath() + File.separator + "font.zip";

                    File fontFile = new File(filename);

                    if (!fontFile.exists()) {
                        try {
                            Folder.mkdirs();
                            fontFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                    File[] stickerfiles = stickerDir.listFiles();
                    if (!stickerDir.exists()) {
                        downloadStickers();
                        ViewTextAnimation();
                    } else {
                        //If Stickers Deleted
                        if (stickerfiles.length >= stkrNameList.size()) {
                            ViewTextAnimation();
                            layView.setVisibility(View.GONE);
                            txt_load.setVisibility(View.VISIBLE);
                            DummyAsync dummyAsync = new DummyAsync();
                            dummyAsync.execute("no");
                        } else {
                            downloadStickers();
                            ViewTextAnimation();
                        }

                    }
                }
            }
        }
    }

    /**
     * Empty body: a result carrying REQUEST_PURCHASE ends here without any effect.
     */
    public void afterPurchageDone() {
    }

    /**
     * Ensures the sticker folder exists and starts one SaveStickersAsync for each sticker PNG not
     * yet present. Any exception thrown inside is caught and dropped.
     */
    private void downloadStickers() {
        try {
            File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");

            // A missing directory that mkdirs cannot create ends the method with a toast, before
            // any copy task is started.
            if (!stickerDir.exists() && !stickerDir.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(MainActivity.this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_SHORT).show();
                return;
            }

            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File stickerDirectory = new File(dir, ".Poster Maker Stickers/category1");
            // The listing is taken once, before any copy task runs, so it counts only files
            // already present when this method was called.
            File[] stickerfiles = stickerDir.listFiles();
            if (stickerDirectory.exists()) {

                // A missing PNG gets its own task, given the name and its zero-based index as
                // strings. An existing PNG only restores the menu when the directory already held
                // seven or more entries.
                for (int i = 0; i < stkrNameList.size(); i++) {
                    File file = new File(dir, ".Poster Maker Stickers/category1/" + stkrNameList.get(i) + ".png");
                    if (!file.exists()) {
                        SaveStickersAsync saveStickersAsync = new SaveStickersAsync();
                        saveStickersAsync.execute(stkrNameList.get(i), "" + i);
                    }else {
                        //If Stickers Deleted
                        if (stickerfiles.length >= stkrNameList.size()) {
                           HideTextAnimation();

                        }
                    }
                }
            } else {

                for (int i = 0; i < stkrNameList.size(); i++) {

                    File file = new File(dir, ".Poster Maker Stickers/category1/" + stkrNameList.get(i) + ".png");
                    if (!file.exists()) {
                        SaveStickersAsync saveStickersAsync = new SaveStickersAsync();
                        saveStickersAsync.execute(stkrNameList.get(i), "" + i);
                    }else {
                        if (stickerfiles.length >= stkrNameList.size()) {
                            HideTextAnimation();

                        }
                    }
                }

            }

        } catch (Exception e) {

        }
    }

    /**
     * Copies one drawable to a PNG file in the background. After each copy it recounts the sticker
     * folder and, once seven files are there, calls init to finish setup.
     */
    private class SaveStickersAsync extends AsyncTask<String, String, Boolean> {

        int position = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            Bitmap bitmap = null;
            String previewName = params[0];
            // params[1] is the zero-based index as text, so "0" gives position 1. It is parsed
            // outside the try, so a non-numeric value throws.
            position = Integer.parseInt(params[1]) + 1;
            try {

                // An unknown name or an undecodable image ends in false, through either a null
                // bitmap or the caught exception.
                int drawableId = getResources().getIdentifier(previewName, "drawable", getPackageName());
                bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                if (bitmap != null) {

                    return saveBitmapObject(bitmap, previewName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            if (saved) {

                File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                File[] stickerfiles = stickerDir.listFiles();
                if(stickerfiles.length >= stkrNameList.size()){
                    init("yesNo");
                }
            } else {
                File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");

                File[] stickerfiles = stickerDir.listFiles();
                if (stickerfiles.length >= stkrNameList.size()) {

                   init("yesNo");

                }
            }
        }

        /**
         * Writes the bitmap as a PNG named after the drawable into the folder given by
         * Constants.getSaveFileLocation("category1"), deleting any older file first. The result is
         * compress's success flag, or false if opening or closing the stream throws.
         */
        private boolean saveBitmapObject(Bitmap currentImg, String fileName) {

            boolean isSaved = false;
            File dirFile = Constants.getSaveFileLocation("category1");

            dirFile.mkdirs();
            File file = new File(dirFile, fileName + ".png");
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                isSaved = currentImg.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return isSaved;
        }
    }

    /**
     * Runs init off the main thread with the marker it is given, then restores the menu in
     * onPostExecute. Callers pass yes or no, never yesNo, so on this path init itself never
     * touches the views.
     */
    private class DummyAsync extends AsyncTask<String, String, Boolean> {
        String val;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            val=params[0];
            init(val);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            HideTextAnimation();
        }
    }

    /**
     * Records the screen size, then seeds the database. On the first run it inserts one built-in
     * template; on a later run where the second flag is missing it removes FRIDAY templates. The
     * marker yesNo makes it restore the menu itself; other markers leave that to the caller.
     */
    private void init(String val) {

            // Worked example: a 1080 by 1920 display gives width 1080, height 1920 and ratio
            // 1080/1920 = 0.5625; the float cast avoids integer division, which would give 0.
            Display d = getWindowManager().getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);
            width = p.x;
            height = p.y;
            ratio = (float) width / height;

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Constants.currentScreenWidth = metrics.widthPixels;
            // The usable height stored in Constants subtracts the pixel value ImageUtils.dpToPx
            // returns for 47 from the metrics height.
            int bottomLayHeight = ImageUtils.dpToPx(this, 47);
            Constants.currentScreenHeight = metrics.heightPixels - bottomLayHeight;


            // Runs only while isDataStored is false, which lasts until the preferences are
            // cleared. It writes one 1:1 template with its rows and then sets both flags, so
            // neither branch repeats.
            if (!isDataStored) {

                // Template create codes

                DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());

                // insertTemplateRow returns the new row id, which is cast to int and stored in
                // every component and text row below as their link to this template.
                int templateId = (int) dbHandler.insertTemplateRow(new TemplateInfo("raw_4", "b44", "1:1", "Background", "90", "FREESTYLE", "", "", "o1", 75, 255));

                // Both aspect values are set to 1 before any Constants.getNew* call below runs.
                Constants.aspectRatioWidth = 1;
                Constants.aspectRatioHeight = 1;
                // Four sticker rows follow, two using g_28 and two using a_5; their raw positions
                // and sizes go through Constants.getNewX, getNewY, getNewWidth and getNewHeight
                // before being stored.
                dbHandler.insertComponentInfoRow(new ComponentInfo(templateId, Constants.getNewX(17.178528f), Constants.getNewY(607), Constants.getNewWidth(1037), Constants.getNewHeight(823),
                    0.0f, 0.0f, "g_28", "STICKER", 0, 0, 100, 0, 0, 0, 0, "", "colored", 0, 0, "",
                    "", "", null, null));
                dbHandler.insertComponentInfoRow(new ComponentInfo(templateId, Constants.getNewX(20.678528f), Constants.getNewY(-352), Constants.getNewWidth(1037), Constants.getNewHeight(823),
                    0.0f, 0.0f, "g_28", "STICKER", 1, 0, 100, 0, 0, 0, 0, "", "colored", 0, 0, "",
                    "", "", null, null));
                dbHandler.insertComponentInfoRow(new ComponentInfo(templateId, Constants.getNewX(801.919f), Constants.getNewY(270.0f), Constants.getNewWidth(277.0f), Constants.getNewHeight(305.0f),
                    0.0f, 0.0f, "a_5", "STICKER", 8, 0, 0, 0, 0, 0, 0, "", "colored", 100, 0, "",
                    "", "", null, null));
                dbHandler.insertComponentInfoRow(new ComponentInfo(templateId, Constants.getNewX(740.5f), Constants.getNewY(213.5f), Constants.getNewWidth(309.0f), Constants.getNewHeight(337.0f),
                    0.0f, 0.0f, "a_5", "STICKER", 9, 0, 100, 0, 0, 0, 0, "", "colored", 100, 0, "",
                    "", "", null, null));

                // Eight text rows follow, all tied to the same templateId; four of them leave the
                // font string empty, and the others name font files.
                dbHandler.insertTextRow(new TextInfo(templateId, "VISIT US AT 002, 2ND STREET EAST, CITY (123) 456 789",
                    "font6.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(172.0f), Constants.getNewY(804.0f), Constants.getNewWidth(731.0f), Constants.getNewHeight(99.0f),
                    0, "TEXT", 2, 0, 0, 0, 0, 0, "", "", ""));

                dbHandler.insertTextRow(new TextInfo(templateId, "F R E S H   F L O W E R S   F O R   E V E R Y   O C C A S S I O N",
                    "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(218.01721f), Constants.getNewY(656.0f), Constants.getNewWidth(647.0f), Constants.getNewHeight(119.0f),
                    0, "TEXT", 3, 0, 0, 0, 0, 0, "", "", ""));
                dbHandler.insertTextRow(new TextInfo(templateId, "WWW.BLOOMFLOWERS.COM", "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(303.0f), Constants.getNewY(903.0f), Constants.getNewWidth(473.0f), Constants.getNewHeight(105.0f),
                    0, "TEXT", 4, 0, 0, 0, 0, 0, "", "", ""));
                dbHandler.insertTextRow(new TextInfo(templateId, "FLOWERS",
                    "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(393.0f), Constants.getNewY(190.0f), Constants.getNewWidth(295.0f), Constants.getNewHeight(141.0f),
                    0, "TEXT", 5, 0, 0, 0, 0, 0, "", "", ""));
                dbHandler.insertTextRow(new TextInfo(templateId, "THE BLOOM",
                    "ffont7.otf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(125.0f), Constants.getNewY(65.0f), Constants.getNewWidth(819.0f), Constants.getNewHeight(149.0f),
                    0, "TEXT", 6, 0, 0, 0, 0, 0, "", "", ""));
                dbHandler.insertTextRow(new TextInfo(templateId, "F  O  R Y  O  U",
                    "ffont6.ttf", Color.WHITE, 100, Color.BLACK, 2, "0", Color.BLACK, 0, Constants.getNewX(377.0f), Constants.getNewY(326.76074f), Constants.getNewWidth(327.0f), Constants.getNewHeight(301.0f),
                    0, "TEXT", 7, 0, 0, 0, 0, 0, "", "", ""));

                dbHandler.insertTextRow(new TextInfo(templateId, "10 % OFF",
                    "ffont3.ttf", Color.WHITE, 100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(816.9211f), Constants.getNewY(270.93372f), Constants.getNewWidth(189.0f), Constants.getNewHeight(173.0f),
                    23.50966f, "TEXT", 10, 0, 0, 0, 0, 0, "", "", ""));

                dbHandler.insertTextRow(new TextInfo(templateId, "1 DAY ONLY",
                    "", Color.WHITE, 100, Color.BLACK, 0, "0", Color.BLACK, 0, Constants.getNewX(767.00006f), Constants.getNewY(412.86566f), Constants.getNewWidth(193.0f), Constants.getNewHeight(79.0f),
                    22.982195f, "TEXT", 11, 0, 0, 0, 0, 0, "", "", ""));


                // Both flags are saved here, each with its own commit, so a fresh install never
                // reaches the FRIDAY cleanup in the else branch.
                isDataStored = true;
                editor = appPreferences.edit();
                editor.putBoolean("isDataStored", true);
                editor.commit();

                isSaleAndSportDataStored = true;
                editor = appPreferences.edit();
                editor.putBoolean("isSaleAndSportDataStored", true);
                editor.commit();

                // Only SaveStickersAsync passes yesNo; DummyAsync restores the menu in its own
                // onPostExecute instead.
                if(val.equals("yesNo")){
                    HideTextAnimation();
                }
            }else {
                    // Templates were already seeded. If the second flag is also set, only the menu
                    // is restored, when the marker asks for it.
                    if(isSaleAndSportDataStored){
                        if(val.equals("yesNo")){
                            HideTextAnimation();
                        }
                    }else {
                        // Templates exist but the second flag is missing: templates stored under
                        // type FRIDAY are removed, and the flag is then set so this cleanup runs
                        // only once.
                        deleteOldTemplates("FRIDAY");
                        isSaleAndSportDataStored = true;
                        editor = appPreferences.edit();
                        editor.putBoolean("isSaleAndSportDataStored", true);
                        editor.commit();
                        if(val.equals("yesNo")){
                            HideTextAnimation();
                        }
                    }


            }

    }

    /**
     * Returns DatabaseHandler's result for deleting templates of the given type; init does not
     * check it.
     */
    private boolean deleteOldTemplates(String type) {
        DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());
        return dbHandler.deleteTemplateInfo(type);

    }

    /*Interstitial Ad*/
    private void loadFacebookInterstitialAd() {
        // A new interstitial is created and loaded on every onResume as well as in onCreate. After
        // one is shown and dismissed, coming back here loads a fresh one. The one held before is
        // destroyed first, and onDestroy destroys the one held last.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, SplashActivity.interstital_ad_id);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Interstitial dismissed callback

                if (index == 1) {
                    Intent i = new Intent(MainActivity.this, SelectBGActivity.class);
                    startActivity(i);
                } else if (index == 2) {
                    Intent i = new Intent(MainActivity.this, PosterCatActivity.class);
                    startActivity(i);
                } else if (index == 3) {
                    Intent i = new Intent(MainActivity.this, MyPosterActivity.class);
                    startActivity(i);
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


        // Load a new interstitial.
        requestNewInterstitial();
    }

    /**
     * Starts loading the interstitial held in the field. isAdLoaded in onClick stays false until
     * loading finishes, so early taps navigate directly.
     */
    private void requestNewInterstitial() {
        interstitialAd.loadAd();
    }


    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Dialog factory for progress_bar_type (0): it builds a non-cancelable spinner with a download
     * message and shows it itself. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setCancelable(false);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }
}
