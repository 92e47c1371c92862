/*
 * Every failure (an HTTP error, a decode or JSON error, a missing key or a transport error) ends
 * in showNoData with a message. Success calls onHomeDataLoaded once, with both lists. A fresh
 * HomeLoadCallback is built for each response.
 */
package app.details.listeners;

import android.util.Base64;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.config.AppConfig;
import app.models.MovieItem;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decodes the home answer: "data" = the movies of row 1, "rows" = the entries of row 2.
 */
public class HomeResponseCallback implements Callback<ResponseBody> {
    public final Nabhujayai_HomeActivity_NK activity;

    public HomeResponseCallback(Nabhujayai_HomeActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        HomeLoadCallback callback = new HomeLoadCallback(activity);
        try {
            // For a non-success status, the HTTP reason phrase becomes the message shown.
            if (!response.isSuccessful()) {
                callback.showNoData(response.message());
                return;
            }
            // The body is Base64 text that decodes to UTF-8, which ApiClient.decode then turns
            // into JSON text using dataKey.
            String body = new String(Base64.decode(response.body().string(), Base64.DEFAULT), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(c.t.a.ApiClient.decode(body, AppConfig.dataKey));
            JSONArray data = json.getJSONArray("data");
            ArrayList<MovieItem> movies = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                // All twenty keys are required. One missing key throws a JSONException and the
                // whole load shows no data instead of skipping that item. The value order must
                // match MovieItem's constructor.
                movies.add(new MovieItem(o.getString("name"), o.getString("alias"), o.getString("cover"), o.getString("backdrop"),
                        o.getString("description"), o.getString("director"), o.getString("star"), o.getString("tvshow"),
                        o.getString("rating"), o.getString("tags"), o.getString("subtitle"), o.getString("duration"),
                        o.getString("releaseDate"), o.getString("trailer"), o.getString("quality"), o.getString("year"),
                        o.getString("episodesCount"), o.getString("imdb"), o.getString("trakt"), o.getString("season")));
            }
            JSONArray rows = json.getJSONArray("rows");
            ArrayList<MovieItem> entries = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject o = rows.getJSONObject(i);
                // Row 2 entries use MovieItem's three-value constructor, with keyword in the
                // second slot where row 1 passes alias.
                entries.add(new MovieItem(o.getString("name"), o.getString("keyword"), o.getString("cover")));
            }
            callback.onHomeDataLoaded(movies, entries);
        } catch (Exception e) {
            callback.showNoData(e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Throwable.getMessage can be null, so showNoData may receive a null message.
        new HomeLoadCallback(activity).showNoData(t.getMessage());
    }
}
