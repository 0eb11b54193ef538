/*
 * Drives the picker that hands a background back to its caller instead of starting the editor. It
 * is opened with ratio 16:9, which must come back unchanged. Both sources, a server thumb and a
 * gallery pick, end in a UCrop intent that cropTo answers by writing a 120x90 PNG to the requested
 * output and delivering the result. assertReturned then reads the activity's result. A third test
 * stops StubServerRule before launch and expects the wait dialog to close and an error toast.
 */
package com.ralvalin.logomakers.logomaker.newClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.StubServerRule;
import com.ralvalin.logomakers.TestSupport;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** A server background or a gallery pick goes through UCrop and returns to the editor with the ratio. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectOtherBGActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private SelectOtherBGActivity activity;

    /**
     * The ratio extra is set here because assertReturned expects it echoed back in the result.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SelectOtherBGActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectOtherBGActivity.class).putExtra("ratio", "16:9")).setup().get();
    }

    /**
     * Writes a blank PNG of the given size at a file path; used both for the gallery source and
     * for the crop output.
     */
    static void png(String path, int w, int h) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Plays UCrop on the crop the activity started: writes a 120x90 PNG to its output URI. */
    private Uri cropTo(String input, int resultCode) throws Exception {
        // Only the most recently started intent is read, so this must run right after the action
        // that launched the crop.
        Intent ucrop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yalantis.ucrop.UCropActivity", ucrop.getComponent().getClassName());
        assertEquals(input, ucrop.getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
        Uri output = ucrop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // 120x90 differs from the 400x200 gallery source, so the size check in assertReturned
        // proves the returned file is this output and not the input.
        png(output.getPath(), 120, 90);
        shadowOf(activity).receiveResult(ucrop, resultCode, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // Idling runs whatever the result handling posts to the main looper before the caller
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return output;
    }

    /** The editor gets the cropped file as "profile", no colour, the incoming ratio. */
    private void assertReturned(Uri output) throws Exception {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(output.toString(), result.getStringExtra("profile"));
        assertEquals("16:9", result.getStringExtra("ratio"));
        assertEquals("", result.getStringExtra("color"));
        assertTrue(result.getBooleanExtra("loadUserFrame", false));
        try (FileInputStream in = new FileInputStream(output.getPath())) {
            Bitmap cropped = BitmapFactory.decodeStream(in);
            assertEquals(120, cropped.getWidth());
            assertEquals(90, cropped.getHeight());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverBackgroundIsCroppedAndReturned() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Three items are expected from the served list; the second one's crop input must be
        // bg2.png under the server's upload/BG path.
        SelectBGActivityTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        TestSupport.item(grid, 1).findViewById(R.id.cardview).performClick();
        assertReturned(cropTo(server.baseUrl() + "upload/BG/bg2.png", Activity.RESULT_OK));
    }

    @Test
    public void failedRequestClosesTheWaitDialogAndSaysSo() throws Exception {
        server.stop(); // BASE_URL names a closed port now: the call fails
        // Built without a ratio extra, since only the error path is checked here.
        activity = Robolectric.buildActivity(SelectOtherBGActivity.class).setup().get();
        Dialog wait = ShadowDialog.getLatestDialog();
        SelectBGActivityTest.waitFor(() -> !wait.isShowing());
        // The message is read through the activity, so the check follows the string resource
        // rather than a literal.
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickIsCroppedAndReturnedUnlessCancelled() throws Exception {
        // Both storage permissions are granted first, so the gallery click can go on to its
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(activity.getCacheDir(), "picked.png");
        png(picked.getPath(), 400, 200);
        // The cancel round runs first on the same activity: it must leave the screen open with no
        // result, and the OK round then shows that a retry still works.
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            activity.findViewById(R.id.ll_gallary).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser's answer carries the picked file's URI, which must reach UCrop as its
            // input.
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Uri output = cropTo(Uri.fromFile(picked).toString(), resultCode);
            if (resultCode == Activity.RESULT_CANCELED) {
                // RESULT_CANCELED is also the default code, so this passes as long as the
                // cancelled crop set no OK result.
                assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
                assertFalse(activity.isFinishing());
            } else {
                assertReturned(output);
            }
        }
    }
}
