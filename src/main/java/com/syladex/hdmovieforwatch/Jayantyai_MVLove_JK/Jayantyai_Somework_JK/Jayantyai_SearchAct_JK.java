/*
 * Shows a three-column grid of movies matching the string passed in the launching intent's
 * "search" extra. onCreate builds the views and the banner and then, when online, starts
 * SearchLoadTask with the search URL. The task shows the progress bar and downloads the body off
 * the main thread. It then parses each JSON result into a Movie, appends it to the shared movies
 * list and hands the list to updateAdapter, which shows either the grid or the not-found view.
 */
package com.syladex.hdmovieforwatch.Jayantyai_MVLove_JK.Jayantyai_Somework_JK;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.movies.main.util.NetworkUtils;
import c.t.a.ApiClient;

import com.syladex.hdmovieforwatch.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.movie.common.core.data.ApiConstants;
import app.movie.common.core.data.ItemOffsetDecoration;
import app.movie.common.core.data.Movie;
import app.movie.common.core.data.MovieAdapter;
import app.movie.common.core.ads.SearchAdListener;
import com.syladex.hdmovieforwatch.ads.AdsHelper;
import app.config.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The movies list is filled only by the task's onPostExecute, which runs on the main thread, so
 * the background thread never touches it.
 */
public class Jayantyai_SearchAct_JK extends AppCompatActivity {
    public com.google.android.gms.ads.AdView adMobView;
    public RecyclerView moviesRecyclerView;
    public MovieAdapter movieAdapter;
    public ProgressBar progressBar;
    public ArrayList<Movie> movies;
    public String searchQuery;
    /**
     * These three fields are static, so every instance of this screen shares them.
     */
    public static RelativeLayout adContainer;
    public LinearLayout notFoundLayout;
    public static RelativeLayout adPlaceholderLayout;
    public static AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout. jayantyai_category_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout must already be set here, since setupAds looks up the ad container in it.
        setupAds();
        // The query also becomes the screen title and, unchanged, the tail of the request URL.
        searchQuery = getIntent().getStringExtra("search");
        setTitle(searchQuery);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        movies = new ArrayList<>();
        notFoundLayout = findViewById(R.id.lyt_not_found);
        this.progressBar = findViewById(R.id.progressBar);
        this.moviesRecyclerView = findViewById(R.id.vertical_courses_list);
        this.moviesRecyclerView.setHasFixedSize(true);
        this.moviesRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // spacing between grid items
        this.moviesRecyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));
        // When NetworkUtils.isConnected(this) is false no task starts, so onCreate leaves the grid, progress bar and
        // not-found view as the layout set them.
        if (NetworkUtils.isConnected(this)) {
            new Jayantyai_SearchAct_JK.SearchLoadTask().execute(ApiConstants.searchUrl() + searchQuery);
            return;
        }

    }

    private class SearchLoadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Jayantyai_SearchAct_JK.this.setLoadingState(true);
        }

        /**
         * This runs on a worker thread, and whatever ApiClient.fetch returns goes straight to
         * onPostExecute.
         */
        protected String doInBackground(String... urls) {
            return ApiClient.fetch(urls[0]);
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Jayantyai_SearchAct_JK.this.setLoadingState(false);
            // A null or empty body counts as no results: the not-found view is shown and the list
            // and adapter stay as they were.
            if (response == null || response.length() == 0) {
                Jayantyai_SearchAct_JK.this.getNotFoundLayout().setVisibility(View.VISIBLE);
                return;
            }
            try {
                // A body that is not a JSON object holding this array throws here and nothing is
                // added, so updateAdapter then shows the not-found view if the list is still
                // empty.
                JSONArray results = new JSONObject(response).getJSONArray(ApiConstants.RESULTS);
                for (int i = 0; i < results.length(); i++) {
                    JSONObject item = results.getJSONObject(i);
                    Movie movie = new Movie();
                    // getInt and getString throw when a key is missing, including the two keys
                    // read but not kept below, so one bad item ends the loop: with five results
                    // where the third lacks a key, only the first two are added.
                    movie.id = item.getInt("id");
                    movie.title = item.getString(ApiConstants.TITLE);
                    // read but not kept
                    item.getString(ApiConstants.ORIGINAL_TITLE);
                    movie.releaseDate = item.getString(ApiConstants.RELEASE_DATE);
                    movie.backdropPath = item.getString(ApiConstants.BACKDROP_PATH);
                    movie.posterPath = item.getString(ApiConstants.POSTER_PATH);
                    movie.rating = item.getString(ApiConstants.RATING);
                    movie.overview = item.getString(ApiConstants.OVERVIEW);
                    // read but not kept
                    item.getString(ApiConstants.VOTE_COUNT);

                    Jayantyai_SearchAct_JK.this.movies.add(movie);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is reached after a parse failure too, so any items added before the failure are
            // still shown.
            Jayantyai_SearchAct_JK.this.refreshMovies();
        }
    }

    private void refreshMovies() {
        updateAdapter();
    }

    /**
     * A fresh adapter is built over the same movies list on each call, and the not-found view
     * follows whether the adapter reports any items.
     */
    public final void updateAdapter() {
        movieAdapter = new MovieAdapter(this, movies);
        moviesRecyclerView.setAdapter(movieAdapter);

        if (movieAdapter.getItemCount() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the toolbar's up arrow, enabled in onCreate, is handled here, and it acts like the back
     * button.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    /**
     * Loading hides the grid and the not-found view so stale content is off screen; the false
     * branch leaves the not-found view to onPostExecute or updateAdapter.
     */
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.moviesRecyclerView.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.moviesRecyclerView.setVisibility(View.VISIBLE);
    }

    public void setupAds() {
        adContainer = findViewById(R.id.adView);

        // The banner is built on the application context; the listener is the only ad object given
        // this screen directly.
        bannerAdView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);

        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();
        bannerAdView.setAdListener(new SearchAdListener(this));
        // Initialize the ad manager
        AdsHelper.init(getApplicationContext());
   }

    @Override
    public void onDestroy() {
        // The static banner and its layouts would keep this screen alive: destroy the banner, let go of all three.
        if (bannerAdView != null) bannerAdView.destroy();
        bannerAdView = null;
        adContainer = adPlaceholderLayout = null;
        super.onDestroy();
    }
    private LinearLayout getNotFoundLayout() {
        return notFoundLayout;
    }


}
