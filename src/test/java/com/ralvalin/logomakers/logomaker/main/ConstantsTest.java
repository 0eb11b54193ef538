package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Design coordinates (a poster 1080 wide) to pixels of the poster fitted into the screen area. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @After
    public void reset() {
        Constants.currentScreenWidth = 0;
        Constants.currentScreenHeight = 0;
        Constants.aspectRatioWidth = 1;
        Constants.aspectRatioHeight = 1;
    }

    @Test
    public void scalesByThePosterThatFitsTheScreen() {
        Constants.currentScreenWidth = 540;
        Constants.currentScreenHeight = 800;
        // 1:1 and 16:9 are bound by the width: 540 / 1080
        Constants.aspectRatioWidth = 1;
        Constants.aspectRatioHeight = 1;
        assertEquals(270f, Constants.getNewX(540f), 0.01f);
        assertEquals(540, Constants.getNewHeight(1080f));
        Constants.aspectRatioWidth = 16;
        Constants.aspectRatioHeight = 9;
        assertEquals(50f, Constants.getNewY(100f), 0.01f);
        assertEquals(303, Constants.getNewHeight(607.5f));
        // 9:16 is bound by the height: the poster is 450 x 800, its design height 1920
        Constants.aspectRatioWidth = 9;
        Constants.aspectRatioHeight = 16;
        assertEquals(800, Constants.getNewHeight(1920f));
        assertEquals(450, Constants.getNewWidth(1080f));
    }
}
