/*
 * Shows a three-column grid of featured movies under the fixed title "The Best Movies". When
 * online, onCreate starts FeaturedLoadTask on the featured URL before setting up the banner. The
 * task shows the progress bar, downloads the body off the main thread and parses each JSON result
 * into a Movie appended to the movies list. It then passes the list to updateAdapter, which shows
 * the grid or the not-found view.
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
import app.movie.common.core.ads.FeaturedAdListener;
import com.syladex.hdmovieforwatch.ads.AdsHelper;
import app.config.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The movies list is filled only by onPostExecute on the main thread, and the static ad fields are
 * shared by every instance of this screen.
 */
public class Jayantyai_TheFeaturedAct_JK extends AppCompatActivity {
    public RecyclerView moviesRecyclerView;
    public MovieAdapter movieAdapter;
    public ProgressBar progressBar;
    public ArrayList<Movie> movies;

    public static RelativeLayout adContainer;

    public LinearLayout notFoundLayout;
    public static RelativeLayout adPlaceholderLayout;
    public static AdView bannerAdView;
    public com.google.android.gms.ads.AdView adMobView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.jayantyai_act_thebest);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle("The Best Movies");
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
        // When NetworkUtils.isConnected(this) is false nothing loads, and the grid, progress bar and not-found view
        // keep their layout state.
        if (NetworkUtils.isConnected(this)) {
            // execute returns at once, so setupAds below runs while the download is still in
            // flight.
            new FeaturedLoadTask().execute(ApiConstants.featuredUrl());
        }

        setupAds();
    }

    private class FeaturedLoadTask extends AsyncTask<String, String, String> {
        private FeaturedLoadTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            Jayantyai_TheFeaturedAct_JK.this.setLoadingState(true);
        }

        /**
         * This runs on a worker thread, and only urls[0], the featured URL, is used.
         */
        public String doInBackground(String... urls) {
            return ApiClient.fetch(urls[0]);
        }

        public void onPostExecute(String response) {
            super.onPostExecute(response);
            Jayantyai_TheFeaturedAct_JK.this.setLoadingState(false);
            // No body means no results: the not-found view appears and the list and adapter are
            // left untouched.
            if (response == null || response.length() == 0) {
                Jayantyai_TheFeaturedAct_JK.this.getNotFoundLayout().setVisibility(View.VISIBLE);
                return;
            }
            try {
                // A body that is not a JSON object holding this array throws here and nothing is
                // added, so updateAdapter then shows the not-found view.
                JSONArray results = new JSONObject(response).getJSONArray(ApiConstants.RESULTS);
                for (int i = 0; i < results.length(); i++) {
                    JSONObject item = results.getJSONObject(i);
                    Movie movie = new Movie();
                    // Each getInt and getString throws on a missing key, ending the loop: if the
                    // fourth of six results lacks a poster path, only three movies are added.
                    movie.id = item.getInt("id");
                    movie.title = item.getString(ApiConstants.TITLE);
                    movie.releaseDate = item.getString(ApiConstants.RELEASE_DATE);
                    movie.backdropPath = item.getString(ApiConstants.BACKDROP_PATH);
                    movie.posterPath = item.getString(ApiConstants.POSTER_PATH);
                    movie.rating = item.getString(ApiConstants.RATING);
                    movie.overview = item.getString(ApiConstants.OVERVIEW);

                    Jayantyai_TheFeaturedAct_JK.this.movies.add(movie);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after a parse failure as well, so items added before the failure still
            // appear.
            Jayantyai_TheFeaturedAct_JK.this.refreshMovies();
        }
    }

    private void refreshMovies() {
        updateAdapter();
    }

    /**
     * A new adapter is made over the same list on each call, and the not-found view is shown only
     * when it reports zero items.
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
     * Only the up arrow enabled in onCreate is handled here, treated as back; other items go to
     * the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }


    /**
     * Loading hides the grid and the not-found view; ending it shows the grid and leaves the
     * not-found view for onPostExecute or updateAdapter to decide.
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
    /**
     * The banner is built on the application context, attached to the layout's ad container and
     * started loading; the listener is the only ad object given this screen directly.
     */
    public void setupAds() {
        adContainer = findViewById(R.id.adView);

        bannerAdView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);

        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();
        bannerAdView.setAdListener(new FeaturedAdListener(this));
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
