/*
 * Checks two image helpers on real files and plain numbers. jpegWithOrientation writes a small
 * JPEG and, for a positive value, stamps that EXIF orientation on it. getExifRotation is then read
 * back for rotated, flipped, untagged and absent files. getBitmapRectCenterInside is checked for a
 * wide, a tall and a small bitmap inside a 1000x1000 view.
 */
package com.ralvalin.logomakers.logomaker.utility;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.ralvalin.logomakers.logomaker.crop.ImageViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** ExifUtils.getExifRotation and ImageViewUtil.getBitmapRectCenterInside. */
@RunWith(RobolectricTestRunner.class)
public class ImageHelpersTest {

    private static String jpegWithOrientation(int orientation) throws Exception {
        File file = File.createTempFile("exif", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Zero skips the tag entirely, giving an untagged file rather than one with an explicit
        // zero value.
        if (orientation > 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file.getPath();
    }

    @Test
    public void exifOrientationMapsToClockwiseDegrees() throws Exception {
        assertEquals(90, ExifUtils.getExifRotation(jpegWithOrientation(ExifInterface.ORIENTATION_ROTATE_90)));
        assertEquals(180, ExifUtils.getExifRotation(jpegWithOrientation(ExifInterface.ORIENTATION_ROTATE_180)));
        assertEquals(270, ExifUtils.getExifRotation(jpegWithOrientation(ExifInterface.ORIENTATION_ROTATE_270)));
        // flipped, no tag, no file: 0
        assertEquals(0, ExifUtils.getExifRotation(jpegWithOrientation(ExifInterface.ORIENTATION_FLIP_HORIZONTAL)));
        assertEquals(0, ExifUtils.getExifRotation(jpegWithOrientation(0)));
        // A path with no file behind it yields 0 instead of throwing.
        assertEquals(0, ExifUtils.getExifRotation("/no/such/file.jpg"));
    }

    /**
     * A bitmap that already fits is not enlarged: a 200x100 bitmap centres at (1000-200)/2 = 400
     * and (1000-100)/2 = 450.
     */
    @Test
    public void centerInsideScalesDownOnlyAndCenters() {
        // 2000x1000 scales by 0.5 to 1000x500, and (1000-500)/2 = 250 centres it vertically; the
        // tall case below is the same with the axes swapped.
        assertEquals(new Rect(0, 250, 1000, 750), ImageViewUtil.getBitmapRectCenterInside(2000, 1000, 1000, 1000));
        assertEquals(new Rect(250, 0, 750, 1000), ImageViewUtil.getBitmapRectCenterInside(1000, 2000, 1000, 1000));
        // a bitmap that fits keeps its size
        assertEquals(new Rect(400, 450, 600, 550), ImageViewUtil.getBitmapRectCenterInside(200, 100, 1000, 1000));
    }
}
