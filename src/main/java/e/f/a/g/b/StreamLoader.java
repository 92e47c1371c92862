/*
 * Fetches one title's detail off the main thread and binds it into the detail activity.
 * onPreExecute turns loading on. doInBackground sends the HistoryItem's alias, trakt id and season
 * through the static ApiParams map, base64-decodes the reply to UTF-8 text and passes it with
 * AppConfig.dataKey to ApiClient.decode. onPostExecute turns loading off and calls bind when that
 * result is non-null. bind waits until the pager holds all its pages, builds a MovieItem and
 * EpisodeItems from the "data" object, stores the raw JSON on the activity and hands both to the
 * callback.
 */
package e.f.a.g.b;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import androidx.viewpager.widget.ViewPager;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.api.ApiService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.AppConfig;
import app.models.MovieItem;
import app.movies.core.callback.DetailCallback;
import app.movies.core.model.EpisodeItem;
import app.movies.core.ui.fragment.MoreLikeFragment;
import app.movies.main.data.history.HistoryItem;
import com.syladex.hdmovieforwatch.request.ApiParams;

/**
 * Requests the detail of a title (by alias, or by trakt id and season) and hands the title and its
 * episodes to the callback; the raw detail JSON is kept on the activity for the stream search.
 */
public class StreamLoader extends AsyncTask<HistoryItem, Void, String> {
    /**
     * Must be the detail activity, because bind casts it outside its try, so any other Context
     * throws ClassCastException.
     */
    public final Context context;
    /**
     * Has to be set before execute, since onPreExecute calls it first.
     */
    public DetailCallback callback;

    public StreamLoader(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        callback.onLoadingChanged(true);
    }

    @Override
    protected String doInBackground(HistoryItem... items) {
        try {
            // Only items[0] is read; the three values go into ApiParams' static map, which
            // getParams hands to the request below.
            ApiParams.put("alias", items[0].id);
            ApiParams.put("trakt", items[0].traktId);
            ApiParams.put("season", items[0].season);
            String body = c.t.a.ApiClient.retrofit().create(ApiService.class).getDetail(ApiParams.getParams()).execute().body().string();
            return c.t.a.ApiClient.decode(new String(Base64.decode(body, Base64.DEFAULT), "UTF-8"), AppConfig.dataKey);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether network, a null body or decoding, ends as null, which
            // onPostExecute skips.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String json) {
        // Loading is switched off even when the request failed.
        callback.onLoadingChanged(false);
        if (json != null) {
            bind(json);
        }
    }

    /** Parses the detail and binds it, once the pager has made the tab pages the details go into. */
    public void bind(final String json) {
        Nabhujayai_DetailNewsActivity_NK activity = (Nabhujayai_DetailNewsActivity_NK) context;
        ViewPager pager = Nabhujayai_HomeActivity_NK.isTv ? activity.detailPager : Nabhujayai_DetailNewsActivity_NK.contentPager;
        // When the pages are not all built yet, for example 2 children for 3 tabs, the same JSON
        // is posted to run again after the pager's pending work; this repeats until the counts
        // match.
        if (pager.getChildCount() < activity.pagerAdapter.getCount()) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    bind(json);
                }
            });
            return;
        }
        try {
            // A missing key makes getString or getJSONArray throw, and the catch then leaves the
            // activity, its stored JSON and the callback untouched.
            JSONObject detail = new JSONObject(json).getJSONObject("data");
            MovieItem movie = new MovieItem(detail.getString("name"), detail.getString("alias"), detail.getString("cover"), detail.getString("backdrop"),
                    detail.getString("description"), detail.getString("director"), detail.getString("star"), detail.getString("tvshow"),
                    detail.getString("rating"), detail.getString("tags"), detail.getString("subtitle"), detail.getString("duration"),
                    detail.getString("releaseDate"), detail.getString("trailer"), detail.getString("quality"), detail.getString("year"),
                    detail.getString("episodesCount"), detail.getString("imdb"), detail.getString("trakt"), detail.getString("season"));
            ArrayList<EpisodeItem> episodes = new ArrayList<>();
            JSONArray list = detail.getJSONArray("episodes");
            for (int i = 0; i < list.length(); i++) {
                JSONObject episode = list.getJSONObject(i);
                // title carries the episode id: it is what the stream request sends as EpicodeID.
                episodes.add(new EpisodeItem(episode.getString("link"), episode.getString("episode"), episode.getString("season"), episode.getString("id")));
            }
            // Stored before bindDetails, so whatever the callback starts already sees the detail
            // JSON and the imdb id.
            Nabhujayai_DetailNewsActivity_NK.setDetailJson(activity, json);
            activity.imdbId = movie.imdb;
            callback.bindDetails(movie, episodes);
            // Runs only after the details are bound, and only when parsing succeeded.
            MoreLikeFragment.load(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
