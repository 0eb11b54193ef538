/*
 * Drives BackgroundActivity against the stub server through its three ways into the editor: the
 * grid of server backgrounds, the gallery chooser and the colour dialog. A background or a picked
 * image must go to UCrop; crop() plays UCrop by writing a square PNG to the output URI and
 * answering RESULT_OK, after which PosterActivity must start with a 1:1 ratio, an empty hex and
 * the crop as profile. A colour skips cropping and passes its hex instead. The last test stops the
 * server first to check that loading fails with a message.
 */
package com.ralvalin.logomakers.logomaker.main;

import static com.ralvalin.logomakers.TestSupport.item;
import static com.ralvalin.logomakers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.StubServerRule;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** A server background or a gallery pick goes through UCrop into the editor; a colour goes straight there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private BackgroundActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through resume, which sends the background request to the stub
        // server.
        activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
    }

    /** Taps the first background of the grid (no interstitial is loaded) and returns UCrop's intent. */
    private Intent tapBackground() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> grid.getAdapter() != null));
        // The stub serves three backgrounds, and the grid shows three to a row.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        item(grid, 0).findViewById(R.id.cardview).performClick();
        // Robolectric removes the intent it returns from its list, so later calls see only
        // activities started afterwards.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Plays UCrop: reads its input, writes a centre square to its output, answers RESULT_OK. */
    private Intent crop(Intent ucrop, String expectedInput) throws Exception {
        assertEquals("com.yalantis.ucrop.UCropActivity", ucrop.getComponent().getClassName());
        // For a server background the input is an http URL, for a gallery pick a file URI;
        // java.net.URL opens both schemes.
        Uri input = ucrop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertEquals(expectedInput, input.toString());
        Bitmap source;
        try (InputStream in = new URL(input.toString()).openStream()) {
            source = BitmapFactory.decodeStream(in);
        }
        // The square side is the shorter edge: a 60x40 source gives a 40x40 crop from the top-left
        // corner.
        int side = Math.min(source.getWidth(), source.getHeight());
        Uri output = ucrop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(source, 0, 0, side, side).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the result to onActivityResult with the request code the activity used to start
        // UCrop.
        shadowOf(activity).receiveResult(ucrop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        Intent poster = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("1:1", poster.getStringExtra("ratio"));
        // A cropped image sends an empty hex and the crop's URI as profile; the colour path fills
        // hex instead.
        assertEquals("", poster.getStringExtra("hex"));
        assertTrue(poster.getBooleanExtra("loadUserFrame", false));
        assertEquals(output.toString(), poster.getStringExtra("profile"));
        assertTrue(new File(output.getPath()).length() > 0);
        return poster;
    }

    @Test
    public void serverBackgroundAndGalleryPickAreCroppedIntoPoster() throws Exception {
        // The first grid item is bg1.png under the stub's upload/BG path, passed to UCrop
        // unchanged.
        crop(tapBackground(), server.baseUrl() + "upload/BG/bg1.png");

        // Both storage permissions are granted first, so the gallery click takes its granted path.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.ll_gallary).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.fromFile(CropActivityTest.png("picked.png", 60, 40));
        // The picked file URI must reach UCrop as its input exactly as given.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        crop(shadowOf(activity).getNextStartedActivity(), picked.toString());

        // A pick that returns no data starts no crop.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void colourOpensPosterAndCancelledCropStartsNothing() throws Exception {
        // Cancelling UCrop must leave the editor unopened.
        shadowOf(activity).receiveResult(tapBackground(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.image_container.setVisibility(View.VISIBLE); // slides down before the editor opens
        activity.findViewById(R.id.ll_color).performClick();
        assertTrue(activity.dialogColor.isShowing());
        RecyclerView colours = activity.dialogColor.findViewById(R.id.rv_sub_list);
        // The third colour of the dialog's list is #32CD32.
        item(colours, 2).findViewById(R.id.cv_image).performClick();
        // Picking a colour closes the dialog and hides image_container before PosterActivity
        // starts.
        assertFalse(activity.dialogColor.isShowing());
        Intent poster = shadowOf(activity).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("#32CD32", poster.getStringExtra("hex"));
        assertEquals(View.GONE, activity.image_container.getVisibility());
        assertEquals("1:1", poster.getStringExtra("ratio"));
        assertTrue(poster.getBooleanExtra("loadUserFrame", false));
    }

    @Test
    public void withoutServerTheLoadingEndsWithAMessage() throws Exception {
        // With the stub stopped before the activity is built, the request fails; the loading
        // dialog must end up dismissed and a toast shown.
        server.stop();
        Robolectric.buildActivity(BackgroundActivity.class).setup();
        PosterCatActivityTest.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
