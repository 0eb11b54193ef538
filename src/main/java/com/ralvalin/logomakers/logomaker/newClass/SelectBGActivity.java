/*
 * Lets the user pick a poster background and an aspect ratio, then opens PosterActivity with that
 * choice. Background categories come from two chained Retrofit calls: a poster key first, then the
 * background list fetched with that key, which feeds a SnapAdapter. Picking a remote image, a
 * palette colour or a custom colour shows five previews cropped to fixed ratios. Tapping a preview
 * shows a loaded interstitial first, and its dismissal opens the poster. Gallery and camera images
 * go to CropActivity instead.
 */
package com.ralvalin.logomakers.logomaker.newClass;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.adapter.ColorListAdapter;
import com.ralvalin.logomakers.logomaker.adapter.SnapAdapter;
import com.ralvalin.logomakers.logomaker.adapter.SubCategorySeeMoreAdapter;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.callApi.ApiInterface;
import com.ralvalin.logomakers.logomaker.main.Constants;
import com.ralvalin.logomakers.logomaker.main.CropActivity;
import com.ralvalin.logomakers.logomaker.main.FragmentBackImage;
import com.ralvalin.logomakers.logomaker.main.PosterActivity;
import com.ralvalin.logomakers.logomaker.main.SplashActivity;
import com.ralvalin.logomakers.logomaker.utility.ImageUtils;
import com.ralvalin.logomakers.model.MainBG;
import com.ralvalin.logomakers.model.PosterBG;
import com.ralvalin.logomakers.model.PosterKey;
import com.ralvalin.logomakers.model.Snap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as the click handler for the ratio tiles and the gallery, camera and colour buttons. It
 * also holds the state (index, flag, hex, colorPosition, bgImageURL) that callActivity reads to
 * build the PosterActivity intent.
 */
public class SelectBGActivity extends AppCompatActivity implements View.OnClickListener {


