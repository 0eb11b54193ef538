/*
 * Application subclass that exposes itself through a static field and holds two kinds of
 * process-wide state: login and remember-me values kept in the private preference file named by
 * prefName, and one lazily created Volley request queue. Each preference getter and setter reopens
 * that file and reassigns the preferences field, so callers only need the application to exist.
 * Requests go through addToRequestQueue, which tags them and hands them to the shared queue.
 */
package com.ralvalin.logomakers.logomaker.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {

    /**
     * Set in the constructor, so it is null until the platform has created this class, which it
     * does before any activity or service starts.
     */
    public static MyApplication instance ;

    public static MyApplication getAppInstance() {
        return instance;
    }

    public MyApplication() {
        instance = this;
    }



    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    /**
     * Every preference method below reads or writes this one file, opened in private mode.
     */
    public String prefName = "video";
    public SharedPreferences preferences,LastPositionHolder;

    public void saveIsRemember(boolean IsRemember){
        preferences=getSharedPreferences(prefName,MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IsLoggedRemember", IsRemember);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        editor.apply();
    }

    public boolean getIsRemember(){
        preferences = getSharedPreferences(prefName,MODE_PRIVATE);
        return preferences.getBoolean("IsLoggedRemember", false);
    }

    public void saveRemember(String RememberEmail,String RememberPassword){
        preferences=getSharedPreferences(prefName,MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("remember_email", RememberEmail);
        editor.putString("remember_password", RememberPassword);
        editor.apply();
    }
    public String getRememberEmail(){
        preferences = getSharedPreferences(prefName,MODE_PRIVATE);
        return preferences.getString("remember_email", "");
    }
    public String getRememberPassword(){
        preferences = getSharedPreferences(prefName,MODE_PRIVATE);
        return preferences.getString("remember_password", "");
    }

    public void saveIsLogin(boolean isLogin){
        preferences=getSharedPreferences(prefName,MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IsLoggedIn", isLogin);
        editor.apply();
    }

    public boolean getIsLogin(){
        preferences = getSharedPreferences(prefName,MODE_PRIVATE);
        return preferences.getBoolean("IsLoggedIn", false);
    }

    public void saveLogin(String user_id,String user_name,String email){
        preferences=getSharedPreferences(prefName,MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_id", user_id);
        editor.putString("user_name", user_name);
        editor.putString("email", email);
        editor.apply();
    }

    /**
     * Defaults to "0" when no login was saved, while the other string getters default to the empty
     * string.
     */
    public  String getUserId_2(){
        preferences = getSharedPreferences(prefName,MODE_PRIVATE);
        return preferences.getString("user_id", "0");
    }

    public  String getUserName(){
        preferences = getSharedPreferences(prefName,MODE_PRIVATE);
        return preferences.getString("user_name", "");
    }

    public  String getUserEmail(){
        preferences = getSharedPreferences(prefName,MODE_PRIVATE);
        return preferences.getString("email", "");
    }




    private static final Object TAG = "cds";

    private RequestQueue mRequestQueue;

    /**
     * Built on first use from the application context, so the queue is tied to the process rather
     * than to any one activity.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, which lets a single cancelAll with that tag drop all of
        // them together.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing if nothing was ever queued, because the queue is only created inside
        // getRequestQueue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
