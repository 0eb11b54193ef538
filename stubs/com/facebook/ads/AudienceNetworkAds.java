// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: an ad service that can't be
// had here; never fills. There is nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
