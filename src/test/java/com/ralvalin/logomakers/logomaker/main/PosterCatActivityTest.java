/*
 * Checks PosterCatActivity against the StubServerRule server, reached through ApiClient. The first
 * test waits for the section adapter and reads each section's title and inner poster list. It then
 * checks that a poster tap and the see-more dialog both start PosterActivity with pos_id, cat_id
 * and Temp_Type MY_TEMP. The second test stops the server first and uses settle to wait out the
 * failed call. It then covers the three cards, the share chooser and the timed double-back exit.
 * next and assertOpensPoster take the next started intent, so each call uses up one started
 * activity.
 */
package com.ralvalin.logomakers.logomaker.main;

import static com.ralvalin.logomakers.TestSupport.item;
import static com.ralvalin.logomakers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.newClass.MyPosterActivity;
import com.ralvalin.logomakers.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The catalogue shows each category with its posters; posters, see-more and cards open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PosterCatActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Nothing started means a null intent, and the test fails right here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void assertOpensPoster(Activity activity, int posId, int catId) {
        Intent intent = next(activity, PosterActivity.class);
        // Defaults of -1 make a missing extra fail.
        assertEquals(posId, intent.getIntExtra("pos_id", -1));
        assertEquals(catId, intent.getIntExtra("cat_id", -1));
        assertEquals("MY_TEMP", intent.getStringExtra("Temp_Type"));
    }

    /** Waits until every server call has answered and its callback has run on the main looper. */
    static void settle() throws Exception {
        // ApiClient's Retrofit client uses OkHttp as its call factory, so its dispatcher reports
        // calls still in flight.
        OkHttpClient http = (OkHttpClient) ApiClient.getClient().callFactory();
        assertTrue(waitFor(() -> http.dispatcher().runningCallsCount() == 0));
        // Callbacks are posted to the main looper after the HTTP call ends, and idling runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesShowTheirPostersAndATapOrSeeMoreOpensThePoster() throws Exception {
        PosterCatActivity activity = Robolectric.buildActivity(PosterCatActivity.class).setup().get();
        RecyclerView sections = activity.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> sections.getAdapter() != null));
        // The server offers two categories with three posters each.
        assertEquals(2, sections.getAdapter().getItemCount());
        String[] titles = {"BUSINESS", "SALE"};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], ((TextView) item(sections, i).findViewById(R.id.snapTextView)).getText().toString());
            assertEquals(3, ((RecyclerView) item(sections, i).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }

        RecyclerView sale = item(sections, 1).findViewById(R.id.recyclerView);
        item(sale, 1).findViewById(R.id.imageView).performClick();
        // The second poster in SALE opens poster 202 of category 2.
        assertOpensPoster(activity, 202, 2);

        item(sections, 0).findViewById(R.id.seeMoreTextView).performClick();
        assertTrue(activity.dialog.isShowing());
        RecyclerView more = activity.dialog.findViewById(R.id.rv_sub_list);
        assertEquals(3, more.getAdapter().getItemCount());
        item(more, 2).findViewById(R.id.iv_thumb).performClick();
        // Tapping a poster in the see-more list dismisses the dialog and then opens that poster.
        assertFalse(activity.dialog.isShowing());
        assertOpensPoster(activity, 103, 1);
    }

    @Test
    public void withoutServerItStaysEmptyCardsOpenTheirScreensAndBackTwiceExits() throws Exception {
        server.stop(); // BASE_URL names a closed port now: the call fails
        PosterCatActivity activity = Robolectric.buildActivity(PosterCatActivity.class).setup().get();
        settle();
        // The call failed, so no adapter is ever set.
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading ends with a message
        // The toast that ends the loading.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.card_create).performClick();
        next(activity, BackgroundActivity.class);
        activity.findViewById(R.id.card_save).performClick();
        next(activity, MyPosterActivity.class);
        activity.findViewById(R.id.card_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms runs past the window after the first back. The next back then counts as
        // a first press again, and only the third one finishes.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS); // too late: this back counts as a first one
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
