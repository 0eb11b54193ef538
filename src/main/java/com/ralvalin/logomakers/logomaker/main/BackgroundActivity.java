/*
 * Lets the user pick a poster background and then opens PosterActivity with it. On create it
 * fetches background images from the API into a three-column grid. Three buttons offer a gallery
 * pick, a camera capture or a color. Gallery and camera images go through UCrop into a cache file,
 * and a finished crop opens PosterActivity with the cropped URI as "profile". Color choices, from
 * the preset dialog or the AmbilWarna picker, reach ongetPosition, which stores "Color" in
 * bgImageURL; callActivity later sends it along with a hex taken from ColorList.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.adapter.BackgroundAdapter;
import com.ralvalin.logomakers.logomaker.adapter.ColorListAdapter;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.callApi.ApiInterface;
import com.ralvalin.logomakers.model.Background_model;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import yuku.ambilwarna.AmbilWarnaDialog;

public class BackgroundActivity extends AppCompatActivity {

    RelativeLayout image_container;
    RecyclerView recyclerView;
    LinearLayout llCamera,llGalary,llColor;
    /**
     * Stays empty until ongetPosition sets it, and callActivity forwards it as the "profile"
     * extra.
     */
    String bgImageURL = "";
    public static Bitmap bitmap;

    private Animation animSlideUp;
    private Animation animSlideDown;

    /**
     * Tells the camera result apart from the gallery result and UCrop.REQUEST_CROP in
     * onActivityResult.
     */
    private static final int SELECT_PICTURE_FROM_CAMERA = 9062;
    /**
     * Shared by the camera click handler, which hands its URI to the camera app, and
     * onActivityResult, which crops from it.
     */
    File cameraFile;
    /**
     * Holds the last chosen color, and openColorPicker starts the AmbilWarna dialog at this color.
     */
    private int bColor = Color.parseColor("#4149b6");
    private static final int SELECT_PICTURE_FROM_GALLERY = 9072;

    Intent _main;


    Dialog dialogColor;
    /**
     * Preset hex strings shown in the color dialog. callActivity reads this array by index, so
     * reordering it changes which color an index sends.
     */
    String[] ColorList = {"#4682B4","#4169E1","#32CD32","#2F4F4F","#2E8B57","#FDF5E6","#FAFAD2","#FAF0E6","#FAEBD7","#FA8072","#F8F8FF","#F5FFFA","#F5F5F5","#F5F5DC","#F5DEB3","#F4A460","#F0FFFF","#F0FFF0","#F0F8FF","#F0E68C","#F08080","#EEE8AA","#EE82EE","#E9967A","#E6E6FA","#E0FFFF","#DEB887","#DDA0DD","#DCDCDC","#DC143C","#DB7093","#DAA520","#DA70D6","#D8BFD8","#D3D3D3","#D2B48C","#D2691E","#CD853F","#CD5C5C","#C71585","#C0C0C0","#BDB76B","#FFFAFA","#FCD8C5","#FFFAFA","#FFFAF0","#FFFACD","#FFF8DC","#FFF5EE","#FFF0F5","#FFEFD5","#FFEBCD","#FFE4E1","#FFE4C4","#FFE4B5","#FFDEAD","#BC8F8F","#BA55D3","#B8860B","#B22222","#B0E0E6","#40E0D0","#3CB371","#EFC1AA","#FCCDAC","#EFB69A","#EBA991","#D69B7E","#FCD4A9","#FAE9CD","#1E90FF","#191970","#FFE6B1","#C8A173","#C18F71","#B18265","#B36A33","#FFFFF0","#FFFF00","#B0C4DE","#AFEEEE","#ADFF2F","#ADD8E6","#A9A9A9","#A52A2A","#A0522D","#9ACD32","#228B22","#20B2AA","#00FFFF","#00FFFF","#00FF7F","#00FF00","#00FA9A","#00CED1","#00BFFF","#008B8B","#008080","#008000","#006400","#0000FF","#00008B","#000080","#FFDAB9","#FFD700","#FFC0CB","#FFB6C1","#FFA500","#FFA07A","#FF8C00","#FF7F50","#FF69B4","#FF6347","#FF4500","#FF1493","#FF00FF","#FF00FF","#FF0000","#9932CC","#98FB98","#9400D3","#9370DB","#90EE90","#8FBC8F","#8B4513","#8B008B","#8B0000","#8A2BE2","#87CEFA","#87CEEB","#808080","#808000","#800080","#FDE8DD","#F4D6D1","#FFD0BC","#800000","#7FFFD4","#7FFF00","#7CFC00","#7B68EE","#778899","#708090","#6B8E23","#6A5ACD","#696969","#66CDAA","#6495ED","#5F9EA0","#556B2F","#4B0082","#48D1CC","#483D8B"};

    int flag=0;//is the custom color picker used or not
    String hex = "";
    float screenWidth;
    float screenHeight;
    int colorPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);

        recyclerView=findViewById(R.id.recyclerView);
        llGalary=findViewById(R.id.ll_gallary);
        llCamera=findViewById(R.id.ll_camera);
        llColor=findViewById(R.id.ll_color);

        // Created once here and reused: itemColorAdapter rebuilds its content on each open and
        // closeColorDialog dismisses it.
        dialogColor = new Dialog(this, R.style.DialogTheme);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        image_container = findViewById(R.id.image_container);

        animSlideUp = Constants.getAnimUp(this);
        animSlideDown = Constants.getAnimDown(this);


         // Also set here, not only in the camera handler, because the path is fixed, so a freshly
         // created activity still points at the same temp.jpg when onActivityResult runs.
         cameraFile = new File(
                Environment.getExternalStorageDirectory(),
                "temp.jpg");
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));

        llGalary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String[] ReadAndWriteExternalStorage = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Only onGranted is overridden, so the chooser opens only after both storage
                // permissions are granted.
                Permissions.check(BackgroundActivity.this, ReadAndWriteExternalStorage, null,
                        null, new PermissionHandler() {
                            public void onGranted() {
                                Intent galleryIntent = new Intent();
                                galleryIntent.setType("image/*");
                                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                                // The picked image comes back to onActivityResult under
                                // SELECT_PICTURE_FROM_GALLERY.
                                startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY);

                            }
                        });

            }
        });

        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Permissions.check(BackgroundActivity.this, Manifest.permission.CAMERA, null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {

                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Every capture goes to the same temp.jpg and overwrites the
                                // previous one. The result handler reads it back through
                                // cameraFile. The empty VM policy lets the file URI go to the
                                // camera app on Android 7 and later, as in SaveAndShareActivity.
                                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                cameraFile = new File(
                                        Environment.getExternalStorageDirectory(),
                                        "temp.jpg");
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(cameraFile));
                                startActivityForResult(intent, SELECT_PICTURE_FROM_CAMERA);
                            }
                        });


            }
        });

        llColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemColorAdapter();
            }
        });

        // Starts the network fetch; the grid gets its adapter later, when the response arrives.
        loadBackgrounds();

    }

    /**
     * Dismisses the shared preset dialog. It can be opened again because itemColorAdapter sets its
     * content afresh each time.
     */
    public void closeColorDialog(){
        dialogColor.dismiss();
    }
    /**
     * Rebuilds the preset color dialog on each call: it resets the content view, wires the back
     * and custom buttons, and fills a three-column grid from ColorList before showing it.
     */
    public void itemColorAdapter() {
        dialogColor.setContentView(R.layout.item_color_list);
        dialogColor.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        TextView tv_cat_name = dialogColor.findViewById(R.id.tv_cat_name);
        dialogColor.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogColor.dismiss();
            }
        });

        // The preset dialog is dismissed before AmbilWarna opens, so only one color dialog is on
        // screen at a time.
        dialogColor.findViewById(R.id.tv_custem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag =1;//allows the color to the picked from the custom color picker
                dialogColor.dismiss();

                openColorPicker();
            }
        });

        tv_cat_name.setText("SELECT COLOR");
        RecyclerView rv_sub_list = dialogColor.findViewById(R.id.rv_sub_list);
        rv_sub_list.setLayoutManager(new GridLayoutManager(this, 3));
        ColorListAdapter colorListAdapter = new ColorListAdapter(ColorList, this,1);
        rv_sub_list.setAdapter(colorListAdapter);

        dialogColor.show();
    }

    /**
     * Records a preset choice and turns the color into hex for ongetPosition. Integer.toHexString
     * gives the ARGB bits, so opaque 0xFF4682B4 becomes "ff4682b4", which Color.parseColor accepts
     * after a "#".
     */
    public void updateColor(int color,int position) {
        flag = 0;
        colorPosition=position;
        bColor=color;
        hex = Integer.toHexString(color);
        ongetPosition("Color",hex);

    }
    /**
     * Shows an arc loader, then requests background category "1" without blocking the UI. Each
     * callback dismisses the loader, and only the images of the first entry in the returned list
     * fill the grid.
     */
    public void loadBackgrounds(){
        final SimpleArcDialog mDialog = new SimpleArcDialog(this);
        final ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.COMPLETE_ARC);
        configuration.setText("Please wait..");
        mDialog.setConfiguration(configuration);
        mDialog.show();
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        retrofit2.Call<com.ralvalin.logomakers.model.Background_model> call = apiInterface.get_background_category("1");
call.enqueue(new Callback<com.ralvalin.logomakers.model.Background_model>() {
    @Override
    public void onResponse(Call<com.ralvalin.logomakers.model.Background_model> call, Response<com.ralvalin.logomakers.model.Background_model> response) {
        // A null body or an empty list throws inside this try and leaves the grid empty with an
        // error message. The loading dialog is dismissed first, so it closes in that case too.
        try {
                mDialog.dismiss();
                BackgroundAdapter backgroundAdapter=new BackgroundAdapter(BackgroundActivity.this,response.body().getLogus().get(0).getB_image());

                recyclerView.setAdapter(backgroundAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(BackgroundActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onFailure(Call<com.ralvalin.logomakers.model.Background_model> call, Throwable t) {
        // Network or conversion failures land here: the loader closes and an error toast is shown,
        // with the grid left without an adapter.
        mDialog.dismiss();
        Toast.makeText(BackgroundActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
});
    }

    /**
     * Opens the picker at bColor. OK passes the color to updateCustomColor, and cancel leaves
     * every field unchanged.
     */
    void openColorPicker(){
       AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(BackgroundActivity.this, bColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateCustomColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        ambilWarnaDialog.show();
    }
    /**
     * Does the same as updateColor but leaves flag and colorPosition alone, so flag keeps the 1
     * set by the custom button.
     */
    public void updateCustomColor(int color) {
        bColor=color;
        hex = Integer.toHexString(color);
        ongetPosition("Color",hex);
    }

    /**
     * Results other than RESULT_OK, such as a cancelled pick, are ignored. The gallery and camera
     * branches both start UCrop, and its output returns here as REQUEST_CROP.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // A finished crop opens PosterActivity with the cropped image's URI as "profile" and
            // an empty hex. The color path in callActivity uses the same ratio, position and
            // loadUserFrame extras.
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                Intent mIntent =new Intent(BackgroundActivity.this,PosterActivity.class);
                mIntent.putExtra("ratio","1:1");
                mIntent.putExtra("position",0);
                mIntent.putExtra("profile",resultUri.toString());
                mIntent.putExtra("hex","");
                mIntent.putExtra("loadUserFrame",true);
                startActivity(mIntent);

            }if (requestCode == SELECT_PICTURE_FROM_GALLERY) {
                try {

                    // A null intent or URI throws inside this try and is only logged, so nothing
                    // opens.
                    final Uri sourceUri = data.getData();

                    // The random suffix gives each crop its own cache file name, for example
                    // "SampleCropImage001" plus 42 gives "SampleCropImage00142", so a new crop
                    // does not write over an earlier output.
                    String path = "SampleCropImage001" + (new Random()).nextInt(1000000000);

                    UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), path))).start(this);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == SELECT_PICTURE_FROM_CAMERA) {

                try {

                    String path = "SampleCropImage455" + (new Random()).nextInt(1000000000);

                    // Crops the photo the camera wrote to cameraFile. A different name prefix
                    // keeps these outputs apart from gallery crops.
                    UCrop.of(Uri.fromFile(cameraFile), Uri.fromFile(new File(getCacheDir(), path))).start(this);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
      /**
       * type is stored in bgImageURL, which callActivity later sends as "profile". For colors
       * it is "Color".
       */
      public void ongetPosition(String type,String hex) {
        // Slides the container up; callActivity later slides it down and hides it.
        image_container.startAnimation(animSlideUp);

        bgImageURL = type;
        Log.i("ongetPosition", "ongetPosition: " + bgImageURL);

        Bitmap colorBitmap = Bitmap.createBitmap(300,300, Bitmap.Config.ARGB_8888);
        colorBitmap.eraseColor(Color.parseColor("#"+hex)); // fill your color

    }

    /**
     * The colorIndex argument is an index into ColorList, not a color. For example, 0 sends "#4682B4".
     * An index outside the list throws.
     */
    public void callActivity(int colorIndex){
        // The container is hidden only when it is visible, so a second call does not replay the
        // slide-down animation.
        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        }
        Intent mIntent =new Intent(BackgroundActivity.this,PosterActivity.class);
        mIntent.putExtra("ratio","1:1");
        mIntent.putExtra("position",0);
        mIntent.putExtra("profile",bgImageURL);
        // The hex comes from the preset list by index, not from the hex field that updateColor and
        // updateCustomColor set.
        mIntent.putExtra("hex",""+ColorList[colorIndex]);
        mIntent.putExtra("loadUserFrame",true);
        startActivity(mIntent);
    }


    public static final String ORIENTATION = "orientation";
    private static final int REQUEST_PURCHASE = 10001;

}
