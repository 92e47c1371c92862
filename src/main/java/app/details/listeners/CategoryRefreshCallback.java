/*
 * Handles the responses for later category pages. Each response body is Base64-decoded, read as
 * UTF-8 and passed through c.t.a.ApiClient.decode with AppConfig.dataKey. Each element of the JSON
 * "data" array then becomes a MovieItem appended to the activity's shared movieList. No views are
 * built here: it only notifies the adapter that the static isTv flag selects, so it depends on
 * CategoryLoadCallback having already set up menuAdapter or movieAdapter over that list.
 * Afterwards it stops the refresh indicator and updates loading and lastListSize for paging, and
 * onFailure moves the page number back by one.
 */
package app.details.listeners;

import android.util.Base64;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;

import app.config.AppConfig;
import app.models.MovieItem;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryRefreshCallback implements Callback<ResponseBody> {

    /**
     * The activity whose movieList, adapters, refreshLayout, loading flag, lastListSize and page
     * counter this callback reads and writes.
     */
    public final Nabhujayai_CategoryActivity_NK activity;

    public CategoryRefreshCallback(Nabhujayai_CategoryActivity_NK activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // A non-success response sets loading to true, which stops paging, and stops the refresh
        // indicator.
        if (response.isSuccessful()) {

            try {

                // The whole body is read into one string; an IOException lands in the outer catch,
                // which stops the indicator and clears loading so paging can try again.
                String actualData = response.body().string();

                // Malformed Base64 throws IllegalArgumentException, which the same outer catch
                // handles.
                byte[] data = Base64.decode(actualData, Base64.DEFAULT);

                try {

                    // If this conversion failed, actualData would still hold the Base64 text and
                    // the decode step below would receive that.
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
                        // Every one of these keys is required: a missing key throws JSONException
                        // and ends the loop, and any entries added before it stay in movieList
                        // without an adapter being notified.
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

                        MovieItem movieItem = new MovieItem(name,alias,cover,backdrop,description,director,star,tvshow,rating,tags,subtitle,duration,releaseDate,trailer,quality,year,episodesCount,imdb,trakt,season);
                        // Items are appended, not replaced, so the list keeps earlier pages; the
                        // adapters that CategoryLoadCallback built over this list are redrawn by
                        // the notify below.
                        this.activity.movieList.add(movieItem);

                    }

                    // The adapter named here must already exist, because CategoryLoadCallback
                    // creates menuAdapter on TV and movieAdapter otherwise, and it uses the same
                    // flag.
                    if (Nabhujayai_HomeActivity_NK.isTv) {

                        this.activity.menuAdapter.notifyDataSetChanged();

                    } else {

                        this.activity.movieAdapter.notifyDataSetChanged();
                    }

                    this.activity.refreshLayout.setRefreshing(false);

                    // lastListSize holds the list size after the last response. loading is cleared
                    // only when the size changed, so a page that adds nothing leaves loading as it
                    // was.
                    if (this.activity.lastListSize != this.activity.movieList.size()) {
                        // For example, with lastListSize 20 and a page of 20 items the size is 40,
                        // so lastListSize becomes 40 and loading is cleared; a following page with
                        // no entries leaves both values as they were.
                        this.activity.lastListSize = this.activity.movieList.size();
                        this.activity.loading = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    this.activity.refreshLayout.setRefreshing(false);
                    // A parse failure clears loading, so a later scroll can request another page
                    // even though this one added nothing visible.
                    this.activity.loading = false;
                }

            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                this.activity.refreshLayout.setRefreshing(false);
                this.activity.loading = false;
            }


        } else {
            this.activity.loading = true;
            this.activity.refreshLayout.setRefreshing(false);
        }

    }

    /** A failed page stops the indicator and lets the next scroll ask for that page again. */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.loading = false;
        Nabhujayai_CategoryActivity_NK.setPage(this.activity, Nabhujayai_CategoryActivity_NK.getPage(this.activity) - 1);
    }
}
