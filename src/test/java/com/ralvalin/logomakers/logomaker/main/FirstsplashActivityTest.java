package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: three slides that advance by themselves; Next opens the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class FirstsplashActivityTest {
    @Test
    public void slidesAdvanceAndNextOpensTheCatalogue() throws Exception {
        FirstsplashActivity activity = Robolectric.buildActivity(FirstsplashActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // the timer thread posts each advance to the main looper
        int shown = pager.getCurrentItem();
        assertTrue(TestSupport.waitFor(() -> pager.getCurrentItem() != shown));

        activity.findViewById(R.id.ll_next).performClick();
        assertEquals(PosterCatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.timer.cancel();
    }
}
