package app.details.listeners;

import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.R;

import app.config.AppConfig;
import app.adapters.MovieAdapter;
import app.adapters.MovieRowAdapter;
import app.models.MovieItem;
import app.utils.ListUtils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the first category response. The body is Base64-decoded and passed through c.t.a.ApiClient.decode
 * with AppConfig.dataKey. It is read as a JSON object whose "data" array is appended to
 * activity.movieList. Then either the TV grid or the phone grid is built.
 */
public class CategoryLoadCallback implements Callback<ResponseBody> {

    public final Nabhujayai_CategoryActivity_NK activity;

    public CategoryLoadCallback(Nabhujayai_CategoryActivity_NK activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // A non-success response only sets loading to true. Views and the refresh indicator stay
        // as they are.
        if (response.isSuccessful()) {

            try {

                // An IOException thrown here is caught at the bottom, which stops the refresh
                // indicator and leaves the list and views unchanged.
                String actualData = response.body().string();

                // Base64.decode throws IllegalArgumentException on malformed input; the catch at
                // the bottom handles it like a read failure.
                byte[] data = Base64.decode(actualData, Base64.DEFAULT);

                try {

                    // UTF-8 is a charset every Java platform must support, so the catch below does
                    // not run in practice.
                    actualData = new String(data, "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                actualData = c.t.a.ApiClient.decode(actualData, AppConfig.dataKey);


                try {

                    // getJSONArray and each getString throw JSONException when a key is missing.
                    // All twenty item keys are required, and items added before a bad one stay in
                    // movieList.
                    JSONArray jsonArray = new JSONObject(actualData).getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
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
                        // Items are appended to whatever movieList already holds; nothing is
                        // cleared here.
                        this.activity.movieList.add(movieItem);

                    }

                    // An empty result sets loading, which stops paging, and goes on to show the
                    // no-data message.
                    if (this.activity.movieList.size() == 0) {

                        this.activity.loading = true;
                    }

                    if (this.activity.movieList.size() == 0) {
                        this.activity.emptyView.setText(R.string.no_data);
                        this.activity.emptyView.setVisibility(View.VISIBLE);

                    } else {
                        this.activity.emptyView.setVisibility(View.GONE);
                        if (Nabhujayai_HomeActivity_NK.isTv) {
                            this.activity.titleView.setVisibility(View.VISIBLE);
                        }
                    }

                    // The static isTv is read when the response arrives and decides which
                    // recycler gets a new layout manager and adapter.
                    if (Nabhujayai_HomeActivity_NK.isTv) {

                        activity.findViewById(R.id.lnr_menu_tv).setVisibility(View.VISIBLE);

                        this.activity.tvMovieRecycler.setLayoutManager(new GridLayoutManager(this.activity,5));
                        this.activity.tvMovieRecycler.addItemDecoration(new ListUtils.ItemSpacingDecoration(this.activity.getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space1)));
                        this.activity.tvMovieRecycler.setItemAnimator(new DefaultItemAnimator());
                        this.activity.menuAdapter = new MovieAdapter(this.activity, this.activity.movieList);
                        this.activity.tvMovieRecycler.setAdapter(this.activity.menuAdapter);
                        this.activity.menuAdapter.notifyDataSetChanged();

                        // Each response creates a new adapter, so the click listener has to be set
                        // again on it.
                        this.activity.menuAdapter.itemClickListener = new CategoryTvItemClickListener(this);

                        // Focus moves to the grid so key navigation starts on the items.
                        this.activity.tvMovieRecycler.requestFocus();

                    } else {

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int deviceHeight = displayMetrics.heightPixels;
                        int deviceWidth = displayMetrics.widthPixels;
                        // shorterSide becomes the shorter screen side. spanCount is the width over
                        // half of it, halved in integer maths first. For 1080x2340 that is
                        // 1080/540 = 2; in landscape it is 2340/540 ≈ 4.33, rounded to 4.
                        this.activity.shorterSide = deviceHeight;

                        if (this.activity.shorterSide > deviceWidth)
                            this.activity.shorterSide = deviceWidth;

                        // half of the shorter screen side, divided as doubles
                        this.activity.spanCount = (int)Math.round((double) deviceWidth / (double) (this.activity.shorterSide /2));

                        this.activity.movieAdapter = new MovieRowAdapter(R.layout.nabhujayai_row_third, this.activity, this.activity.movieList, 2);
                        this.activity.gridLayoutManager = new CategoryGridLayoutManager(this,activity, this.activity.spanCount);

                        // A new global layout listener is registered each time this branch runs.
                        // It is added before the adapter is attached, so it is in place for the
                        // layout that follows.
                        this.activity.movieRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryGlobalLayoutListener(this));

                        this.activity.movieRecycler.setLayoutManager(this.activity.gridLayoutManager);
                        this.activity.movieRecycler.setAdapter(this.activity.movieAdapter);
                        this.activity.movieAdapter.notifyDataSetChanged();

                        this.activity.movieAdapter.itemClickListener = new CategoryTvItemClickListener(this);
                    }

                    // Only a successful parse reaches this line; the catches below stop the refresh
                    // indicator too.
                    this.activity.refreshLayout.setRefreshing(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                    this.activity.refreshLayout.setRefreshing(false);
                }

            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                this.activity.refreshLayout.setRefreshing(false);
            }
        } else {
            this.activity.loading = true;
        }


    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {}
}
