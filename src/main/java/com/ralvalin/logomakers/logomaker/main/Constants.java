package com.ralvalin.logomakers.logomaker.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralvalin.logomakers.R;

import java.io.File;
import java.io.InputStream;

/**
 * Values shared between screens: the area a poster may take on this screen and its aspect ratio,
 * the conversion from a poster's design coordinates (a poster 1080 wide) to pixels on screen,
 * the sticker folder, the app fonts and slide animations.
 */
public class Constants {

    /** Set by the screens that list posters (0 catalogue / backgrounds, 1 my posters). */
    public static int checkvisible;

    /** The screen area a poster may fill, in pixels; 0 until a screen sets it. */
    public static int currentScreenWidth, currentScreenHeight;

    /** The ratio of the poster being built, e.g. 16:9. */
    public static float aspectRatioWidth = 1, aspectRatioHeight = 1;

    /** Width of the poster the design coordinates refer to. */
    private static final float DESIGN_WIDTH = 1080f;

    /**
     * Pixels per design unit: the poster at aspectRatioWidth:aspectRatioHeight fits inside the
     * screen area. Its height in design units is 1080 * aspectRatioHeight / aspectRatioWidth, so
     * the same factor serves both axes.
     */
    private static float getScale() {
        float screenWidth = currentScreenWidth;
        float screenHeight = currentScreenHeight;
        if (screenWidth <= 0 || screenHeight <= 0) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        float posterWidth = screenWidth;
        float posterHeight = posterWidth * aspectRatioHeight / aspectRatioWidth;
        if (posterHeight > screenHeight) {
            posterHeight = screenHeight;
            posterWidth = posterHeight * aspectRatioWidth / aspectRatioHeight;
        }
        return posterWidth / DESIGN_WIDTH;
    }

    public static float getNewX(float x) {
        return x * getScale();
    }

    public static float getNewY(float y) {
        return y * getScale();
    }

    public static int getNewWidth(float width) {
        return (int) (width * getScale());
    }

    public static int getNewHeight(float height) {
        return (int) (height * getScale());
    }

    /** DCIM/.Poster Maker Stickers/folder; MainActivity copies its stickers to "category1". */
    public static File getSaveFileLocation(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                ".Poster Maker Stickers/" + folder);
    }

    public static Typeface getHeaderTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "ZELDA FILL.ttf");
    }

    public static Typeface getTextTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font6.ttf");
    }

    public static Animation getAnimUp(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_up);
    }

    public static Animation getAnimDown(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_down);
    }

    /**
     * Decodes the image at uri scaled to fit inside maxWidth x maxHeight, keeping its aspect:
     * first a power-of-two sample size while the image stays at least that big, then an exact
     * scale. Returns null when the image can't be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float maxWidth, float maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= maxWidth
                    && options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
                return bitmap;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
