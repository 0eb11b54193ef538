/*
 * Lets the user pick a background (a server image, a cropped gallery or camera photo, or a palette
 * color) and an aspect ratio, then hands the choice back to the calling activity through setResult
 * and finishes. On start it loads a grid of server backgrounds. When ongetPosition or updateColor
 * is called with an image or color, a panel slides up with five previews, one per ratio, each cut
 * by cropInRatio. Tapping a preview calls callActivity, which packs the result bundle from shared
 * state: bgImageURL for the image and colorPosition for the color. Gallery and camera photos go
 * through UCrop and return directly through callActivityBG, skipping the ratio panel.
 */
package com.ralvalin.logomakers.logomaker.newClass;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.adapter.BackgroundAdapter;
import com.ralvalin.logomakers.logomaker.adapter.ColorListAdapter;
import com.ralvalin.logomakers.logomaker.adapter.SnapAdapter;
import com.ralvalin.logomakers.logomaker.adapter.SubCategorySeeMoreAdapter;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.callApi.ApiInterface;
import com.ralvalin.logomakers.logomaker.main.Constants;
import com.ralvalin.logomakers.logomaker.main.FragmentBackImage;
import com.ralvalin.logomakers.logomaker.main.SplashActivity;
import com.ralvalin.logomakers.model.Background_model;
import com.ralvalin.logomakers.model.MainBG;
import com.ralvalin.logomakers.model.PosterBG;
import com.ralvalin.logomakers.model.Snap;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own View.OnClickListener, so a single onClick switch serves the five ratio tiles and
 * the gallery, camera and color buttons.
 */
