/*
 * Handles the responses to search requests on the search screen. Each body is Base64-decoded, read
 * as UTF-8 and passed through c.t.a.ApiClient.decode with AppConfig.dataKey, and each entry of the
 * JSON "data" array is appended as a MovieItem to the activity's movieList. After that it notifies
 * tvAdapter or gridAdapter, chosen by the static isTv flag, and stops swipeRefresh. loading is set
 * to true when nothing has been found or the server refuses, and back to false otherwise, and
 * onFailure moves the page number back by one.
 */
package app.details.listeners;

import android.util.Base64;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;

import app.config.AppConfig;
import app.models.MovieItem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchLoadCallback implements Callback<ResponseBody> {

    public final Nabhujayai_SearchActivity_NK activity;


    public SearchLoadCallback(Nabhujayai_SearchActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-success response sets loading to true, which stops paging, and stops the refresh
        // indicator.
        if (response.isSuccessful()) {
            try {

                // An IOException while reading the body, like an IllegalArgumentException from
                // malformed Base64, lands in the outer catch, which stops swipeRefresh and clears
                // loading.
                String actualData = response.body().string();

                byte[] data = Base64.decode(actualData, Base64.DEFAULT);

                try {

                    // If this conversion failed, actualData would still hold the Base64 text, and
                    // that is what the decode step would receive.
                    actualData = new String(data, "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                actualData = c.t.a.ApiClient.decode(actualData, AppConfig.dataKey);


                try {

                    // Text that is not a JSON object, or one without a "data" array, throws
                    // JSONException into the inner catch.
                    JSONArray jsonArray = new JSONObject(actualData).getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        // Every key is required; getString throws JSONException on a missing one,
                        // which ends the loop with earlier entries already in movieList and no
                        // adapter notified.
                        String name = object.getString("name");
                        String alias = object.getString("alias");
                        String cover = object.getString("cover");
                        String backdrop = object.getString("backdrop");
                        String description = object.getString("description");
                        String director = object.getString("director");
                        String star = object.getString("star");
                        String tvshow = object.getString("tvshow");
                        String rating = object.getString("rating");
                        String tags = object.getString("tags");
                        String subtitle = object.getString("subtitle");
                        String duration = object.getString("duration");
                        String releaseDate = object.getString("releaseDate");
                        String trailer = object.getString("trailer");
                        String quality = object.getString("quality");
                        String year = object.getString("year");
                        String episodesCount = object.getString("episodesCount");
                        String imdb = object.getString("imdb");
                        String trakt = object.getString("trakt");
                        String season = object.getString("season");


                        MovieItem movieItem = new MovieItem(name, alias, cover, backdrop, description, director, star, tvshow, rating, tags, subtitle, duration, releaseDate, trailer, quality, year, episodesCount, imdb, trakt, season);
                        // Results are appended so a new page extends the earlier ones;
                        // SearchDelayTask replaces the list with an empty one before it asks for
                        // page 1 again.
                        this.activity.movieList.add(movieItem);
                    }

                    // The whole list is checked, not this page, so only a search with no results
                    // at all gets here: page 1 with 0 entries sets loading and returns without
                    // notifying an adapter or changing swipeRefresh.
                    if (this.activity.movieList.size() == 0) {

                        this.activity.loading = true;
                        return;
                    }

                    // The adapter chosen by isTv must already exist on the activity, or the notify
                    // call has nothing to act on.
                    if (Nabhujayai_HomeActivity_NK.isTv) {

                        this.activity.tvAdapter.notifyDataSetChanged();

                    } else {

                        this.activity.gridAdapter.notifyDataSetChanged();
                    }

                    this.activity.swipeRefresh.setRefreshing(false);
                    // loading is cleared after any response once the list has entries, even when
                    // this page added none, so the next scroll can request another page.
                    this.activity.loading = false;

                } catch (JSONException e) {
                    e.printStackTrace();
                    this.activity.swipeRefresh.setRefreshing(false);
                    this.activity.loading = false;
                }

            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                this.activity.swipeRefresh.setRefreshing(false);
                this.activity.loading = false;
            }
        } else {
            this.activity.loading = true;
            this.activity.swipeRefresh.setRefreshing(false);
        }
    }

    /** A failed page stops the indicator and lets the next scroll ask for that page again. */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.loading = false;
        Nabhujayai_SearchActivity_NK.setPage(this.activity, Nabhujayai_SearchActivity_NK.getPage(this.activity) - 1);
    }
}
