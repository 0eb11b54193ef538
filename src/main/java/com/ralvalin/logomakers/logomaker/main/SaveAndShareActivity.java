/*
 * Shows a finished image passed in by path, lets the user send it to one of four apps or to the
 * system chooser, and asks for a store rating. onCreate reads the "way" and "uri" extras, turns
 * the path into photoUri, decodes it at full size into the preview, and then opens the rating
 * dialog. onClick rebuilds a send intent from photoUri on every tap. It then either leaves (back
 * or home, once the rating flag is set) or sends the intent to one app by package. flagForBackHome
 * records whether back or home was tapped last, and clickBackHome branches on it.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.utility.Config;

import java.io.File;

public class SaveAndShareActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_instagram, iv_hike, iv_facebook, iv_whatsapp, iv_more, iv_home, iv_back, iv_my_creation;
    String wayStr;
    ImageView imageView;
    String oldpath;
    /**
     * Parsed from the "uri" extra; stays null when the extras are missing or the path is empty,
     * and in those cases finish() has already been requested.
     */
    private Uri photoUri = null;
    private ImageView share_img;
    /**
     * True means back was the last navigation tap, and it is also the start value; false means
     * home. clickBackHome branches on it.
     */
    boolean flagForBackHome = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save_and_share);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        Config.loadAdmobBannerAd(this, bannerContainer);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        iv_home = findViewById(R.id.iv_home);
        iv_home.setOnClickListener(this);

        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);

        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

        iv_hike = findViewById(R.id.iv_hike);
        iv_hike.setOnClickListener(this);

        iv_instagram = findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);

        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);


        imageView = findViewById(R.id.share_img);
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle and an empty "uri" string both end in a toast and finish();
        // finish() only schedules closing, so onCreate keeps running to its end.
        if (bundle != null) {
            wayStr = bundle.getString("way");
            oldpath = bundle.getString("uri");
            if (oldpath.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                photoUri = Uri.parse(oldpath);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            File f = new File(photoUri.getPath());
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Sample size 1 decodes every pixel, and ARGB_8888 costs 4 bytes each, so a 2000 x
            // 2000 image needs about 16 MB.
            bmOptions.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bmOptions);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();

            // Runs when anything above throws an Exception: the view resolves photoUri itself, and
            // an OutOfMemoryError here shows the error toast and closes the screen.
            try {
                imageView.setImageURI(photoUri);
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // The rating dialog opens on every creation of this screen, whatever the stored rating
        // flag holds.
        showRateUsDialog();
    }

    @Override
    public void onClick(View v) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The text extra carries the store page for this app's own package name and is sent along
        // with the image.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                + getApplicationContext().getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(photoUri))));
        switch (v.getId()) {
            case R.id.iv_back:
                flagForBackHome = true;
                // Leaves only when Config.loadBoolRate returns true; until then each back tap
                // reopens the rating dialog instead.
                if (Config.loadBoolRate(this)) {
                    finish();
                } else {
                    showRateUsDialog();
                }
                break;
            case R.id.iv_home:
                flagForBackHome = false;
                if (Config.loadBoolRate(this)) {
                    Intent intent = new Intent(this, PosterCatActivity.class);
                    // FORWARD_RESULT hands this activity's result target to PosterCatActivity, so
                    // a result it sets goes back to whoever started this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("ToHome", true);
                    startActivity(intent);
                    finish();
                } else {
                    showRateUsDialog();
                }
                break;
            // Each app case pins the intent to one package; if that app is not installed,
            // startActivity throws ActivityNotFoundException, which is caught and shown as a
            // toast.
            case R.id.iv_whatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveAndShareActivity.this, "WhatsApp doesn't installed!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveAndShareActivity.this, "Instagram doesn't installed!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_hike:
                try {
                    shareIntent.setPackage("com.bsb.hike");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveAndShareActivity.this, "Hike doesn't installed!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(SaveAndShareActivity.this, "Facebook doesn't installed!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_more:
                // The chooser lists every installed app that accepts an image send, so no package
                // is set here.
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }

    }

    /**
     * Repeats the back or home exit without the rating check: true (the start value, or after
     * back) just closes, and false (after home) first opens PosterCatActivity with ToHome.
     */
    public void clickBackHome() {
        if (flagForBackHome) {
            finish();
        } else {
            Intent intent = new Intent(this, PosterCatActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("ToHome", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds a new title-less dialog on a transparent window on each call; no reference is kept,
     * so two calls stack two dialogs.
     */
    public void showRateUsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.new_rating_dialog);
        TextView Rate_button = dialog.findViewById(R.id.button2);
        // button1 only closes the dialog; button2 closes it, opens this package's store page with
        // ACTION_VIEW, then stores true under "rate_us" through Config.SaveBool.
        View Exit_button = dialog.findViewById(R.id.button1);

        Exit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Rate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String app_id = getApplicationContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_id)));
                // Runs after startActivity returns, so if no app handles the view intent, the
                // exception skips this save.
                Config.SaveBool("rate_us", true, SaveAndShareActivity.this);
            }
        });
        dialog.show();
    }

}
