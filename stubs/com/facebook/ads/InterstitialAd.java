// Stand-in for the Facebook Audience Network SDK's InterstitialAd: an ad service that can't be had
// here; never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd() reports AdError.NO_FILL to the listener's onError a second later on the main thread,
 * never synchronously (some callers load again on every error); isAdLoaded() stays false.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        }, 1000);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public boolean show() {
        return false;
    }

    /** Drops a pending answer, as a destroyed ad reports nothing more. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
