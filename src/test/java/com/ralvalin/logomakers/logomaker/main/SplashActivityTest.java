/*
 * Checks the splash routing with StubServerRule active. launch builds the activity, advances the
 * main looper by 2.5 s and returns the intent the splash started before finishing. The first
 * launch must route to onboarding, fill the static ad IDs from the network and write a date
 * preference. The second launch must route to the catalogue and leave that date as it was. Both
 * launches share one application, so the preference written by the first decides the second route.
 */
package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.ralvalin.logomakers.TestSupport;
import com.ralvalin.logomakers.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The splash stores the first launch, fetches the ad IDs and routes after 2.5 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2500 ms matches the routing delay; idling for less would leave the splash unfinished and
        // getNextStartedActivity null.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGoesToOnboardingLaterOnesToTheCatalogue() throws Exception {
        // The static field keeps its value between activity instances, so it is cleared first and
        // the wait below can only pass on a freshly fetched value.
        SplashActivity.banner_ad_idadmob = "";
        assertEquals(FirstsplashActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(TestSupport.waitFor(() -> !SplashActivity.banner_ad_idadmob.isEmpty()));
        assertNotEquals("YOUR_FB_BANNER_AD_ID", SplashActivity.banner_ad_id);
        // "date" is the fallback, so getting it back would mean the first launch stored nothing.
        String firstDate = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("date", "date");
        assertNotEquals("date", firstDate);

        Thread.sleep(1100); // a later launch keeps the first launch's date
        assertEquals(PosterCatActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(firstDate, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("date", "date"));
    }
}
