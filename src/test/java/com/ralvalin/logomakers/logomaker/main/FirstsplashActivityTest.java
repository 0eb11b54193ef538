package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Three slides that advance by themselves; Next opens the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class FirstsplashActivityTest {
    @Test
    public void slidesAdvanceAndNextOpensTheCatalogue() throws Exception {
        ActivityController<FirstsplashActivity> controller = Robolectric.buildActivity(FirstsplashActivity.class).setup();
        FirstsplashActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // the timer thread posts each advance to the main looper
        int shown = pager.getCurrentItem();
        assertTrue(TestSupport.waitFor(() -> pager.getCurrentItem() != shown));

        activity.findViewById(R.id.ll_next).performClick();
        assertEquals(PosterCatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // once the screen is gone, the timer posts no more advances
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(3200);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
