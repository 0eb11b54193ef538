package com.ralvalin.logomakers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch counter, kept in preferences. SplashActivity adds one per launch; 1 means the first.
 */
public class SharedPreference {

    private static final String PREFS_NAME = "launch_prefs";
    private static final String KEY_COUNT = "count";

    /** The stored count, 0 before the first launch. */
    public static int getcount(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_COUNT, 0);
    }

    public static void savecount(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_COUNT, count);
        editor.commit();
    }
}
