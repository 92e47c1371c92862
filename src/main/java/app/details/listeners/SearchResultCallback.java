/*
 * Turns the search response into grid items for the search activity. The body is Base64-decoded,
 * read as UTF-8, passed through ApiClient.decode with AppConfig.responseKey, and parsed as JSON.
 * Each entry of its data array becomes a MovieItem appended to movieList. On TV the list is shown
 * in a five-column MovieAdapter grid; elsewhere it uses a MovieRowAdapter grid whose column count
 * follows the screen size, and each branch installs its own item click listener. Read and parse
 * errors stop the refresh indicator, while an unsuccessful response or a failed call leaves the
 * screen as it is.
 */
package app.details.listeners;

import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.MovieAdapter;
import app.adapters.MovieRowAdapter;
import app.config.AppConfig;
import app.models.MovieItem;
import app.utils.ListUtils;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;
import com.syladex.hdmovieforwatch.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultCallback implements Callback<ResponseBody> {

    public final Nabhujayai_SearchActivity_NK activity;

    public SearchResultCallback(Nabhujayai_SearchActivity_NK context) {
        activity = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // When response.isSuccessful() is false nothing is changed, including the refresh indicator.
        if (response.isSuccessful()) {
            try {
                String res = response.body().string();
                // An invalid Base64 body makes decode throw IllegalArgumentException, which the
                // outer catch handles.
                byte[] data = Base64.decode(res, Base64.DEFAULT);
                try {
                    // If UTF-8 were unavailable, the exception is only printed and res keeps the
                    // Base64 text.
                    res = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // result must be a JSON object with a data array; otherwise the JSONException path
                // stops the refresh indicator.
                final String result = c.t.a.ApiClient.decode(res, AppConfig.responseKey);
                JSONArray rows;
                try {
                    JSONObject jObj = new JSONObject(result);
                    rows = jObj.getJSONArray("data");
                    // A missing key makes getString throw JSONException and ends the loop; rows
                    // added before it stay in movieList, the grid is not rebuilt and the catch
                    // stops the refresh indicator.
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject rowObject;
                        String description, director, alias, name, star, cover, backdrop, tvshow, subtitle;

                        // MovieItem takes these values by position, so keep this order when
                        // editing.
                        rowObject = rows.getJSONObject(i);
                        name = rowObject.getString("name");
                        alias = rowObject.getString("alias");
                        cover = rowObject.getString("cover");
                        backdrop = rowObject.getString("backdrop");
                        description = rowObject.getString("description");
                        director = rowObject.getString("director");
                        star = rowObject.getString("star");
                        tvshow = rowObject.getString("tvshow");
                        String rating = rowObject.getString("rating");
                        String tags = rowObject.getString("tags");
                        subtitle = rowObject.getString("subtitle");
                        String duration = rowObject.getString("duration");
                        String releaseDate = rowObject.getString("releaseDate");

                        String trailer = rowObject.getString("trailer");
                        String quality = rowObject.getString("quality");
                        String year = rowObject.getString("year");
                        String episodesCount = rowObject.getString("episodesCount");
                        String imdb = rowObject.getString("imdb");
                        String trakt = rowObject.getString("trakt");
                        String season= rowObject.getString("season");
                        MovieItem item = new MovieItem(name,alias, cover, backdrop, description, director, star, tvshow, rating, tags, subtitle,
                                duration, releaseDate, trailer, quality, year, episodesCount, imdb, trakt, season);
                        // movieList is only appended to here; this callback never clears it.
                        activity.movieList.add(item);
                    }

                    // Outside TV mode, the empty message shows when no item has been collected,
                    // and items kept from earlier responses count toward that.
                    if (!Nabhujayai_HomeActivity_NK.isTv) {
                        if (activity.movieList.size() == 0) {
                            activity.emptyText.setText(R.string.no_data);
                            activity.emptyText.setVisibility(View.VISIBLE);
                        } else
                            activity.emptyText.setVisibility(View.GONE);
                    }

                    if (activity.movieList.size() == 0 && !Nabhujayai_HomeActivity_NK.isTv) {
                        activity.emptyText.setText(R.string.no_data);
                        activity.emptyText.setVisibility(View.VISIBLE);
                    }

                    if (Nabhujayai_HomeActivity_NK.isTv) {
                        // TV mode uses a fixed five-column grid, built anew on each response.
                        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
                        // decorationAdded keeps the spacing decoration from being added again on
                        // later searches, since each added decoration would widen the gaps
                        // further.
                        if (!activity.decorationAdded) {
                            int spacing = activity.getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space1);
                            activity.recyclerView.addItemDecoration(new ListUtils.ItemSpacingDecoration(spacing));
                            activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
                        }
                        // A new adapter is created on each response, over the same movieList.
                        activity.tvAdapter = new MovieAdapter(activity, activity.movieList);
                        activity.recyclerView.setAdapter(activity.tvAdapter);
                        activity.tvAdapter.notifyDataSetChanged();
                        // The refresh indicator turned on by SearchQueryListener is turned off
                        // here in both branches and in each catch.
                        activity.swipeRefresh.setRefreshing(false);
                        activity.decorationAdded = true;

                        // The TV and grid click listeners both receive this callback, whose
                        // activity field is public.
                        activity.tvAdapter.itemClickListener = new TvItemClickListener(this);
                    } else {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;
                        // shortestSide becomes the smaller screen dimension in pixels.
                        activity.shortestSide = height;
                        if (activity.shortestSide > width) {
                            activity.shortestSide = width;
                        }

                        // Columns are the width divided by half the shortest side, rounded. A
                        // 1080x1920 portrait screen gives 1080/540 = 2, and a 1920x1080 landscape
                        // screen gives 1920/540 = 3.56, rounded to 4.
                        activity.columnCount = (int) Math.round((double) width / (double) (activity.shortestSide / 2));
                        activity.gridAdapter = new MovieRowAdapter(R.layout.nabhujayai_row_third, activity, activity.movieList, 2);
                        activity.swipeRefresh.setRefreshing(false);
                        // columnCount and gridLayoutManager are stored on the activity, replacing
                        // those from any earlier search.
                        activity.gridLayoutManager = new GridLayoutManager(activity, activity.columnCount);
                        activity.recyclerView.setLayoutManager(activity.gridLayoutManager);
                        activity.recyclerView.setAdapter(activity.gridAdapter);
                        activity.gridAdapter.notifyDataSetChanged();

                        activity.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new GridLayoutListener(this));

                        activity.gridAdapter.itemClickListener = new GridItemClickListener(this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.swipeRefresh.setRefreshing(false);
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                activity.swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
