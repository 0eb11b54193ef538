/*
 * Drives the gallery path through real activities, with native graphics so PNG files are really
 * encoded and decoded. pickAndCrop clicks the gallery tile in SelectBGActivity and answers its
 * chooser with a file Uri for a 400×200 red PNG. It then builds CropActivity from the intent
 * SelectBGActivity started. Each test answers the UCrop intent CropActivity starts. With a cropped
 * file and RESULT_OK it must start PosterActivity and finish; with RESULT_CANCELED it must start
 * nothing and still finish.
 */
package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.newClass.SelectBGActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** The gallery path: SelectBGActivity → CropActivity → UCrop → PosterActivity with the cropped file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /**
     * Writes a solid red w×h PNG into the app cache directory, replacing any file of that name.
     * PNG is lossless, so decoding gives back exactly w×h.
     */
    static File png(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** decodeFile needs java.io opened to Robolectric under Java 17; a stream does not. */
    static Bitmap decode(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Picks a gallery image in SelectBGActivity and starts the CropActivity it asks for. */
    private CropActivity pickAndCrop() throws Exception {
        SelectBGActivity select = Robolectric.buildActivity(SelectBGActivity.class).setup().get();
        select.findViewById(R.id.ll_gallary).performClick();
        Intent chooser = shadowOf(select).getNextStartedActivity();
        // Hands the picked file back as the chooser's result; SelectBGActivity's result handling
        // is what starts CropActivity.
        shadowOf(select).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png("picked.png", 400, 200))));
        Intent crop = shadowOf(select).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The picked image is also kept in SelectBGActivity's static bitmap by this point.
        assertNotNull(SelectBGActivity.bitmap);
        // The intent SelectBGActivity started is reused, so CropActivity gets the same extras it
        // would get when the app runs.
        return Robolectric.buildActivity(CropActivity.class, crop).setup().get();
    }

    @Test
    public void croppedImageOpensPoster() throws Exception {
        CropActivity activity = pickAndCrop();
        Intent ucrop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yalantis.ucrop.UCropActivity", ucrop.getComponent().getClassName());
        Uri source = ucrop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // CropActivity must give UCrop a file that exists on disk, not only a Uri.
        assertTrue(new File(source.getPath()).exists());

        // What UCrop does: write the cropped square to the output URI it was given, answer RESULT_OK.
        Uri output = ucrop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap picked = decode(source.getPath());
        // Takes the top-left square of the pick. For the 400×200 image that is 200×200, which is
        // what a 1:1 crop gives.
        Bitmap square = Bitmap.createBitmap(picked, 0, 0, picked.getHeight(), picked.getHeight());
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries only the output Uri, under UCrop's own key.
        shadowOf(activity).receiveResult(ucrop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        Intent poster = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster opens as 1:1 with an empty hex and loadUserFrame set. The cropped file's Uri
        // travels as the profile string.
        assertEquals("1:1", poster.getStringExtra("ratio"));
        assertEquals("", poster.getStringExtra("hex"));
        assertTrue(poster.getBooleanExtra("loadUserFrame", false));
        Bitmap cropped = decode(Uri.parse(poster.getStringExtra("profile")).getPath());
        // Matching the 200×200 square, and not the 400×200 pick, shows the cropped file was passed
        // on.
        assertEquals(square.getWidth(), cropped.getWidth());
        assertEquals(square.getHeight(), cropped.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledCropStartsNothing() throws Exception {
        CropActivity activity = pickAndCrop();
        Intent ucrop = shadowOf(activity).getNextStartedActivity();
        // A null data intent, as on a cancel, must not stop CropActivity from finishing.
        shadowOf(activity).receiveResult(ucrop, Activity.RESULT_CANCELED, null);
        // Lets any posted work run before checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
