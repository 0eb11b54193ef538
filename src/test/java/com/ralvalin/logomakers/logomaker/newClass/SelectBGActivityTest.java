/*
 * Drives the background picker with native graphics, so decoded sizes and pixel colours are real.
 * Every successful path ends in startedPoster, which pops the next started intent and checks that
 * it targets PosterActivity with loadUserFrame set. The category test goes row, see-more dialog,
 * thumb, previews, ratio tile. The colour test goes colour button, colour dialog, swatch,
 * previews, ratio tile. The custom-size tests type a width and height into a dialog and check
 * either the ratio or that nothing starts. waitFor is shared with SelectOtherBGActivityTest.
 */
package com.ralvalin.logomakers.logomaker.newClass;

import static com.ralvalin.logomakers.TestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.StubServerRule;
import com.ralvalin.logomakers.logomaker.main.PosterActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Backgrounds by category, colour and custom size, each ending in the editor's intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectBGActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private SelectBGActivity activity;

    /**
     * Each test gets a freshly built, resumed activity, so dialogs and previews from one test
     * don't carry into the next.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SelectBGActivity.class).setup().get();
    }

    /**
     * Polls up to 500 times, each round sleeping 20 ms of real time for background threads and
     * advancing the main looper 20 ms for posted callbacks, about 10 s at worst. The final call
     * both decides the outcome and reports the failure, so a condition met on the last round still
     * passes.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.call());
    }


    /**
     * Consumes the started intent, so each call must follow exactly one action that starts the
     * editor.
     */
    private Intent startedPoster() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("loadUserFrame", false));
        return intent;
    }

    @Test
    public void seeMoreImageFillsPreviewsAndRatioOpensPosterWithIt() throws Exception {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The category rows come from the server, so the first row can't be tapped until the
        // adapter has items.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        item(rows, 0).findViewById(R.id.seeMoreTextView).performClick();
        assertTrue(activity.dialog.isShowing());

        RecyclerView grid = activity.dialog.findViewById(R.id.rv_sub_list);
        waitFor(() -> grid.getAdapter() != null);
        item(grid, 0).findViewById(R.id.iv_thumb).performClick();
        // The expected profile is the first image of the first category in the activity's own
        // data, which matches the row and thumb just tapped.
        String url = activity.thumbnail_bg.get(0).getCategory_list().get(0).getImage_url();
        assertFalse(activity.dialog.isShowing());
        assertEquals(View.VISIBLE, activity.image_container.getVisibility());
        // Previews load asynchronously; waiting on the first and fifth makes sure they are drawn
        // before a ratio tile is tapped.
        waitFor(() -> activity.image1.getDrawable() != null && activity.image5.getDrawable() != null);

        // image4 is the 4:3 tile; the chosen background URL travels as profile and the colour
        // stays empty.
        activity.image4.performClick();
        Intent intent = startedPoster();
        assertEquals("4:3", intent.getStringExtra("ratio"));
        assertEquals(url, intent.getStringExtra("profile"));
        assertEquals("", intent.getStringExtra("hex"));
    }

    @Test
    public void colourTapFillsPreviewsAndRatioOpensPosterWithThatColour() throws Exception {
        activity.findViewById(R.id.ll_color).performClick();
        // The ad stand-in never fills; its error opens the colour dialog.
        waitFor(() -> activity.dialogColor.isShowing());
        RecyclerView colours = activity.dialogColor.findViewById(R.id.rv_sub_list);
        // The third swatch is tapped; the asserts below expect its colour to be #32CD32.
        item(colours, 2).findViewById(R.id.cv_image).performClick();

        assertFalse(activity.dialogColor.isShowing());
        assertEquals(View.VISIBLE, activity.image_container.getVisibility());
        // cropInRatio cuts the 300x300 colour square to each preview's ratio.
        Bitmap wide = ((BitmapDrawable) activity.image2.getDrawable()).getBitmap();
        Bitmap tall = ((BitmapDrawable) activity.image3.getDrawable()).getBitmap();
        // 300 x 9/16 = 168.75, truncated to 168, so the 16:9 preview is 300x168 and the tall
        // preview is its transpose, 168x300.
        assertEquals(300, wide.getWidth());
        assertEquals(168, wide.getHeight());
        assertEquals(168, tall.getWidth());
        assertEquals(300, tall.getHeight());
        // (10,10) lies inside either crop, so any pixel of the solid square must hold the chosen
        // colour.
        assertEquals(Color.parseColor("#32CD32"), wide.getPixel(10, 10));

        activity.image2.performClick();
        Intent intent = startedPoster();
        assertEquals("16:9", intent.getStringExtra("ratio"));
        assertEquals("#32CD32", intent.getStringExtra("hex"));
        assertEquals("", intent.getStringExtra("profile"));
    }

    @Test
    public void customSizeTurnsWidthAndHeightIntoRatio() {
        // 1920:1080 divides by 120 to give 16:9, but a plain reduction by the greatest common
        // divisor would leave 1000:999 as it is and turn 500:30 into 50:3, so these expectations
        // pin down a different mapping.
        String[][] cases = {{"1920", "1080", "16:9"}, {"1000", "999", "10:9"}, {"500", "30", "16:1"}};
        for (String[] c : cases) {
            activity.image6.performClick();
            // Each round reopens the size dialog, so the newest dialog is the one just shown.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_width)).setText(c[0]);
            ((EditText) dialog.findViewById(R.id.edit_hieght)).setText(c[1]);
            dialog.findViewById(R.id.btn_conti).performClick();
            assertEquals(c[2], startedPoster().getStringExtra("ratio"));
        }
    }

    @Test
    public void customSizeLeftEmptyOrZeroOpensNothing() {
        // An empty width and a zero-by-zero size are both refused; the null check proves that no
        // intent was started at all, not just a different one.
        for (String[] c : new String[][]{{"", "1080"}, {"0", "0"}}) {
            activity.image6.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_width)).setText(c[0]);
            ((EditText) dialog.findViewById(R.id.edit_hieght)).setText(c[1]);
            dialog.findViewById(R.id.btn_conti).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
