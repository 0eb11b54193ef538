// Stand-in for the Facebook Audience Network SDK's Ad: an ad service that can't be had here; never fills.
package com.facebook.ads;

/** An ad, as the listener callbacks name it. */
public interface Ad {
}
