// Stand-in for Google Mobile Ads' InitializationStatus: an ad service that can't be had here; never fills.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