public class SelectOtherBGActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bundle key under which mHorizontal is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String ORIENTATION = "orientation";
    /**
     * Request codes that let onActivityResult tell camera and gallery results apart; UCrop's own
     * request code is the third case handled there.
     */
    private static final int SELECT_PICTURE_FROM_CAMERA = 9062;
    private static final int SELECT_PICTURE_FROM_GALLERY = 9072;
    /**
     * Preview tiles for ratios 1:1, 16:9, 9:16, 4:3 and 3:4, in that order; each is filled by
     * cropInRatio and, when tapped, returns its ratio.
     */
    ImageView image1, image2, image3, image4, image5;
    /**
     * Value of the launching intent's "ratio" extra. callActivity(int) and callActivityBG send it
     * back unchanged, while callActivity(String) sends the tapped tile's ratio instead because its
     * parameter shadows this field.
     */
    String ratio;
    boolean adFlag = false;
    /**
     * Panel that holds the five tiles. Whether it is visible decides if back hides it or leaves
     * the activity.
     */
    RelativeLayout image_container;
    private Animation animSlideUp;
    private Animation animSlideDown;
    LinearLayout llGalary, llCamera, llColor;
    /**
     * Destination of the camera capture. onActivityResult reads it back to start the crop.
     */
    File cameraFile;
    private InterstitialAd interstitialAd;
    /**
     * Last tile tapped, 1 to 5. The interstitial dismissal listener reads it to repeat that tile's
     * callActivity, and does nothing while it is still 0.
     */
    int index;

    private RecyclerView mRecyclerView;
    private boolean mHorizontal;
    public static Bitmap bitmap;

    private static final int REQUEST_PURCHASE = 10001;
    private int bColor = Color.parseColor("#4149b6");
    /**
     * One dialog for category "see more" lists and one for the palette. Each is reused, and its
     * content is rebuilt with setContentView every time it opens.
     */
    Dialog dialog, dialogColor;
    SnapAdapter snapAdapter;
    RelativeLayout rlAd;
    /**
     * Palette of "#RRGGBB" strings. colorPosition and the pos argument of callActivity(int) index
     * into it, so they must lie between 0 and length minus 1.
     */
    String[] colorList = {"#4682B4", "#4169E1", "#32CD32", "#2F4F4F", "#2E8B57", "#FDF5E6", "#FAFAD2", "#FAF0E6",
            "#FAEBD7", "#FA8072", "#F8F8FF", "#F5FFFA", "#F5F5F5", "#F5F5DC", "#F5DEB3", "#F4A460", "#F0FFFF",
            "#F0FFF0", "#F0F8FF", "#F0E68C", "#F08080", "#EEE8AA", "#EE82EE", "#E9967A", "#E6E6FA", "#E0FFFF",
            "#DEB887", "#DDA0DD", "#DCDCDC", "#DC143C", "#DB7093", "#DAA520", "#DA70D6", "#D8BFD8", "#D3D3D3",
            "#D2B48C", "#D2691E", "#CD853F", "#CD5C5C", "#C71585", "#C0C0C0", "#BDB76B", "#FFFAFA", "#FCD8C5",
            "#FFFAFA", "#FFFAF0", "#FFFACD", "#FFF8DC", "#FFF5EE", "#FFF0F5", "#FFEFD5", "#FFEBCD", "#FFE4E1",
            "#FFE4C4", "#FFE4B5", "#FFDEAD", "#BC8F8F", "#BA55D3", "#B8860B", "#B22222", "#B0E0E6", "#40E0D0",
            "#3CB371", "#EFC1AA", "#FCCDAC", "#EFB69A", "#EBA991", "#D69B7E", "#FCD4A9", "#FAE9CD", "#1E90FF",
            "#191970", "#FFE6B1", "#C8A173", "#C18F71", "#B18265", "#B36A33", "#FFFFF0", "#FFFF00", "#B0C4DE",
            "#AFEEEE", "#ADFF2F", "#ADD8E6", "#A9A9A9", "#A52A2A", "#A0522D", "#9ACD32", "#228B22", "#20B2AA",
            "#00FFFF", "#00FFFF", "#00FF7F", "#00FF00", "#00FA9A", "#00CED1", "#00BFFF", "#008B8B", "#008080",
            "#008000", "#006400", "#0000FF", "#00008B", "#000080", "#FFDAB9", "#FFD700", "#FFC0CB", "#FFB6C1",
            "#FFA500", "#FFA07A", "#FF8C00", "#FF7F50", "#FF69B4", "#FF6347", "#FF4500", "#FF1493", "#FF00FF",
            "#FF00FF", "#FF0000", "#9932CC", "#98FB98", "#9400D3", "#9370DB", "#90EE90", "#8FBC8F", "#8B4513",
            "#8B008B", "#8B0000", "#8A2BE2", "#87CEFA", "#87CEEB", "#808080", "#808000", "#800080", "#FDE8DD",
            "#F4D6D1", "#FFD0BC", "#800000", "#7FFFD4", "#7FFF00", "#7CFC00", "#7B68EE", "#778899", "#708090",
            "#6B8E23", "#6A5ACD", "#696969", "#66CDAA", "#6495ED", "#5F9EA0", "#556B2F", "#4B0082", "#48D1CC",
            "#483D8B"};
    /**
     * Hex text of the last color passed to updateColor, as produced by Integer.toHexString.
     */
    String hex = "";
    /**
     * Categories filled in by getBGAll. itemClickSeeMoreAdapter looks positions up in this list,
     * so it stays empty until that request succeeds.
     */
    ArrayList<MainBG> thumbnail_bg = new ArrayList<>();


    /**
     * Sets up the banner, the interstitial, screen metrics, dialogs, animations and click
     * handlers, then starts the asynchronous grid load. The grid gets its adapter only when that
     * request returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_other_bg);

        AudienceNetworkAds.initialize(this);
        // The ads SDK is initialized before the banner is created, added to banner_container and
        // loaded straight away.
        AdView adView = new AdView(this, SplashActivity.banner_ad_id, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // initialzing Facebook Ads
        loadFacebookInterstitialAd();

        // Screen size in pixels, kept in screenWidth and screenHeight.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Default camera path. The camera click handler assigns the same path again before
        // launching the capture.
        cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

        ratio = getIntent().getStringExtra("ratio");

        dialog = new Dialog(SelectOtherBGActivity.this, R.style.DialogTheme);
        dialogColor = new Dialog(SelectOtherBGActivity.this, R.style.DialogTheme);

        animSlideUp = Constants.getAnimUp(this);
        animSlideDown = Constants.getAnimDown(this);

        // initialzing container
        image_container = findViewById(R.id.image_container);

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);

        // OnClickListener For Images..
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);

        llGalary = findViewById(R.id.ll_gallary);
        llCamera = findViewById(R.id.ll_camera);
        llColor = findViewById(R.id.ll_color);

        llGalary.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        llColor.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        // Three-column grid. setupAdapter can later replace its adapter with the category list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(SelectOtherBGActivity.this, 3));
        mRecyclerView.setHasFixedSize(true);

        getPosKeyAndCall();

        // A fresh launch defaults to horizontal. After recreation the value saved under
        // ORIENTATION is restored.
        if (savedInstanceState == null) {
            mHorizontal = true;
        } else {
            mHorizontal = savedInstanceState.getBoolean(ORIENTATION);
        }
    }

    /**
     * Shows a blocking arc loader and requests background category "1". The callback puts the
     * first returned group's images into the grid. The loader is dismissed on both success and
     * failure, and a failure shows the error string as a toast.
     */
    public void getPosKeyAndCall() {
        final SimpleArcDialog mDialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setText("Please wait..");
        mDialog.setConfiguration(configuration);
        mDialog.show();

        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views directly.
        ApiClient.getClient().create(ApiInterface.class).get_background_category("1").enqueue(new Callback<Background_model>() {
            @Override
            public void onResponse(@NonNull Call<Background_model> call, @NonNull Response<Background_model> response) {
                try {
                    mDialog.dismiss();
                    // Only the first entry of getLogus is shown. A null body or an empty list is
                    // caught here and leaves the grid without an adapter.
                    Background_model.Background_model_Inner alldata = response.body().getLogus().get(0);
                    BackgroundAdapter backgroundAdapter = new BackgroundAdapter(SelectOtherBGActivity.this, alldata.getB_image());
                    mRecyclerView.setAdapter(backgroundAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Background_model> call, @NonNull Throwable t) {
                mDialog.dismiss();
                Toast.makeText(SelectOtherBGActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the full background set for key. On success the returned categories replace
     * thumbnail_bg and setupAdapter rebuilds the grid. A null body throws before the assignment,
     * is caught, and keeps the previous list. A failure is only logged.
     */
    public void getBGAll(String key) {
        ApiClient.getClient().create(ApiInterface.class).getBackgroundFull(key, 1).enqueue(new Callback<PosterBG>() {
            @Override
            public void onResponse(@NonNull Call<PosterBG> call, @NonNull Response<PosterBG> response) {
                try {
                    thumbnail_bg = response.body().getThumbnail_bg();
                    Log.e("cat size", "===" + thumbnail_bg.size());
                    setupAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PosterBG> call, @NonNull Throwable t) {
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves mHorizontal so that onCreate can restore it after recreation.
        outState.putBoolean(ORIENTATION, mHorizontal);
    }

    /**
     * Builds one horizontally centred Snap per category, in list order, carrying its name and item
     * list, then replaces whatever adapter the grid had.
     */
    private void setupAdapter() {
        snapAdapter = new SnapAdapter(SelectOtherBGActivity.this, 2);
        Log.e("thumbnail_bg", "===" + thumbnail_bg.size());
        for (int i = 0; i < thumbnail_bg.size(); i++) {
            snapAdapter.addSnap(new Snap(Gravity.CENTER_HORIZONTAL, thumbnail_bg.get(i).getCategory_name(), thumbnail_bg.get(i).getCategory_list()));
        }
        mRecyclerView.setAdapter(snapAdapter);
    }

    /**
     * Opens the shared dialog titled cateName, showing the items of thumbnail_bg at pos in a
     * three-column grid. For example, pos 0 shows the first category. pos must be a valid index
     * into the list loaded by getBGAll, and the back view only dismisses the dialog.
     */
    public void itemClickSeeMoreAdapter(int pos, String cateName) {
        dialog.setContentView(R.layout.dialog_see_more);
        // The window animation is set before show, so opening uses DialogAnimation_2.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        TextView tv_cat_name = dialog.findViewById(R.id.tv_cat_name);

        View tvBack = dialog.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Concatenating with "" makes a null name appear as the text "null" rather than throwing.
        tv_cat_name.setText("" + cateName);

        RecyclerView rv_sub_list = dialog.findViewById(R.id.rv_sub_list);
        rv_sub_list.setLayoutManager(new GridLayoutManager(SelectOtherBGActivity.this, 3));
        SubCategorySeeMoreAdapter subCategorySeeMoreAdapter = new SubCategorySeeMoreAdapter(thumbnail_bg.get(pos).getCategory_list(), SelectOtherBGActivity.this, 2);
        rv_sub_list.setAdapter(subCategorySeeMoreAdapter);

        dialog.show();
    }

    /**
     * Reuses the "see more" layout for the palette: a fixed title and a three-column grid whose
     * adapter receives the whole colorList.
     */
    public void itemColorAdapter() {
        dialogColor.setContentView(R.layout.dialog_see_more);
        dialogColor.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        TextView tv_cat_name = dialogColor.findViewById(R.id.tv_cat_name);

        View tvBack = dialogColor.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogColor.dismiss();
            }
        });
        tv_cat_name.setText("SELECT COLOR");

        RecyclerView rv_sub_list = dialogColor.findViewById(R.id.rv_sub_list);
        rv_sub_list.setLayoutManager(new GridLayoutManager(SelectOtherBGActivity.this, 3));
        ColorListAdapter colorListAdapter = new ColorListAdapter(colorList, SelectOtherBGActivity.this, 2);
        rv_sub_list.setAdapter(colorListAdapter);
        dialogColor.show();
    }

    /**
     * Reads thumbnail_bg.json from assets into a UTF-8 string with one read into a buffer sized by
     * available(). Returns null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("thumbnail_bg.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tile records its number in index, then returns its ratio through callActivity,
            // which finishes the activity.
            case R.id.image1:
                index = 1;
                callActivity("1:1");
                interstitialAd.loadAd();
                break;
            case R.id.image2:
                index = 2;
                callActivity("16:9");
                break;
            case R.id.image3:
                index = 3;
                callActivity("9:16");
                break;
            case R.id.image4:
                index = 4;
                callActivity("4:3");
                break;
            case R.id.image5:
                index = 5;
                callActivity("3:4");
                break;

            // The gallery button asks for storage read and write permission. Once it is granted, a
            // chooser opens for any image type, and the pick comes back as
            // SELECT_PICTURE_FROM_GALLERY.
            case R.id.ll_gallary:
                Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        null,
                        null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                Intent intent_upload = new Intent();
                                intent_upload.setType("image/*");
                                intent_upload.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(Intent.createChooser(intent_upload, getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY);
                            }
                        });
                break;

            // The camera button needs only CAMERA permission. The capture result comes back as
            // SELECT_PICTURE_FROM_CAMERA.
            case R.id.ll_camera:
                Permissions.check(this, Manifest.permission.CAMERA, null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The capture is written to this fixed external file, and
                                // onActivityResult reads it back through cameraFile.
                                cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                                startActivityForResult(intent, SELECT_PICTURE_FROM_CAMERA);
                            }
                        });
                break;

            case R.id.ll_color:
                // Clearing the image URL makes the color path return an empty "profile", so the
                // caller gets only the color.
                bgImageURL = "";
                itemColorAdapter();
                break;
        }
    }

    /**
     * URL of the last server image given to ongetPosition(String). Both callActivity overloads
     * send it as "profile", and "" means no image.
     */
    String bgImageURL = "";

    /**
     * Hides the panel with a slide-down, returns ratio, position 0, profile, the palette color at
     * colorPosition and loadUserFrame true as RESULT_OK, then finishes. For example, after
     * updateColor(c, 3), tapping the 4:3 tile returns "4:3" and colorList[3].
     */
    public void callActivity(String ratio) {

        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        }
        Bundle bundle = new Bundle();
        bundle.putString("ratio", ratio);
        bundle.putInt("position", 0);
        bundle.putString("profile", bgImageURL);
        Log.e("colorList", "===" + colorList[colorPosition]);
        bundle.putString("color", "" + colorList[colorPosition]);
        bundle.putBoolean("loadUserFrame", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Same result as the String overload, but the color comes from colorList at pos and the ratio
     * is the one the activity was launched with.
     */
    public void callActivity(int pos) {

        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        }
        Bundle bundle = new Bundle();
        bundle.putString("ratio", ratio);
        bundle.putInt("position", 0);
        bundle.putString("profile", bgImageURL);
        Log.e("colorList", "===" + colorList[pos]);
        bundle.putString("color", "" + colorList[pos]);
        bundle.putBoolean("loadUserFrame", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the given image URI string as "profile" with an empty color and the launch ratio. It
     * is reached after UCrop finishes and through openSaleActivity.
     */
    public void callActivityBG(String bgImageURL) {

        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        }
        Bundle bundle = new Bundle();
        bundle.putString("ratio", ratio);
        bundle.putInt("position", 0);
        bundle.putString("profile", bgImageURL);
        bundle.putString("color", "");
        bundle.putBoolean("loadUserFrame", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Dismisses the shared category dialog.
     */
    public void closeDialog() {
        dialog.dismiss();
    }

    /**
     * Dismisses the palette dialog.
     */
    public void closeColorDialog() {
        dialogColor.dismiss();
    }

    /**
     * Slides the panel up at once. For type "Color" it builds a 300×300 bitmap filled with "#"
     * plus hex, then fills each of the five tiles exactly once, in order, through the index loop.
     */
    public void ongetPosition(String type, String hex) {

        image_container.startAnimation(animSlideUp);
        image_container.setVisibility(View.VISIBLE);
        Bitmap bitmapThumbnails = null;
        if (type.equals("Color")) {
            bitmapThumbnails = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            // hex comes from Integer.toHexString of an ARGB int. An opaque color gives eight
            // digits, for example 0xFF4682B4 gives "ff4682b4", which parseColor reads as
            // #AARRGGBB.
            bitmapThumbnails.eraseColor(Color.parseColor("#" + hex));
        } else if (type.equals("Temp_Path")) {
            FragmentBackImage.thumbnails.size();
        }

        for (int i = 0; i < 5; i++) {

            if (i == 0) {
                image1.setImageBitmap(cropInRatio(bitmapThumbnails, 1, 1));
            } else if (i == 1) {
                image2.setImageBitmap(cropInRatio(bitmapThumbnails, 16, 9));
            } else if (i == 2) {
                image3.setImageBitmap(cropInRatio(bitmapThumbnails, 9, 16));
            } else if (i == 3) {
                image4.setImageBitmap(cropInRatio(bitmapThumbnails, 4, 3));
            } else if (i == 4) {
                image5.setImageBitmap(cropInRatio(bitmapThumbnails, 3, 4));
            }
        }
    }

    /**
     * Forwards path to callActivityBG, so it is returned as "profile" and the activity finishes.
     */
    public void openSaleActivity(String path) {
        callActivityBG(path);
    }

    /**
     * Records path in bgImageURL, so a later tile tap returns it, and shows the panel immediately.
     * The tiles are filled only when Glide delivers the bitmap.
     */
    public void ongetPosition(String path) {

        image_container.startAnimation(animSlideUp);
        image_container.setVisibility(View.VISIBLE);
        Log.e("final url", "====" + path);
        bgImageURL = path;
        // Loads the image as a bitmap at a requested 300×300 using the application context. The
        // target callback runs on the main thread, so it can set the tiles directly.
        Glide.with(getApplicationContext())
                .load(path)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(300, 300) {
                    @Override
                    public void onResourceReady(Bitmap bitmapThumbnails, GlideAnimation glideAnimation) {

                        for (int i = 0; i < 5; i++) {
                            if (i == 0) {
                                image1.setImageBitmap(cropInRatio(bitmapThumbnails, 1, 1));
                            } else if (i == 1) {
                                image2.setImageBitmap(cropInRatio(bitmapThumbnails, 16, 9));
                            } else if (i == 2) {
                                image3.setImageBitmap(cropInRatio(bitmapThumbnails, 9, 16));
                            } else if (i == 3) {
                                image4.setImageBitmap(cropInRatio(bitmapThumbnails, 4, 3));
                            } else if (i == 4) {
                                image5.setImageBitmap(cropInRatio(bitmapThumbnails, 3, 4));
                            }
                        }
                    }
                });
    }

    /**
     * Returns the largest centred x:y region of bitmap. On 300×300: 16:9 gives a 300×168 strip
     * starting at row 65, 9:16 gives a 168×300 strip starting at column 65, and 1:1 returns the
     * input itself.
     */
    public Bitmap cropInRatio(Bitmap bitmap, int x, int y) {

        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        float newHeight = getnewHeight(x, y, bitmapWidth, bitmapHeight);
        float newWidth = getnewWidth(x, y, bitmapWidth, bitmapHeight);

        Bitmap bitmapCropped = null;
        // With exact arithmetic, at most one of this branch and the next can match. newWidth <
        // width means x·H < y·W, which makes newHeight greater than the height.
        if ((newWidth <= bitmapWidth) && (newWidth < bitmapWidth)) {
            // The offset centres the crop. For 9:16 on 300×300, newWidth is 168.75, the offset is
            // (300 − 168.75) / 2 = 65.6, truncated to 65, and the width is 168.
            bitmapCropped = Bitmap.createBitmap(bitmap, (int) ((bitmapWidth - newWidth) / 2), 0, (int) newWidth, (int) bitmapHeight);
        }

        if ((newHeight <= bitmapHeight) && (newHeight < bitmapHeight)) {
            // For 4:3 on 300×300, newHeight is 225, the top offset is 37 and the full width of 300
            // is kept.
            bitmapCropped = Bitmap.createBitmap(bitmap, 0, (int) ((bitmapHeight - newHeight) / 2), (int) bitmapWidth, (int) newHeight);
        }

        if ((newWidth == bitmapWidth) && (newHeight == bitmapHeight)) {
            // An exact ratio match returns the same bitmap object, not a copy.
            bitmapCropped = bitmap;
        }

        return bitmapCropped;
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides an open preview panel. A second press leaves the
        // activity.
        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Palette index from the last updateColor call. It is 0 until then, so callActivity(String)
     * returns the first palette entry by default.
     */
    int colorPosition;

    /**
     * Records the palette position and color, converts the color to hex, and previews it through
     * ongetPosition("Color"). It does not clear bgImageURL; the color button does that before the
     * palette opens.
     */
    public void updateColor(int color, int position) {
        colorPosition = position;
        bColor = color;
        hex = Integer.toHexString(color);
        ongetPosition("Color", hex);
    }

    /**
     * Only RESULT_OK results are handled. Gallery and camera results both start UCrop, and UCrop's
     * result finishes the activity through callActivityBG.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped file's URI is returned as a string in "profile".
                callActivityBG(UCrop.getOutput(data).toString());
            }
            if (requestCode == SELECT_PICTURE_FROM_GALLERY) {
                try {
                    Uri imageUri = data.getData();
                    // nextInt(1000000000) yields 0 to 999,999,999, so the crop output gets a
                    // rarely colliding name in the cache directory, for example
                    // "SampleCropImage58" followed by "42".
                    String uid = "SampleCropImage58" + new Random().nextInt((1000000000 - 1) + 1);
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), uid));
                    UCrop.of(imageUri, destinationUri).start(SelectOtherBGActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Crops the photo the camera wrote to cameraFile into a fresh cache file, then waits
            // for UCrop's result.
            if (requestCode == SELECT_PICTURE_FROM_CAMERA) {
                try {
                    String uid = "SampleCropImage12" + new Random().nextInt((1000000000 - 1) + 1);
                    // cameraFile is the file passed as EXTRA_OUTPUT when the camera was launched. onCreate
                    // sets the same path, so it is still correct if the activity was recreated
                    // while the camera was open.
                    Uri imageUri = Uri.fromFile(cameraFile);
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), uid));
                    UCrop.of(imageUri, destinationUri).start(SelectOtherBGActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads a fresh interstitial each time the activity resumes, replacing the previous one.
     */
    @Override
    protected void onResume() {
        loadFacebookInterstitialAd();
        super.onResume();

    }

    /**
     * Destroys any existing interstitial before creating a new one, so the field holds one live
     * ad. It attaches a listener whose dismissal repeats the tapped tile's callActivity, then
     * starts loading.
     */
    private void loadFacebookInterstitialAd() {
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
                // The index set in onClick maps 1 to 5 onto the same ratios the tiles use.
                if (index == 1) {
                    callActivity("1:1");
                } else if (index == 2) {
                    callActivity("16:9");
                } else if (index == 3) {
                    callActivity("9:16");
                } else if (index == 4) {
                    callActivity("4:3");
                } else if (index == 5) {
                    callActivity("3:4");
                }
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
        // Starts loading the current interstitialAd, so loadFacebookInterstitialAd must have
        // created it first.
        interstitialAd.loadAd();
    }


    /**
     * Screen size in pixels, set once in onCreate.
     */
    float screenHeight;
    float screenWidth;

    /**
     * Height that a full-width region needs for ratio x:y, y·W/x. For example, 300 wide at 4:3
     * gives 225.
     */
    private float getnewHeight(int x, int y, float bitmapWidth, float bitmapHeight) {
        return ((y * bitmapWidth) / x);
    }

    /**
     * Width that a full-height region needs for ratio x:y, x·H/y. For example, 300 high at 4:3
     * gives 400, which exceeds the width, so cropInRatio cuts the height instead.
     */
    private float getnewWidth(int x, int y, float bitmapWidth, float bitmapHeight) {
        return ((x * bitmapHeight) / y);
    }

}
