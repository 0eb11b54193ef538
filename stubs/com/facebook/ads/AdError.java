// Stand-in for the Facebook Audience Network SDK's AdError: an ad service that can't be had here; never fills.
package com.facebook.ads;

/** Why a load failed; the stand-in only ever reports NO_FILL. */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