    RelativeLayout image_container;
    ImageView image1,image2,image3,image4,image5,image6;
    private Animation animSlideUp;
    private Animation animSlideDown;
    private boolean mHorizontal;
    /**
     * These are matched in onActivityResult. Both image sources hand their result on to
     * CropActivity under request code 4.
     */
    private static final int SELECT_PICTURE_FROM_CAMERA = 9062;
    private static final int SELECT_PICTURE_FROM_GALLERY = 9072;
    private static final int REQUEST_PURCHASE = 10001;
    float screenWidth;
    Dialog dialog;
    Dialog dialogColor;
    public static final String ORIENTATION = "orientation";
    LinearLayout llCamera,llGalary,llColor;
    /**
     * This is a fixed file in the external storage root that the camera writes to through
     * EXTRA_OUTPUT. onActivityResult reads it back.
     */
    File cameraFile;
    SnapAdapter snapAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Index into colorList that callActivity sends when flag is 0. It starts at 0, so with no pick
     * the first palette entry is sent.
     */
    int colorPosition;
    /**
     * Public static holder for the decoded gallery or camera image. The image is kept here rather
     * than in the Intent that starts CropActivity.
     */
    public  static  Bitmap bitmap;
    float screenHeight;
    RelativeLayout rlAd;
    boolean adFlag = false;
    private InterstitialAd interstitialAd;
    /**
     * Last colour chosen, kept as a packed ARGB int. The custom picker opens on this value.
     */
    private int bColor = Color.parseColor("#4149b6");
    /**
     * Remembers which ratio tile (1 to 6) was tapped, so that the interstitial's dismiss callback
     * can open the matching ratio later.
     */
    int  index;
    /**
     * When non-empty, callActivity sends this URL as "profile" with an empty "hex".
     * ongetPosition(String) sets it, and the ll_color click clears it.
     */
    String bgImageURL = "";
    /**
     * Palette shown in the colour dialog. Some values repeat, so a pick is identified by its
     * position, not its value.
     */
    String[] colorList ={"#4682B4","#4169E1","#32CD32","#2F4F4F","#2E8B57","#FDF5E6","#FAFAD2","#FAF0E6","#FAEBD7","#FA8072","#F8F8FF","#F5FFFA","#F5F5F5","#F5F5DC","#F5DEB3","#F4A460","#F0FFFF","#F0FFF0","#F0F8FF","#F0E68C","#F08080","#EEE8AA","#EE82EE","#E9967A","#E6E6FA","#E0FFFF","#DEB887","#DDA0DD","#DCDCDC","#DC143C","#DB7093","#DAA520","#DA70D6","#D8BFD8","#D3D3D3","#D2B48C","#D2691E","#CD853F","#CD5C5C","#C71585","#C0C0C0","#BDB76B","#FFFAFA","#FCD8C5","#FFFAFA","#FFFAF0","#FFFACD","#FFF8DC","#FFF5EE","#FFF0F5","#FFEFD5","#FFEBCD","#FFE4E1","#FFE4C4","#FFE4B5","#FFDEAD","#BC8F8F","#BA55D3","#B8860B","#B22222","#B0E0E6","#40E0D0","#3CB371","#EFC1AA","#FCCDAC","#EFB69A","#EBA991","#D69B7E","#FCD4A9","#FAE9CD","#1E90FF","#191970","#FFE6B1","#C8A173","#C18F71","#B18265","#B36A33","#FFFFF0","#FFFF00","#B0C4DE","#AFEEEE","#ADFF2F","#ADD8E6","#A9A9A9","#A52A2A","#A0522D","#9ACD32","#228B22","#20B2AA","#00FFFF","#00FFFF","#00FF7F","#00FF00","#00FA9A","#00CED1","#00BFFF","#008B8B","#008080","#008000","#006400","#0000FF","#00008B","#000080","#FFDAB9","#FFD700","#FFC0CB","#FFB6C1","#FFA500","#FFA07A","#FF8C00","#FF7F50","#FF69B4","#FF6347","#FF4500","#FF1493","#FF00FF","#FF00FF","#FF0000","#9932CC","#98FB98","#9400D3","#9370DB","#90EE90","#8FBC8F","#8B4513","#8B008B","#8B0000","#8A2BE2","#87CEFA","#87CEEB","#808080","#808000","#800080","#FDE8DD","#F4D6D1","#FFD0BC","#800000","#7FFFD4","#7FFF00","#7CFC00","#7B68EE","#778899","#708090","#6B8E23","#6A5ACD","#696969","#66CDAA","#6495ED","#5F9EA0","#556B2F","#4B0082","#48D1CC","#483D8B"};
    /**
     * 1 means the last colour came from the custom picker and callActivity sends "#" + hex. 0
     * means a palette pick, sent through colorPosition.
     */
    int flag = 0;
    /**
     * Lowercase hex from Integer.toHexString. For an opaque colour this is 8 digits including
     * alpha, e.g. 0xFF4682B4 gives "ff4682b4".
     */
    String hex = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_bg);

        // The Audience Network SDK is initialised before the banner and interstitial objects are
        // created and loaded.
        AudienceNetworkAds.initialize(this);
        Constants.checkvisible=0;
        AdView adView = new AdView(this, SplashActivity.banner_ad_id, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // onResume runs right after onCreate and calls this again, so the ad built here is
        // destroyed and replaced straight away.
        loadFacebookInterstitialAd();

        // Screen size in pixels, used later as the target size when decoding and resizing gallery
        // or camera images.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Set up here as well as on each camera tap, so onActivityResult has a file to read even
        // after the activity is recreated.
        cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

        dialog = new Dialog(this, R.style.DialogTheme);
        dialogColor = new Dialog(this, R.style.DialogTheme);
        animSlideUp = Constants.getAnimUp(this);
        animSlideDown = Constants.getAnimDown(this);

        image_container = findViewById(R.id.image_container);
        image1= findViewById(R.id.image1);
        image2= findViewById(R.id.image2);
        image3= findViewById(R.id.image3);
        image4= findViewById(R.id.image4);
        image5= findViewById(R.id.image5);
        image6=findViewById(R.id.image6);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        image6.setOnClickListener(this);
        llGalary =findViewById(R.id.ll_gallary);
        llCamera = findViewById(R.id.ll_camera);
        llColor = findViewById(R.id.ll_color);
        llGalary.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        llColor.setOnClickListener(this);


        // RecyclerView initialization
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        // Starts the asynchronous key-then-backgrounds chain. The list stays empty until both
        // responses arrive.
        getPosKeyAndCall();

        // A fresh start defaults to horizontal. A recreated activity restores the value saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            mHorizontal = true;
        } else {
            mHorizontal = savedInstanceState.getBoolean(ORIENTATION);
        }
    }

    public  void  getPosKeyAndCall(){
        // The key from this first response is the input to getBGAll. Without it no background
        // request is made.
        Call<PosterKey> call = ApiClient.getClient().create(ApiInterface.class).getPosterKey(1);
        call.enqueue(new Callback<PosterKey>() {
            @Override
            public void onResponse(Call<PosterKey> call, Response<PosterKey> response) {
                // A null body or missing key throws inside the try and is only logged, which ends
                // the chain silently.
                try {
                    getBGAll(response.body().getKey());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<PosterKey> call, Throwable t) {
            }
        });
    }

    public  void getBGAll(String key){
        // Second step of the chain, using the key obtained by getPosKeyAndCall.
        Call<PosterBG> call = ApiClient.getClient().create(ApiInterface.class).getBackgroundFull(key,1);
        call.enqueue(new Callback<PosterBG>() {
            @Override
            public void onResponse(Call<PosterBG> call, Response<PosterBG> response) {
                try {
                    // Replaces the whole list and rebuilds the adapter. Retrofit delivers this
                    // callback on the main thread on Android, so views can be touched here.
                    thumbnail_bg = response.body().getThumbnail_bg();
                    setupAdapter();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<PosterBG> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ORIENTATION, mHorizontal);
    }

    /**
     * Shared by setupAdapter and itemClickSeeMoreAdapter. Until the background response arrives it
     * is empty, and indexing it by position would throw.
     */
    ArrayList<MainBG> thumbnail_bg=new ArrayList<MainBG>();
    /**
     * Builds a new SnapAdapter on each call, with one centred Snap row per category (name plus its
     * item list). The rows keep the response order.
     */
    private void setupAdapter() {
        snapAdapter = new SnapAdapter(this,1);
        for (int i=0 ; i<thumbnail_bg.size() ;i++){
            snapAdapter.addSnap(new Snap(Gravity.CENTER_HORIZONTAL,thumbnail_bg.get(i).getCategory_name(),thumbnail_bg.get(i).getCategory_list()));
        }
        // setting the adapter on the RecyclerView
        mRecyclerView.setAdapter(snapAdapter);
    }

    /**
     * Fills the shared dialog with one category's full item list. setContentView replaces any
     * earlier content, so the same Dialog object is reused and closeDialog can dismiss it.
     */
    public void itemClickSeeMoreAdapter(int position,String cateName) {
        dialog.setContentView(R.layout.dialog_see_more);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_2;
        TextView tvCatName = dialog.findViewById(R.id.tv_cat_name);

        View view = dialog.findViewById(R.id.tv_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvCatName.setText("" + cateName.toUpperCase());
        RecyclerView rvDetail = dialog.findViewById(R.id.rv_sub_list);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this, 2);
        // Every fifth item fills both columns. Position 4 gives (4+1)%5 == 0, so span 2, while
        // positions 0 to 3 take one column each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if( ((position+1)%5)  == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rvDetail.setLayoutManager(gridLayoutManager);
        // position must be a valid index into thumbnail_bg, matching the Snap row order built in
        // setupAdapter.
        SubCategorySeeMoreAdapter subCategorySeeMoreAdapter = new SubCategorySeeMoreAdapter(thumbnail_bg.get(position).getCategory_list(),this,1);
        rvDetail.setAdapter(subCategorySeeMoreAdapter);
        dialog.show();
    }


    /**
     * Reuses dialogColor and shows the palette three per row. The custom button closes this dialog
     * before opening the free picker.
     */
    public void itemColorAdapter() {
        dialogColor.setContentView(R.layout.item_color_list);
        WindowManager.LayoutParams wmlp = dialogColor.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_2;
        TextView tvCatName = dialogColor.findViewById(R.id.tv_cat_name);

        View view = dialogColor.findViewById(R.id.tv_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogColor.dismiss();
            }
        });
        View viewCustom  = dialogColor.findViewById(R.id.tv_custem);
        viewCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogColor.dismiss();
                openColorPicker();
            }
        });
        tvCatName.setText("SELECT COLOR");
        RecyclerView rvDetail = dialogColor.findViewById(R.id.rv_sub_list);
        rvDetail.setLayoutManager(new GridLayoutManager(this, 3));
        // Each colour is shown from colorList by position. updateColor later receives that
        // position as positionColor.
        ColorListAdapter colorListAdapter = new ColorListAdapter(colorList,this,1);
        rvDetail.setAdapter(colorListAdapter);
        dialogColor.show();
    }

    /**
     * The picker starts on bColor. Cancelling changes nothing, and OK goes through
     * updateCustomColor, which sets flag to 1.
     */
    void openColorPicker() {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this, bColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                bColor = color;
                updateCustomColor(bColor);
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Reads a bundled JSON asset into one String, or returns null if opening or reading throws
     * IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("thumbnail_bg.json");
            // The buffer is sized from available() and filled with a single read() call.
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
        // Ratio tiles 1 to 5 all follow one pattern. They record index, then either show an
        // already loaded interstitial (the ratio is opened later from its dismiss callback) or
        // open the poster straight away.
        switch (v.getId()){
            case R.id.image1:
                index = 1;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else {
                    callActivity("1:1");
                }
                break;

            case R.id.image2:
                index = 2;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else {
                    callActivity("16:9");
                }
                break;

            case R.id.image3:
                index = 3;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else {
                    callActivity("9:16");
                }
                break;

            case R.id.image4:
                index = 4;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else {
                    callActivity("4:3");
                }
                break;
            case R.id.image5:
                index = 5;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else {
                    callActivity("3:4");
                }
                break;
            // The custom size goes through a dialog with no ad. The dismiss listener has no branch
            // for index 6.
            case R.id.image6:
                index = 6;
                selectCustomSize();
                break;

            case R.id.ll_gallary:
                // The chooser result comes back in onActivityResult with
                // SELECT_PICTURE_FROM_GALLERY.
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_picture)),SELECT_PICTURE_FROM_GALLERY);
                break;

            case R.id.ll_camera:
                // The File is rebuilt before launch, and onActivityResult reads the same path
                // back.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(intent, SELECT_PICTURE_FROM_CAMERA);
                break;
            case R.id.ll_color:
                bgImageURL = "";
                // This replaces the listener set in loadFacebookInterstitialAd on the same ad object. Until
                // onResume builds a fresh ad, dismissing it opens the colour dialog rather than
                // PosterActivity.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                       itemColorAdapter();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        itemColorAdapter();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd.loadAd();
                break;
        }
    }

    /**
     * This local dialog shadows the dialog field, so closeDialog does not affect it.
     */
    private void selectCustomSize() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dailog_custom_size_poster);
        final EditText editTextW = dialog.findViewById(R.id.edit_width);
        final EditText editTextH = dialog.findViewById(R.id.edit_hieght);
        // btn_ok only closes the dialog. btn_conti is the button that opens a poster.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_conti).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty field (NumberFormatException) or 0 for both (division by a gcd of 0)
                // gives no ratio: the user is told, and no poster opens.
                try {
                    callActivity(ratio(Integer.parseInt(editTextW.getText().toString()), Integer.parseInt(editTextH.getText().toString())));
                } catch (NumberFormatException | ArithmeticException e) {
                    Toast.makeText(SelectBGActivity.this, "Enter a width and a height", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Euclid's algorithm. gcd(1920, 1080) goes through (1080, 840), (840, 240), (240, 120) and
     * (120, 0), giving 120. gcd(0, 0) returns 0.
     */
    int gcd(int a, int b) {
        if (b == 0)
            return a;

        return gcd(b, a % b);
    }

    /**
     * Reduces the width and height by their gcd, so 1920x1080 gives "16:9". If either reduced term
     * is above 20, both are integer-divided by 100, or by the smaller term when that is below 100
     * so that neither becomes 0: 1000x999 gives "10:9", 500x30 (50:3) gives "16:1".
     */
    String ratio(int a, int b) {
        int val = gcd(a, b);

        a = a / val;

        b = b / val;

        if(a > 20 || b > 20){
            int d = Math.min(100, Math.min(a, b));
            b = b / d;
            a = a / d;
        }
        return a+":"+b;
    }

    /**
     * Builds the PosterActivity intent from the current picks. The preview panel is hidden first,
     * so returning here shows the background list.
     */
    private void callActivity(String ratio) {
        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, PosterActivity.class);
        intent.putExtra("ratio",ratio);
        intent.putExtra("position",0);
        intent.putExtra("profile",bgImageURL);
        // An image background wins over a colour. Otherwise a custom pick sends "#" + hex, e.g.
        // "#ff4682b4", and a palette pick sends the list entry, e.g. "#4682B4".
        if(!bgImageURL.equals("")){
            intent.putExtra("hex","");
        }else {
            if (flag == 1){
                Log.e("hex custom","=="+hex);
              intent.putExtra("hex","#"+hex);
            }else{
                intent.putExtra("hex",""+colorList[colorPosition]);
            }


        }

        // This extra is sent on every call.
        intent.putExtra("loadUserFrame", true);
        startActivity(intent);
    }

    /**
     * Public dismiss for the shared see-more dialog.
     */
    public void closeDialog(){
        this.dialog.dismiss();
    }

    /**
     * Public dismiss for the palette dialog.
     */
    public void closeColorDialog(){
        this.dialogColor.dismiss();
    }



    /**
     * Shows the preview panel for a colour background. The colour is drawn into a fresh 300x300
     * bitmap, and cropInRatio then cuts the five ratio previews from it.
     */
    public void ongetPosition(String type,String hex) {
        image_container.startAnimation(animSlideUp);
        image_container.setVisibility(View.VISIBLE);
        Bitmap b = null;

        if (type.equals("Color")){
            b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            // The "#" + 8-digit hex string is parsed as #AARRGGBB, so the alpha from toHexString
            // carries through.
            b.eraseColor(Color.parseColor("#"+hex));

        }else if (type.equals("Temp_Path")){
            FragmentBackImage.thumbnails.size();
        }
        // Each pass fills one tile: i = 0..4 maps to 1:1, 16:9, 9:16, 4:3 and 3:4, the same order
        // as the ratio strings in onClick.
        for (int i =0; i< 5 ; i++){
            if (i==0){
                image1.setImageBitmap(cropInRatio(b, 1, 1));
            }else if (i==1){
                image2.setImageBitmap(cropInRatio(b, 16, 9));

            }else if (i==2){
                image3.setImageBitmap(cropInRatio(b, 9, 16));

            }else if (i==3){
                image4.setImageBitmap(cropInRatio(b, 4, 3));
            }else if (i==4){
                image5.setImageBitmap(cropInRatio(b, 3, 4));
            }
        }

    }

    /**
     * Delegates to the one-argument ongetPosition, using the chosen background's image location.
     */
    public void openSaleActivity(String profile) {
        ongetPosition(profile);
    }

    /**
     * Shows the preview panel for a remote image. The panel becomes visible before Glide has
     * loaded anything.
     */
    public void ongetPosition(String profile) {
        image_container.startAnimation(animSlideUp);
        image_container.setVisibility(View.VISIBLE);

        // Stored before the load finishes, so a ratio tapped now already sends this image as
        // "profile".
        bgImageURL = profile;
        // Glide loads the image as a Bitmap at a requested 300x300 outside the UI flow. The five
        // previews are filled only when onResourceReady runs.
        Glide.with(getApplicationContext()).load(profile).asBitmap().into(new SimpleTarget<Bitmap>(300, 300) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                for (int i =0; i< 5 ; i++){
                    if (i==0){
                        image1.setImageBitmap(cropInRatio(resource, 1, 1));
                    }else if (i==1){
                        image2.setImageBitmap(cropInRatio(resource, 16, 9));

                    }else if (i==2){
                        image3.setImageBitmap(cropInRatio(resource, 9, 16));

                    }else if (i==3){
                        image4.setImageBitmap(cropInRatio(resource, 4, 3));

                    }else if (i==4){
                        image5.setImageBitmap(cropInRatio(resource, 3, 4));
                    }
                }
            }
        });
    }

    /**
     * Centre-crops one side so that w:h matches rx:ry. For 300x300 at 16:9, newH = 9*300/16 =
     * 168.75 and newW = 16*300/9 = 533.3. Only the height is cut, to 168 rows starting at row 65.
     */
    public Bitmap cropInRatio(Bitmap bitmap, int rx, int ry) {
        Bitmap convertedImage = null;

        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float newH = getnewHeight(rx, ry, w, h);
        float newW = getnewWidth(rx, ry, w, h);
        // newW < w and newH < h cannot both hold for positive sizes, because each means the
        // opposite inequality between rx*h and ry*w. So at most one crop runs.
        if (newW <= w && newW < w) {
            convertedImage = Bitmap.createBitmap(bitmap, (int) ((w - newW) / 2), 0, (int) newW, (int) h);
        }
        if (newH <= h && newH < h) {
            convertedImage = Bitmap.createBitmap(bitmap, 0, (int) ((h - newH) / 2), (int) w, (int) newH);
        }

        // An exact ratio match, like 1:1 on a square, returns the input bitmap itself rather than
        // a copy.
        if (newW == w && newH == h) {
            convertedImage = bitmap;
        }
        return convertedImage;
    }
    @Override
    public void onBackPressed() {
        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Palette pick. It clears flag so callActivity sends colorList[colorPosition], and it still
     * stores hex and bColor for the preview and the custom picker's start colour.
     */
    public void updateColor(int color ,int positionColor) {
        flag=0;
        colorPosition = positionColor;
        bColor = color;
        // hex feeds only the preview here. callActivity ignores it while flag is 0.
        hex = Integer.toHexString(color);
        ongetPosition("Color",hex);
    }

    /**
     * flag stays 1 until updateColor resets it, so callActivity sends "#" + hex. A cancelled
     * picker leaves flag as it was.
     */
    public void updateCustomColor(int sColor) {
        flag = 1;
        bColor = sColor;
        hex = Integer.toHexString(sColor);
        ongetPosition("Color",hex);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera capture with EXTRA_OUTPUT can return null data because the photo is written to
        // cameraFile. That is why the camera request passes even without data. Request codes 4 and 1123
        // also pass this check, but neither branch below acts on them.
        if (data != null || requestCode == SELECT_PICTURE_FROM_CAMERA || requestCode == 4 || requestCode == 1123) {
            if (requestCode == SELECT_PICTURE_FROM_GALLERY) {
                try {
                    // data.getData() is decoded at screen size and resized to fit. The result is
                    // kept in the static bitmap before CropActivity starts with request code 4.
                    bitmap = Constants.getBitmapFromUri(this, data.getData(), screenWidth, screenHeight);
                    bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putExtra("value", "image");
                    startActivityForResult(intent, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == SELECT_PICTURE_FROM_CAMERA && resultCode == RESULT_OK) {
                try {
                    // Reads from cameraFile, so cameraFile must still point at the file passed as EXTRA_OUTPUT when
                    // the camera was launched.
                    bitmap = Constants.getBitmapFromUri(this, Uri.fromFile(cameraFile), screenWidth, screenHeight);
                    bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putExtra("value", "image");
                    startActivityForResult(intent, 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Height that width w needs for rx:ry, e.g. 4:3 with w = 300 gives 225.
     */
    private float getnewHeight(int ratioX, int ratioY, float originalWidth, float
            originalHeight) {
        return (ratioY * originalWidth) / ratioX;
    }

    /**
     * Width that height h needs for rx:ry, e.g. 16:9 with h = 300 gives 533.3.
     */
    private float getnewWidth(int ratioX, int ratioY, float originalWidth, float
            originalHeight) {
        return (ratioX * originalHeight) / ratioY;
    }

    @Override
    protected void onResume() {
        loadFacebookInterstitialAd();
        super.onResume();
    }
    /**
     * Destroys any previous ad, creates a new one with a listener that maps the tapped tile to its
     * ratio, and starts loading it. onClick later checks isAdLoaded on this object.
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
                // index decides the ratio, so it must be set before the ad is shown. Index 6 or no
                // tap opens nothing.
                if(index == 1){
                    callActivity("1:1");
                }else if(index == 2){
                    callActivity("16:9");
                }else if(index == 3){
                    callActivity("9:16");
                }else if(index == 4){
                    callActivity("4:3");
                }
                else if(index == 5){
                    callActivity("3:4");
                }
            }

            // A failed load leaves isAdLoaded false, so later tile taps open the poster directly.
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

    /**
     * Starts loading the current interstitial. Nothing is shown until a tile tap finds it loaded.
     */
    private void requestNewInterstitial() {

        interstitialAd.loadAd();
    }

}
