// Stand-in for Google Mobile Ads' AdSize: an ad service that can't be had here; never fills.
package com.google.android.gms.ads;

/** Banner sizes; only the one the app asks for (320x50 dp). */
public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
