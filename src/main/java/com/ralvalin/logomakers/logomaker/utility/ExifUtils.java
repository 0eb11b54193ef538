/*
 * Converts the EXIF orientation tag of the image at a path into a rotation of 0, 90, 180 or 270
 * degrees. A missing tag, an unreadable file or a non-numeric value yields 0, through either the
 * empty check or the catch-all.
 */
package com.ralvalin.logomakers.logomaker.utility;

import android.media.ExifInterface;
import android.text.TextUtils;

public class ExifUtils {


    /**
     * The private constructor prevents instantiation, so the class offers only its static method.
     */
    private ExifUtils() {
    }

    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            String rotationAmount = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (!TextUtils.isEmpty(rotationAmount)) {
                int rotationParam = Integer.parseInt(rotationAmount);
                switch (rotationParam) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        return 0;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    // Mirrored or transposed orientations return the
                    // ExifInterface.ORIENTATION_UNDEFINED constant instead of a degree value.
                    default:
                        return ExifInterface.ORIENTATION_UNDEFINED;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

}
