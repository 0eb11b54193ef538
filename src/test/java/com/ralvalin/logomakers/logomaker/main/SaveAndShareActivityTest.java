/*
 * Exercises the screen shown after a poster is saved, fed a real PNG path in the uri extra. One
 * test checks four things: the image is shown, a rate dialog appears at once, the more button
 * sends the file through a chooser, and back and home stay blocked until the rate_us preference is
 * true. The other checks that an empty uri makes the activity finish straight away. Started
 * intents are read off the Robolectric shadow in the order the clicks produced them.
 */
package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.utility.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Shows the saved image, shares it, and lets back / home go only once the rate flag is set. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {
    @Test
    public void showsSharesAndGatesBackAndHomeByTheRateFlag() throws Exception {
        File png = File.createTempFile("poster", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 30x20 bitmap gives the width check below meaning: a width of 30 can only come from
            // this file decoded at its own size.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("uri", png.getPath()).putExtra("way", "Poster");
        SaveAndShareActivity activity = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
        assertEquals(30, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_img)).getDrawable()).getBitmap().getWidth());
        assertTrue("rate dialog", ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser; the ACTION_SEND intent it wraps sits inside it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the ending is compared, so the check holds whatever scheme or prefix the stream URI
        // carries.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(png.getName()));

        // The first rate dialog is dismissed, so the next check can only pass if tapping back
        // shows the dialog again.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.iv_back).performClick();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With rate_us stored as true, home is no longer held back: it must start the catalogue
        // with ToHome set and finish this screen.
        Config.SaveBool("rate_us", true, activity);
        activity.findViewById(R.id.iv_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterCatActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("ToHome", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnImageItCloses() {
        SaveAndShareActivity activity = Robolectric.buildActivity(SaveAndShareActivity.class,
                new Intent().putExtra("uri", "")).setup().get();
        assertTrue(activity.isFinishing());
    }
}
