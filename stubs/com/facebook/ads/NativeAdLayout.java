// Stand-in for the Facebook Audience Network SDK's NativeAdLayout: an ad service that can't be had
// here; never fills, so this container never gets an ad and shows only what a layout puts in it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
