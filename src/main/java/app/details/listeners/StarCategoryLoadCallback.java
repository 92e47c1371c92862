/*
 * Retrofit callback for one star category page. A body is Base64-decoded to UTF-8 text, decoded
 * again with ApiClient.decode and AppConfig.dataKey, and its data array becomes MovieItem objects
 * appended to the activity's shared movieList. The listener then receives that same whole list,
 * not just the new page. Every failure path reports a message through onError instead.
 */
package app.details.listeners;

import android.util.Base64;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;

import app.callbacks.MovieListCallback;
import app.config.AppConfig;
import app.models.MovieItem;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes a star category page like the category callbacks do, appends its items to
 * activity.movieList and hands that list to the listener.
 */
public class StarCategoryLoadCallback implements Callback<ResponseBody> {
    public final Nabhujayai_StarCategoryActivity_NK activity;
    public final MovieListCallback listener;

    public StarCategoryLoadCallback(Nabhujayai_StarCategoryActivity_NK activity, MovieListCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx reply reports the HTTP status message and leaves movieList untouched.
        if (!response.isSuccessful()) {
            this.listener.onError(response.message());
            return;
        }
        try {
            String actualData = new String(Base64.decode(response.body().string(), Base64.DEFAULT), "UTF-8");
            // The decoded text must be a JSON object holding a data array; anything else ends in
            // onError.
            JSONArray jsonArray = new JSONObject(c.t.a.ApiClient.decode(actualData, AppConfig.dataKey)).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                // Every field is read with getString, so a single missing key throws
                // JSONException; items added before that one stay in movieList while onError is
                // reported.
                this.activity.movieList.add(new MovieItem(o.getString("name"), o.getString("alias"), o.getString("cover"),
                        o.getString("backdrop"), o.getString("description"), o.getString("director"), o.getString("star"),
                        o.getString("tvshow"), o.getString("rating"), o.getString("tags"), o.getString("subtitle"),
                        o.getString("duration"), o.getString("releaseDate"), o.getString("trailer"), o.getString("quality"),
                        o.getString("year"), o.getString("episodesCount"), o.getString("imdb"), o.getString("trakt"),
                        o.getString("season")));
            }
            // The whole accumulated list is passed, so with 20 items per page the second page
            // delivers 40; a listener that compares sizes, as StarCategoryPageListener does, sees
            // the total.
            this.listener.onLoaded(this.activity.movieList);
        } catch (IOException | JSONException | IllegalArgumentException e) {
            // e.getMessage() can be null, so onError has to accept a null message.
            this.listener.onError(e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network or conversion failures report the throwable's message and leave movieList as it
        // was.
        this.listener.onError(t.getMessage());
    }
}
