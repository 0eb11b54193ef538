/*
 * Static holder for ad unit IDs, ad status flags and app metadata, plus helpers around the app's
 * default SharedPreferences, a network check and two banner-ad loaders. Every preference helper
 * fetches the default preferences from the application context and stores them in the shared
 * static sharedPreferences field. It then either reads a fixed key with a default or writes the
 * given key with commit. A value written by a save helper is read back by the loader that uses the
 * same key.
 */
package com.ralvalin.logomakers.logomaker.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.ralvalin.logomakers.logomaker.main.SplashActivity;

public class Config {


     public static String ad_unit_id=" ";
    public static String InterstitalAdunitID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String NativeUnitID;
    public static String BannerAdunitID =" ";
    public static String RewardVideoUnitID ="YOUR_REWARD_VIDEO_AD_UNIT_ID";

    public static String AdmobAppID = " ";

    public static String StartappID = " ";



    /**
     * All seven status fields start at 2 and are public and mutable, so any class can change them
     * at run time.
     */
    public static int splashAdStatus = 2, interstitalAdStatus = 2, bannerAdStatus = 2, rewardStatus = 2, nativeAdStatus = 2, sliderAdStatus = 2, returnAdStatus = 2;
    public static String application_id = " ";
    public static String created = " ";
    public static String updated = " ";
    /**
     * Reassigned by every helper below, so it only holds the most recently fetched preferences
     * object.
     */
    public static SharedPreferences sharedPreferences;


    /**
     * commit writes synchronously and its boolean result is ignored; SaveBool and SaveString
     * follow the same pattern.
     */
    public static void SaveInt(String key, int value, Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns the stored "app_open" count, or 0 if it was never saved.
     */
    public static int loadIntForAd(Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getInt("app_open", 0);
    }

    public static void SaveBool(String key, Boolean value, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * The in_app_purchase flag defaults to false, so an install with no saved value is treated as
     * not purchased.
     */
    public static boolean loadBoolPurchase(Context context){
        boolean loadboolvalue = false;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        loadboolvalue = sharedPreferences.getBoolean("in_app_purchase", false);
        return loadboolvalue;
    }
    public static boolean loadBoolTempVideoAd(Context context){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean("video_ad", false);
    }
    public static boolean loadBoolPosterVideoAd(Context context){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean("video_ad_poster", false);
    }

    public static boolean loadBoolRate(Context context){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean("rate_us", false);
    }
    public static boolean loadBoolRateLater(Context context){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean("flag_rate_later", false);
    }

    /**
     * LoadInt and loadint both read the "count" key with default 0, so they always return the same
     * value.
     */
    public static int LoadInt(Activity context){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getInt("count", 0);
    }

    /**
     * Reads "isAccepted" as an int, 0 when absent.
     */
    public static int LoadIntPo(Activity context){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getInt("isAccepted", 0);
    }


    /**
     * Adds a StartApp banner to mainLayout, sized to its content and centered horizontally by a
     * RelativeLayout rule.
     */
    public static void loadStartappBannerAd(Context context, RelativeLayout mainLayout) {
        Banner startAppBanner = new Banner(context);
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainLayout.addView(startAppBanner, bannerParameters);
    }

    public static void SaveString(String key, String value, Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Each ID loader returns the stored string, or the placeholder literal given as its default
     * when the key was never saved.
     */
    public static String loadBannerAdunitIDPre(Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getString("banner", "YOUR_BANNER_AD_UNIT_ID");
    }

    public static String loadInterstitalAdunitIDPre(Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getString("interstital", "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }

    public static String loadRewardVideoUnitIDPre(Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getString("rewardvideo", "YOUR_REWARD_VIDEO_AD_UNIT_ID");
    }

    public static String loadStartappIDPre(Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getString("startappID", "YOUR_STARTAPP_ID");
    }

    /**
     * Returns the literal "date" when no date has been stored.
     */
    public static String loadDateString(Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getString("date", "date");
    }

    public static int loadint(Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getInt("count", 0);
    }

    /**
     * Returns the stored token, or "abc" when none has been saved.
     */
    public static String LoadFireBaseString(Activity context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getString("token", "abc");
    }

    /**
     * Reports whether any network known to ConnectivityManager is in the CONNECTED state. It
     * returns false when the service or its network list is unavailable, and when the list is
     * empty.
     */
    public static boolean isNetworkAvailable(Context context) {

        boolean result = false;
        int i;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            result = false;
        } else {


            final NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos == null) {
                result = false;
            } else {

                // Stops at the first CONNECTED entry. For networks {DISCONNECTED, CONNECTED}, the
                // result is true after the second pass.
                for (i = 0; i < networkInfos.length; i++) {


                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                        break;
                    }
                    result = false;

                }

            }
        }


        return result;
    }
    /**
     * Builds a standard-size AdMob banner and starts loading it with an empty AdRequest, then adds
     * it to mainLayout. Its unit ID is read from SplashActivity.banner_ad_idadmob at call time, so
     * the value held then is the one used.
     */
    public static void loadAdmobBannerAd(Context context, LinearLayout mainLayout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SplashActivity.banner_ad_idadmob);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainLayout.addView(adView, bannerParameters);
    }

}
