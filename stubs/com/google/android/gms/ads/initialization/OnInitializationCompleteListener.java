// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: an ad service that can't be had
// here; never fills.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
