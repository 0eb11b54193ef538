package com.ralvalin.logomakers.logomaker.callApi;

import com.ralvalin.logomakers.model.Background_model;
import com.ralvalin.logomakers.model.Get_setting;
import com.ralvalin.logomakers.model.MainPoster;
import com.ralvalin.logomakers.model.PosterBG;
import com.ralvalin.logomakers.model.PosterKey;
import com.ralvalin.logomakers.model.PosterThumb;
import com.ralvalin.logomakers.model.PosterWithList;
import com.ralvalin.logomakers.model.Sticker_Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's calls, relative to ApiClient.BASE_URL. An unknown category, poster id or key is
 * answered with an error status, which leaves response.body() null.
 */
public interface ApiInterface {

    @GET("api/settings")
    Call<Get_setting> getsettings();

    /** cat_id 0 lists every poster category, any other id only that one. */
    @GET("api/poster_categories")
    Call<PosterWithList> getPosterCatListFull(@Query("cat_id") int catId);

    @GET("api/background_category")
    Call<Background_model> get_background_category(@Query("bg_cat_id") String bgCatId);

    @GET("api/stickers")
    Call<Sticker_Model> get_sticker(@Query("category") String categoryName);

    /** Hands out a key that getBackgroundFull asks for. */
    @GET("api/poster_key")
    Call<PosterKey> getPosterKey(@Query("type") int type);

    @GET("api/backgrounds")
    Call<PosterBG> getBackgroundFull(@Query("key") String key, @Query("page") int page);

    @GET("api/poster_thumbs")
    Call<PosterThumb> getPosterThumbList(@Query("api_key") String apiKey, @Query("page") int page, @Query("cat_id") int catId);

    @GET("api/poster")
    Call<MainPoster> getPosterDetail(@Query("post_id") int postId);
}
