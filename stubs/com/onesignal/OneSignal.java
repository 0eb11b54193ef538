// Stand-in for the OneSignal SDK: a push sign-up service that can't be had here; init() signs up
// nothing. (Push messages themselves come through the app's own firebase messaging service.)
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public void init() {
        }
    }
}
