package com.ralvalin.logomakers.logomaker.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvalin.logomakers.logomaker.newClass.SelectBGActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Crops the picture SelectBGActivity picked (its static bitmap, extra "value" = "image") with UCrop,
 * then opens PosterActivity with the cropped file as BackgroundActivity does. The caller does not
 * read a result, so this screen ends the job itself; a cancelled crop only closes it.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is already waiting for UCrop's result.
        if (savedInstanceState != null) {
            return;
        }
        try {
            if (!"image".equals(getIntent().getStringExtra("value")) || SelectBGActivity.bitmap == null) {
                finish();
                return;
            }
            // UCrop reads its source from a URI, so the picked bitmap is written to the cache first.
            File source = new File(getCacheDir(), "CropSource" + new Random().nextInt(1000000000) + ".png");
            FileOutputStream out = new FileOutputStream(source);
            SelectBGActivity.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            String path = "SampleCropImage77" + new Random().nextInt(1000000000);
            UCrop.of(Uri.fromFile(source), Uri.fromFile(new File(getCacheDir(), path))).start(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null && UCrop.getOutput(data) != null) {
            Intent mIntent = new Intent(this, PosterActivity.class);
            mIntent.putExtra("ratio", "1:1");
            mIntent.putExtra("position", 0);
            mIntent.putExtra("profile", UCrop.getOutput(data).toString());
            mIntent.putExtra("hex", "");
            mIntent.putExtra("loadUserFrame", true);
            startActivity(mIntent);
        }
        finish();
    }
}
