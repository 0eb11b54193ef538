/*
 * Runs at each launch as a timed entry screen. It starts the ad and push-notification SDKs,
 * updates stored counters, fetches remote ad unit IDs in the background, and after 2.5 s routes to
 * the next screen. The route depends on a launch counter kept through SharedPreference: the first
 * launch goes to FirstsplashActivity and every later one to PosterCatActivity. The ad IDs live in
 * public static fields with placeholder defaults, so readers such as MyPosterActivity get whatever
 * value is present when they run. A failed or malformed settings response leaves the defaults in
 * place.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.SharedPreference;
import com.ralvalin.logomakers.Titanic;
import com.ralvalin.logomakers.logomaker.callApi.ApiClient;
import com.ralvalin.logomakers.logomaker.callApi.ApiInterface;
import com.ralvalin.logomakers.logomaker.utility.Config;
import com.ralvalin.logomakers.model.Get_setting;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    public static String app_author;
    /**
     * Launch count after this launch's increment; the delayed runnable routes on it.
     */
    int counter = 0;
    /**
     * Created without a Looper argument on the main thread, so the posted route runnable also runs
     * on the main thread.
     */
    Handler handler = new Handler();
    String dateFirst;
    public static String banner_ad_idadmob = "", interstital_ad_idadmob = "", banner_ad_id = "YOUR_FB_BANNER_AD_ID", interstital_ad_id = "YOUR_FB_INTERSTITIAL_AD_ID", native_ad_id = "YOUR_FB_NATIVE_AD_ID";
    public static String rewarded_ad_id = "YOUR_REWARDED_AD_ID";


    public static int appOpenCount;
    public static int Splascount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The completion callback is empty, so nothing waits for initialization before the screen
        // continues.
        MobileAds.initialize(SplashActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Written under "app_open" only while the incremented value is below 4, so the largest
        // value this code ever saves is 3.
        appOpenCount = Config.loadIntForAd(SplashActivity.this);
        appOpenCount++;
        if (appOpenCount < 4) {
            Config.SaveInt("app_open", appOpenCount, SplashActivity.this);
        }
        setContentView(R.layout.activity_slash);
        // Asynchronous: it returns at once, and the ad IDs change only when the response arrives,
        // which may be after the route runnable has fired.
        getsetting();

        Titanic titanic = new Titanic();
        titanic.start(findViewById(R.id.my_text_view));

        // Installs a VmPolicy with no detections enabled, replacing whatever policy was active for
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        dateFirst = Config.loadDateString(SplashActivity.this);
        // The timestamp is written only while the loaded value equals "date", ignoring case; any
        // other value is left untouched.
        if (dateFirst.equalsIgnoreCase("date")) {
            Config.SaveString("date", getCurrentTimeStamp(), SplashActivity.this);
        }
        // Incremented and saved before routing, so the first launch sees 1 and each later launch a
        // larger number.
        counter = SharedPreference.getcount(this);
        counter++;
        SharedPreference.savecount(this, counter);

        // After 2500 ms a counter of 1 opens FirstsplashActivity and any other value opens
        // PosterCatActivity; both branches finish this screen, so back does not return to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (counter == 1) {
                    Intent intent = new Intent(SplashActivity.this, FirstsplashActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, PosterCatActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2500);
    }

    /** Leaving within the 2.5 s drops the pending route, so no screen opens after the user left. */
    @Override
    protected void onDestroy() {
        // A null token matches every queued callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Formats the current time in the default time zone as year-month-day hours:minutes:seconds;
     * returns null only if formatting throws.
     */
    public String getCurrentTimeStamp() {
        String currentDateTime = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentTime = new Date();
            currentDateTime = dateFormat.format(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDateTime;
    }

    /**
     * Uses Retrofit's enqueue, so the callbacks run later and onCreate never blocks; failures are
     * ignored and the defaults stay.
     */
    public void getsetting() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Get_setting> call = apiService.getsettings();
        call.enqueue(new Callback<Get_setting>() {
            @Override
            public void onResponse(Call<Get_setting> call, Response<Get_setting> response) {
                try {
                    // Every value comes from the first element of getLogus(); a null body or empty
                    // list throws here, before any assignment, so all IDs keep their previous
                    // values.
                    Log.i("onResponse", "onResponse: " + response.body().getLogus().get(0).getBanner_ad_id());
                    banner_ad_idadmob = response.body().getLogus().get(0).getBanner_ad_id();
                    interstital_ad_idadmob = response.body().getLogus().get(0).getInterstital_ad_id();
                    banner_ad_id = response.body().getLogus().get(0).getBanner_ad_id_fb();
                    interstital_ad_id = response.body().getLogus().get(0).getInterstital_ad_id_fb();
                    native_ad_id = response.body().getLogus().get(0).getNative_ad_id_ios();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Get_setting> call, Throwable t) {

            }
        });
    }
}
