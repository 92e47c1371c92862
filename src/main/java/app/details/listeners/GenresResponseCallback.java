/*
 * Decoding path: Base64 to a UTF-8 string, then ApiClient.decode with dataKey, then JSON. A
 * non-success status or a transport failure is dropped without a trace; parse errors are only
 * printed.
 */
package app.details.listeners;

import android.util.Base64;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_GenresActivity_NK;

import app.config.AppConfig;
import app.movies.main.model.GenreItem;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decodes the genre list ({"data":[{name, keyword, cover}]}), appends it to activity.genres and
 * hands that list to GenresLoadCallback.
 */
public class GenresResponseCallback implements Callback<ResponseBody> {
    public final Nabhujayai_GenresActivity_NK activity;

    public GenresResponseCallback(Nabhujayai_GenresActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            return;
        }
        try {
            // IllegalArgumentException is caught below because Base64.decode throws it for
            // malformed input.
            String actualData = new String(Base64.decode(response.body().string(), Base64.DEFAULT), "UTF-8");
            JSONArray jsonArray = new JSONObject(c.t.a.ApiClient.decode(actualData, AppConfig.dataKey)).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject genreJson = jsonArray.getJSONObject(i);
                // Entries are appended to the existing list, not replacing it, so a repeated load
                // adds duplicates unless the list is cleared first. If a later element fails to
                // parse, the earlier ones stay added.
                this.activity.genres.add(new GenreItem(genreJson.getString("name"), genreJson.getString("keyword"), genreJson.getString("cover")));
            }
            // A fresh GenresLoadCallback is created for each response and gets the whole list,
            // including entries that were there before this load.
            new GenresLoadCallback(this.activity).onGenresLoaded(this.activity.genres);
        } catch (IOException | JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {}
}
