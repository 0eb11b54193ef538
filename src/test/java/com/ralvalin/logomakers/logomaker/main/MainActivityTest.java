/*
 * Checks MainActivity's start-up work and its menu tiles. startLoaded builds the activity and
 * polls until the loading text is gone, the menu layout shows and a FREESTYLE template exists,
 * because copying and seeding end after setup returns. Seeding depends on the isDataStored and
 * isSaleAndSportDataStored preferences and on the shared DatabaseHandler, so a second start in the
 * same test must not seed again. Without granted permissions the activity asks with request code
 * 100, and it asks again after a partial denial.
 */
package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.TestSupport;
import com.ralvalin.logomakers.logomaker.create.DatabaseHandler;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.logomaker.newClass.MyPosterActivity;
import com.ralvalin.logomakers.logomaker.newClass.SelectBGActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The home menu copies the stickers, seeds FREESTYLE once, asks for permissions, opens its tiles. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three permissions the activity asks for. Results are matched to names by index, so the
     * last test's result array follows this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static MainActivity startLoaded() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fails after the wait instead of hanging. The FREESTYLE check makes sure the database
        // seeding is done, not only the view changes.
        assertTrue("loading ends", TestSupport.waitFor(() -> activity.findViewById(R.id.txt_load).getVisibility() == View.GONE
                && activity.findViewById(R.id.layView).getVisibility() == View.VISIBLE
                && DatabaseHandler.getDbHandler(activity).getTemplateListDes("FREESTYLE").size() > 0));
        return activity;
    }

    @Test
    public void firstStartCopiesStickersAndSeedsTheTemplateOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first test relies on all three being granted before the activity starts.
        shadowOf(app).grantPermissions(PERMISSIONS);
        startLoaded();
        // Seven sticker files land in the category1 folder; a non-empty bh7.png shows the bytes
        // were written, not just the names.
        assertEquals(7, Constants.getSaveFileLocation("category1").listFiles().length);
        assertTrue(new File(Constants.getSaveFileLocation("category1"), "bh7.png").length() > 0);
        DatabaseHandler db = DatabaseHandler.getDbHandler(app);
        ArrayList<TemplateInfo> seeded = db.getTemplateListDes("FREESTYLE");
        assertEquals(1, seeded.size());
        // The one seeded template carries 4 stickers and 8 texts.
        assertEquals(4, db.getComponentInfoList(seeded.get(0).getTEMPLATE_ID(), "STICKER").size());
        assertEquals(8, db.getTextInfoList(seeded.get(0).getTEMPLATE_ID()).size());

        // A second start on the same preferences and database must leave the FREESTYLE count at 1.
        MainActivity second = startLoaded();
        assertEquals(1, db.getTemplateListDes("FREESTYLE").size());

        second.findViewById(R.id.lay_template).performClick();
        assertEquals(PosterCatActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        second.findViewById(R.id.lay_photos).performClick();
        assertEquals(MyPosterActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        second.findViewById(R.id.lay_poster).performClick();
        assertEquals(SelectBGActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        second.findViewById(R.id.iv_share).performClick();
        // The share tile starts a chooser. The real share intent sits in its EXTRA_INTENT, and its
        // text ends with "id=" and the package name.
        Intent share = shadowOf(second).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        second.onBackPressed();
        // Back shows a dialog first.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // offline, a tile only says so
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Both mobile and Wi-Fi are marked disconnected, so no network type reports a
            // connection.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        second.findViewById(R.id.lay_template).performClick();
        assertEquals("internet connection required!", ShadowToast.getTextOfLatestToast());
        // Offline, the template tile only shows a toast and starts no screen.
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void anInstallSeededBeforeDropsItsFridayTemplatesOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Marks the first data as stored but not the later sale-and-sport data, which sends
        // start-up down its upgrade branch.
        prefs.edit().putBoolean("isDataStored", true).putBoolean("isSaleAndSportDataStored", false).commit();
        DatabaseHandler db = DatabaseHandler.getDbHandler(app);
        // A FRIDAY row and a USER row: only the FRIDAY one may be dropped.
        db.insertTemplateRow(new TemplateInfo("t", "", "1:1", "Color", "", "FRIDAY", "", "#ffffff", "", 0, 0));
        db.insertTemplateRow(new TemplateInfo("thumb", "", "1:1", "Color", "", "USER", "", "#ffffff", "", 0, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The flag turning true marks the upgrade work as done. startLoaded can't be used here
        // because no FREESTYLE seed happens.
        assertTrue(TestSupport.waitFor(() -> prefs.getBoolean("isSaleAndSportDataStored", false)));
        assertEquals(0, db.getTemplateListDes("FRIDAY").size());
        assertEquals(1, db.getTemplateListDes("USER").size());
        // isDataStored is already true, so the FREESTYLE seed is skipped.
        assertEquals(0, db.getTemplateListDes("FREESTYLE").size());
    }

    @Test
    public void withoutPermissionsItAsksAgainUntilGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing granted, setup itself issues the request, with code 100.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // the system's answer: the camera granted, the storage denied
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // The request went out as an intent started for result. Answering it with names and
        // per-name results reaches the activity's permission callback.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // After the denial, a new request for all three names follows.
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").length);
    }
}
