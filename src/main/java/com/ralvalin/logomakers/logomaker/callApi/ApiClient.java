package com.ralvalin.logomakers.logomaker.callApi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's server. BASE_URL is the one setting of the server's address (runs and
 * tests point it at the stub server); the client is built again whenever it changed. Callbacks
 * run on the main thread, as on a device, because they touch views.
 */
public class ApiClient {

    public static String BASE_URL = "https://assets.example/Latest/LogoMakerLive/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !BASE_URL.equals(retrofitBaseUrl)) {
            retrofitBaseUrl = BASE_URL;
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
