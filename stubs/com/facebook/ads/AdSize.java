// Stand-in for the Facebook Audience Network SDK's AdSize: an ad service that can't be had here; never fills.
package com.facebook.ads;

/** Banner sizes; only the one the app asks for (a banner 50 dp high). */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
