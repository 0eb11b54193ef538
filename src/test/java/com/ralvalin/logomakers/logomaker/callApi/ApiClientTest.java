/*
 * Sends ApiInterface calls to the stub server that StubServerRule starts for each test and writes
 * into ApiClient.BASE_URL, so the client built in setUp talks only to it. The first test uses
 * synchronous execute() to check that answers depend on the request: key, poster id, category and
 * sticker name. The second uses enqueue and pumps the main looper to see on which thread the
 * callback runs.
 */
package com.ralvalin.logomakers.logomaker.callApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvalin.logomakers.StubServerRule;
import com.ralvalin.logomakers.model.Get_setting;
import com.ralvalin.logomakers.model.PosterBG;
import com.ralvalin.logomakers.model.PosterWithList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public final StubServerRule server = new StubServerRule();
    ApiInterface api;

    @Before
    public void setUp() {
        api = ApiClient.getClient().create(ApiInterface.class);
    }

    @Test
    public void serverAnswersFromTheRequest() throws Exception {
        // backgrounds only with a key the server handed out
        String key = api.getPosterKey(1).execute().body().getKey();
        // Only a key handed out by getPosterKey opens the backgrounds; a made-up key gets 404, and
        // Retrofit leaves body() null for error codes.
        Response<PosterBG> bg = api.getBackgroundFull(key, 1).execute();
        assertEquals(2, bg.body().getThumbnail_bg().size());
        // Image URLs come back absolute, prefixed by the stub's own base URL.
        assertTrue(bg.body().getThumbnail_bg().get(0).getCategory_list().get(0).getImage_url().startsWith(server.baseUrl()));
        Response<PosterBG> badKey = api.getBackgroundFull("made-up", 1).execute();
        assertEquals(404, badKey.code());
        assertNull(badKey.body());

        // unknown poster id
        assertNull(api.getPosterDetail(999).execute().body());
        // Poster 101 is known to the stub and has two stickers.
        assertEquals(2, api.getPosterDetail(101).execute().body().getStickerLists().size());

        // a category's answer depends on the category asked for
        PosterWithList all = api.getPosterCatListFull(0).execute().body();
        // Category 0 gives both sections; category 2 gives the "Sale" section, whose first poster
        // id is 201.
        PosterWithList sale = api.getPosterCatListFull(2).execute().body();
        assertEquals(2, all.getLogus().size());
        assertEquals("Sale", sale.getLogus().get(0).getSub_name());
        assertEquals(201, sale.getLogus().get(0).getPoster_list().get(0).getPost_id());
        // Asking by "1" and by "Badges" must give different sticker lists.
        assertFalse(api.get_sticker("1").execute().body().getLogus().get(0).getS_image()
                .equals(api.get_sticker("Badges").execute().body().getLogus().get(0).getS_image()));
    }

    @Test
    public void callbacksRunOnTheMainThread() throws Exception {
        // Null means no callback has run yet; either callback sets it and ends the loop below.
        final AtomicReference<Boolean> onMain = new AtomicReference<>();
        ApiClient.getClient().create(ApiInterface.class).getsettings().enqueue(new Callback<Get_setting>() {
            @Override
            public void onResponse(Call<Get_setting> call, Response<Get_setting> response) {
                // True only when the callback runs on the main looper and the body parsed to the
                // stub's interstitial id.
                onMain.set(Looper.myLooper() == Looper.getMainLooper()
                        && "stub-fb-interstitial".equals(response.body().getLogus().get(0).getInterstital_ad_id_fb()));
            }

            @Override
            public void onFailure(Call<Get_setting> call, Throwable t) {
                onMain.set(false);
            }
        });
        // At most 500 rounds of 20 ms, about 10 s; the callback is posted to the main looper,
        // which Robolectric runs only when idle() is called.
        for (int i = 0; i < 500 && onMain.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, onMain.get());
    }
}
