// Stand-in for the Facebook Audience Network SDK's banner AdView: an ad service that can't be had
// here; never fills, so the view shows nothing and takes no room.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No listener can be set on this view, so a load that never fills reports nothing. */
    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
