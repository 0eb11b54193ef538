// Stand-in for the Facebook Audience Network SDK's NativeBannerAd: an ad service that can't be had
// here; never fills. The app only declares a field of this type.
package com.facebook.ads;

public class NativeBannerAd implements Ad {
}
