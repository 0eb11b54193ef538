/*
 * Checks how CheckBilling.onCreate turns the purchases registered with IabHelper into boolean
 * flags in the default preferences and a "purchase" string in the MY_PREFS_NAME file. Each check
 * builds a new CheckBilling, runs it with the application context, then idles the main looper so
 * work posted there is done before the assertions. IabHelper keeps its test purchases in static
 * state. tearDown clears them after each test, and inside one test they add up.
 */
package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ralvalin.logomakers.logomaker.util.IabHelper;
import com.ralvalin.logomakers.logomaker.util.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The purchases check asks the billing stand-in and writes the flags into preferences. */
@RunWith(RobolectricTestRunner.class)
public class CheckBillingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the flags the check writes: isAdsDisabled, removeWatermark, isMSPurchased and
     * isBFDPurchased.
     */
    private final SharedPreferences flags = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * A separate private file whose "purchase" mark is "yes" only when the subscription purchase
     * is present.
     */
    private final SharedPreferences marks = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        // Without this, purchases added in one test would still be returned in the next.
        IabHelper.clearTestPurchases();
    }

    private void check() {
        new CheckBilling().onCreate(context);
        // Runs what the check posted to the main looper; asserting before this could read values
        // from before the check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nothingBoughtClearsThePaidFlags() {
        // True values are stored first so the test shows the check writes false rather than
        // leaving the keys alone.
        flags.edit().putBoolean("removeWatermark", true).commit();
        marks.edit().putString("purchase", "yes").commit();
        check();
        // A getter default of true makes a missing key fail, so false must really have been
        // written.
        assertFalse(flags.getBoolean("isAdsDisabled", true));
        assertFalse(flags.getBoolean("removeWatermark", true));
        assertFalse(flags.getBoolean("isMSPurchased", true));
        // With nothing bought the mark is removed, not left as "yes".
        assertNull(marks.getString("purchase", null));
    }

    @Test
    public void designPackRemovesWatermarkAndSubscriptionRemovesAds() {
        IabHelper.addTestPurchase(new Purchase("com.ralvalin.logomakers.blackfridaydesigns"));
        check();
        assertTrue(flags.getBoolean("isBFDPurchased", false) && flags.getBoolean("removeWatermark", false));
        assertFalse(flags.getBoolean("isAdsDisabled", true));
        assertNull(marks.getString("purchase", null));

        // The design pack from the first step is still registered, so this check sees both
        // purchases.
        IabHelper.addTestPurchase(new Purchase("postermonth"));
        check();
        assertTrue(flags.getBoolean("isMSPurchased", false) && flags.getBoolean("isAdsDisabled", false));
        assertEquals("yes", marks.getString("purchase", null));
    }
}
