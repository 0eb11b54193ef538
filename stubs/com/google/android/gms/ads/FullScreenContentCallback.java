// Stand-in for Google Mobile Ads' FullScreenContentCallback: an ad service that can't be had here;
// never fills, so no full-screen ad ever calls these.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
