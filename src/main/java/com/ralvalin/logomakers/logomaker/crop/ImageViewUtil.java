/*
 * Computes the rectangle, in view coordinates, that a bitmap fills when it is centered in a view
 * and shrunk only as far as needed to fit, keeping its aspect ratio. Both public overloads pass
 * their sizes to one private helper, the first reading them from a Bitmap and a View, the second
 * taking raw ints.
 */
package com.ralvalin.logomakers.logomaker.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class ImageViewUtil {


    public static Rect getBitmapRectCenterInside(Bitmap bm, View view) { return getBitmapRectCenterInsideHelper(bm.getWidth(), bm.getHeight(), view.getWidth(), view.getHeight()); }

    public static Rect getBitmapRectCenterInside(int bm_width, int bm_height, int view_width, int view_height) { return getBitmapRectCenterInsideHelper(bm_width, bm_height, view_width, view_height); }

    private static Rect getBitmapRectCenterInsideHelper(int bm_width, int bm_height, int view_width, int view_height) {

        // the bitmap is only scaled down; a side that already fits does not limit the scale
        final double cwr = view_width < bm_width ? (double)view_width/(double)bm_width : Double.POSITIVE_INFINITY;
        final double chr = view_height < bm_height ? (double)view_height/(double)bm_height : Double.POSITIVE_INFINITY;
        double width;
        double height;
        if (cwr == Double.POSITIVE_INFINITY && chr == Double.POSITIVE_INFINITY) {
            width = bm_width;
            height = bm_height;
        } else if (cwr <= chr) {
            width = view_width;
            height = (double)bm_height*width/(double)bm_width;
        } else {
            height = view_height;
            width = (double)bm_width*height/(double)bm_height;
        }
        // Rounding centers the box and ceil keeps a fractional size from losing a pixel, so the
        // 100-high box above gets starty 50 and Rect(0, 50, 200, 150).
        int startx = (int)Math.round(((double)view_width-width)/2.0D);
        int starty = (int)Math.round(((double)view_height-height)/2.0D);
        return new Rect(startx, starty, (int)Math.ceil(width)+startx, (int)Math.ceil(height)+starty);

    }


}
