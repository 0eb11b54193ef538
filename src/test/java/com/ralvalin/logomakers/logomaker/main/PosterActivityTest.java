/*
 * Exercises PosterActivity end to end with native graphics and the StubServerRule server. open
 * builds it from an intent and waits for posterContainer to get a width, since sizing happens
 * after setup. addText and touch drive the text dialog and drags with real MotionEvents. save
 * clicks Save, checks that SaveAndShareActivity gets a non-empty image file, and leaves a USER
 * template in the shared DatabaseHandler that a later open can reload. Background changes go
 * through SelectOtherBGActivity: pickBackground starts it from the intent PosterActivity launched,
 * and deliver hands its result back.
 */
package com.ralvalin.logomakers.logomaker.main;

import static com.ralvalin.logomakers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.create.DatabaseHandler;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.logomaker.newClass.SelectOtherBGActivity;
import com.ralvalin.logomakers.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The poster editor: make, move, save, reopen and replace; a server poster; a new background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private PosterActivity open(Intent intent) throws Exception {
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class, intent).setup().get();
        // Width is zero until the first layout, and the positions and sizes the tests check are
        // derived from it.
        assertTrue(waitFor(() -> activity.posterContainer.getWidth() > 0));
        return activity;
    }

    private static Intent editor() {
        return new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class);
    }

    private static void touch(View view, int action, float x, float y) {
        // Coordinates are in the view's own space, so a move from (50,50) to (70,40) is a drag of
        // +20 in x and -10 in y.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Types text in the text dialog, taps the font row (-1: none) and adds it. */
    private static void addText(PosterActivity activity, String text, int fontRow) {
        activity.findViewById(R.id.btn_add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_poster_text)).setText(text);
        // -1 leaves the font untouched, covering the default path.
        if (fontRow >= 0) {
            RecyclerView fonts = dialog.findViewById(R.id.rv_fonts);
            // Measuring and laying out the list by hand to 2000×60 gives its rows positions, so
            // the view holder for fontRow exists.
            fonts.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
            fonts.layout(0, 0, 2000, 60);
            View row = fonts.findViewHolderForAdapterPosition(fontRow).itemView;
            // A down/up pair at the row's x offset taps the row through the list's touch handling.
            touch(fonts, MotionEvent.ACTION_DOWN, row.getX() + 5, 5);
            touch(fonts, MotionEvent.ACTION_UP, row.getX() + 5, 5);
        }
        dialog.findViewById(R.id.btn_text_done).performClick();
    }

    private Intent save(PosterActivity activity) {
        activity.findViewById(R.id.btn_save).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        // The saved image's path arrives as the uri extra; a length above 0 shows an image was
        // written.
        assertTrue(new File(next.getStringExtra("uri")).length() > 0);
        return next;
    }

    @Test
    public void colourPosterWithTextAndStickerMovedSavedReopenedAndReplaced() throws Exception {
        DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());
        PosterActivity activity = open(editor().putExtra("ratio", "1:1").putExtra("profile", "Color")
                .putExtra("hex", "#ff0000").putExtra("loadUserFrame", true));
        RelativeLayout poster = activity.posterContainer;
        assertEquals(Color.RED, ((ColorDrawable) activity.posterBg.getBackground()).getColor());

        // Whitespace-only text adds no view, and the container keeps only its first child.
        addText(activity, "   ", -1);
        assertEquals(1, poster.getChildCount());
        // Font row 2 is what is later stored as font6.ttf.
        addText(activity, "Hello", 2);
        assertEquals("Hello", ((TextView) poster.getChildAt(1)).getText().toString());

        activity.findViewById(R.id.btn_add_sticker).performClick();
        // The sticker list fills in asynchronously, so the test waits for its first row.
        assertTrue(waitFor(() -> activity.findViewById(R.id.recycler) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler)).getChildCount() > 0));
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.iv_thumb).performClick();
        // The sticker is added after the text, at index 2, and its drawable loads later.
        ImageView sticker = (ImageView) poster.getChildAt(2);
        assertTrue(waitFor(() -> sticker.getDrawable() != null));

        float x = sticker.getX(), y = sticker.getY();
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        touch(sticker, MotionEvent.ACTION_MOVE, 70, 40);
        // The sticker follows the finger by the same amount: +20 in x and -10 in y.
        assertEquals(x + 20, sticker.getX(), 0.01);
        assertEquals(y - 10, sticker.getY(), 0.01);

        save(activity);
        ArrayList<TemplateInfo> saved = db.getTemplateListDes("USER");
        assertEquals(1, saved.size());
        int id = saved.get(0).getTEMPLATE_ID();
        // Saving records a USER template with a thumbnail file whose path contains "thumb".
        assertTrue(saved.get(0).getTHUMB_URI().contains("thumb") && new File(saved.get(0).getTHUMB_URI()).exists());
        assertEquals("Color", saved.get(0).getPROFILE_TYPE());
        assertEquals("font6.ttf", db.getTextInfoList(id).get(0).getFONT_NAME());
        assertEquals(1, db.getComponentInfoList(id, "STICKER").size());

        // Reopening by template id brings the sticker back before the text, hence the swapped
        // indices in the loop.
        PosterActivity reopened = open(editor().putExtra("pos_id", id).putExtra("Temp_Type", "USER"));
        RelativeLayout again = reopened.posterContainer;
        assertEquals(3, again.getChildCount());
        assertEquals(Color.RED, ((ColorDrawable) reopened.posterBg.getBackground()).getColor());
        assertEquals("Hello", ((TextView) again.getChildAt(2)).getText().toString());
        for (int i = 1; i < 3; i++) {
            View before = poster.getChildAt(i), after = again.getChildAt(i == 1 ? 2 : 1);
            // A tolerance of 0.5 allows for rounding when positions are stored and scaled back.
            assertEquals(before.getX(), after.getX(), 0.5);
            assertEquals(before.getY(), after.getY(), 0.5);
            assertEquals(before.getLayoutParams().width, after.getLayoutParams().width);
            assertEquals(before.getLayoutParams().height, after.getLayoutParams().height);
        }

        // Saving a reopened USER template replaces it. There is still one row, the old id has no
        // texts left, and the new row holds the single text.
        save(reopened);
        saved = db.getTemplateListDes("USER");
        assertEquals(1, saved.size());
        assertEquals(0, db.getTextInfoList(id).size());
        assertEquals(1, db.getTextInfoList(saved.get(0).getTEMPLATE_ID()).size());
    }

    @Test
    public void serverPosterOpensWithItsBackgroundStickersAndTexts() throws Exception {
        PosterActivity activity = open(editor().putExtra("pos_id", 101).putExtra("cat_id", 1).putExtra("Temp_Type", "MY_TEMP"));
        RelativeLayout poster = activity.posterContainer;
        // Server template 101 arrives asynchronously; the test waits for five children and a
        // loaded background.
        assertTrue(waitFor(() -> poster.getChildCount() == 5 && activity.posterBg.getDrawable() != null));
        assertEquals("ACME STUDIO", ((TextView) poster.getChildAt(3)).getText().toString());
        // Server values describe a 1080-wide design and are scaled by container width / 1080. In a
        // 540-wide container, x 640 becomes 320 and width 300 becomes 150.
        float scale = poster.getWidth() / 1080f;
        assertEquals(640 * scale, poster.getChildAt(2).getX(), 0.01);
        // The width is cast to int, because layout params hold ints.
        assertEquals((int) (300 * scale), poster.getChildAt(2).getLayoutParams().width);
        assertEquals(15, poster.getChildAt(2).getRotation(), 0.01);

        // Saving with nothing added still saves the background alone; an unknown poster stays empty.
        save(open(editor().putExtra("ratio", "16:9").putExtra("profile", "").putExtra("hex", "")));
        TemplateInfo plain = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication()).getTemplateListDes("USER").get(0);
        assertEquals("16:9", plain.getRATIO());
        // Id 999 is unknown to the server: a toast shows and only the first child remains.
        PosterActivity missing = open(editor().putExtra("pos_id", 999).putExtra("Temp_Type", "MY_TEMP"));
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(1, missing.posterContainer.getChildCount());
    }

    @Test
    public void newBackgroundFromSelectOtherBGActivityIsApplied() throws Exception {
        PosterActivity activity = open(editor().putExtra("ratio", "1:1").putExtra("profile", "Color").putExtra("hex", "#ff0000"));
        int width = activity.posterContainer.getWidth();

        // A colour and the 16:9 tile.
        activity.findViewById(R.id.btn_change_bg).performClick();
        SelectOtherBGActivity other = pickBackground(activity);
        other.updateColor(Color.GREEN, 92); // colorList[92] is "#00FF00"
        // Choosing 16:9 sets SelectOtherBGActivity's result; deliver passes it to PosterActivity.
        other.callActivity("16:9");
        deliver(activity, other);
        assertEquals(Color.parseColor("#00FF00"), ((ColorDrawable) activity.posterBg.getBackground()).getColor());
        // The width is kept and the height becomes width*9/16 with integer division; for example
        // 1080 gives 607.
        assertTrue(waitFor(() -> activity.posterContainer.getHeight() == width * 9 / 16));

        // An image keeps the ratio.
        activity.findViewById(R.id.btn_change_bg).performClick();
        other = pickBackground(activity);
        // A server image URL as the new background.
        other.openSaleActivity(server.baseUrl() + "upload/poster/pbg2.png");
        deliver(activity, other);
        assertTrue(waitFor(() -> activity.posterBg.getDrawable() != null));
        // Changing only the image keeps the 16:9 ratio from the previous step.
        assertEquals("16:9", activity.ratio);
        assertEquals(server.baseUrl() + "upload/poster/pbg2.png", activity.profile);
    }

    private SelectOtherBGActivity pickBackground(PosterActivity activity) {
        // PosterActivity starts this screen for a result, so the intent comes from the for-result
        // queue.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectOtherBGActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SelectOtherBGActivity.class, started).setup().get();
    }

    private void deliver(PosterActivity activity, SelectOtherBGActivity other) {
        Intent started = other.getIntent();
        // Replays the result code and intent SelectOtherBGActivity set into PosterActivity's
        // result handling, as though it had finished.
        shadowOf(activity).receiveResult(started, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
    }
}
