/*
 * Shows a paged grid of titles for one keyword from the intent extras, with a banner ad below.
 * onCreate reads keyword, title, type and menu index, picks the TV or phone layout, attaches the
 * scroll and refresh listeners and loads page 1 through loadFor when allowed; later pages come
 * from loadPageFor. Every request goes through request, which writes CatID and PageNo into the
 * shared ApiParams map and then takes a copy, so both puts must come before getParams. The
 * listener classes work on this screen through its public fields and the static page accessors.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.t.a.ApiClient;

import com.syladex.hdmovieforwatch.R;
import com.facebook.ads.AdSize;

import com.syladex.hdmovieforwatch.ads.AdsHelper;
import com.syladex.hdmovieforwatch.request.ApiParams;
import com.syladex.hdmovieforwatch.api.ApiService;

import app.adapters.MovieAdapter;
import app.adapters.MovieRowAdapter;
import app.config.AppConfig;
import app.details.listeners.StarCategoryAdListener;
import app.details.listeners.StarCategoryListener;
import app.details.listeners.StarCategoryLoadCallback;
import app.details.listeners.StarCategoryRefreshListener;
import app.details.listeners.StarCategoryPageListener;
import app.details.listeners.StarCategoryScrollListener;
import app.models.MovieItem;
import app.movies.main.util.NetworkUtils;
import app.utils.ListUtils;

import java.util.ArrayList;

/**
 * Titles of one star (opened from a cast chip of the detail screen), laid out like the category
 * screen, whose layouts it uses.
 */
public class Nabhujayai_StarCategoryActivity_NK extends AppCompatActivity
{
    /**
     * Grows across pages, as the load callback appends each answer here.
     */
    public ArrayList<MovieItem> movieList = new ArrayList<>();
    public MovieAdapter menuAdapter;
    public MovieRowAdapter movieAdapter;
    public TextView titleView;
    public RecyclerView menuRecycler;
    public RecyclerView tvMovieRecycler;
    public RecyclerView movieRecycler;
    public GridLayoutManager gridLayoutManager;
    public TextView emptyView;
    public TextView messageView;
    public View noConnectionView;
    public SwipeRefreshLayout refreshLayout;
    public String keyword;
    public String title;
    public String type;
    /**
     * Page counter read and written by the listeners through getPage and setPage; it starts at 1,
     * matching the page loadFor requests.
     */
    public int page = 1;
    public int spanCount;
    public boolean loading = false;
    public int lastListSize = 0;
    public int shorterSide = 120;

    public com.google.android.gms.ads.AdView adView;
    public com.facebook.ads.AdView bannerView;
    /**
     * Static, so each new instance of this screen replaces it and other classes reach it without
     * an instance.
     */
    public static RelativeLayout adLayout;

    /**
     * The Audience Network banner is added to layout_ad and reports to StarCategoryAdListener;
     * AdsHelper then starts the Mobile Ads SDK.
     */
    public void setupAds() {
        adLayout = findViewById(R.id.layout_ad);
        bannerView = new com.facebook.ads.AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adLayout.addView(bannerView);
        bannerView.loadAd();
        bannerView.setAdListener(new StarCategoryAdListener(this));
        AdsHelper.init(getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getExtras is not null-checked, so the screen must be started with keyword, title, type
        // and index; index is a string and parseInt throws NumberFormatException if it is not
        // numeric.
        keyword = getIntent().getExtras().getString("keyword");
        title = getIntent().getExtras().getString("title");
        type = getIntent().getExtras().getString("type");
        int selectedMenu = Integer.parseInt(getIntent().getExtras().getString("index"));
        if (Nabhujayai_HomeActivity_NK.isTv) {
            setContentView(R.layout.nabhujayai_activity_category_tv);
            titleView = findViewById(R.id.title_category);
            titleView.setText(title);
            tvMovieRecycler = findViewById(R.id.gridview_movie);
            menuRecycler = findViewById(R.id.recycleMenuProl);
            ListUtils.setupMenu(this, menuRecycler, selectedMenu);
            View content = findViewById(R.id.relative_layout);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
            // Each margin is 5% of the screen width (left, right) or height (top, bottom), passed
            // to dpToPx: a width of 1920 gives 5 * 1920 / 100 = 96.
            lp.setMargins((int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenWidth/ 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenHeight / 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenWidth/ 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenHeight / 100)));
            content.setLayoutParams(lp);
        } else {
            setContentView(R.layout.nabhujayai_activity_category);
            movieRecycler = findViewById(R.id.gridview_movie);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.nabhujayai_baseline_keyboard_arrow_left_white_36dp);
            ((TextView) findViewById(R.id.toolbar_title)).setText(title.toUpperCase());
        }
        setupAds();
        emptyView = findViewById(R.id.emptyy);
        // Both names point at the same view.
        messageView = emptyView;
        noConnectionView = findViewById(R.id.rltNoConnect);
        refreshLayout = findViewById(R.id.refreshmain);
        ListUtils.setupFrame(this, findViewById(R.id.frame_main));
        if (Nabhujayai_HomeActivity_NK.isTv) {
            // TV has no pull-to-refresh; only the phone attaches the refresh listener.
            tvMovieRecycler.addOnScrollListener(new StarCategoryScrollListener(this));
        } else {
            movieRecycler.addOnScrollListener(new StarCategoryScrollListener(this));
            refreshLayout.setOnRefreshListener(new StarCategoryRefreshListener(this));
        }
        // As on the category screen, the phone checks the connection first and TV loads at once.
        if (Nabhujayai_HomeActivity_NK.isTv || NetworkUtils.isConnected(this)) {
            noConnectionView.setVisibility(View.GONE);
            loadFor(this, keyword);
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar arrow closes the screen; the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessors so the listener classes can read and change the page; setPage returns the
     * new value.
     */
    public static int getPage(Nabhujayai_StarCategoryActivity_NK activity) {
        return activity.page;
    }

    public static int setPage(Nabhujayai_StarCategoryActivity_NK activity, int value) {
        return activity.page = value;
    }

    /**
     * First page: the answer is appended to movieList and StarCategoryListener builds the grid.
     */
    public static void loadFor(Nabhujayai_StarCategoryActivity_NK activity, String keyword) {
        // The empty/message view is made visible before the request starts.
        activity.emptyView.setVisibility(View.VISIBLE);
        request(keyword, 1).enqueue(new StarCategoryLoadCallback(activity, new StarCategoryListener(activity)));
    }

    /**
     * Later pages: the answer is appended to movieList and StarCategoryPageListener notifies the grid.
     */
    public static void loadPageFor(Nabhujayai_StarCategoryActivity_NK activity, String keyword, int page) {
        request(keyword, page).enqueue(new StarCategoryLoadCallback(activity, new StarCategoryPageListener(activity)));
    }

    public static retrofit2.Call<okhttp3.ResponseBody> request(String keyword, int page) {
        // ApiParams keeps every key until overwritten, so keys put by earlier calls are also sent;
        // the copy from getParams keeps this call's CatID and PageNo even if another request puts
        // new values afterwards.
        ApiParams.put("CatID", keyword);
        ApiParams.put("PageNo", page + "");
        return ApiClient.retrofit().create(ApiService.class).getMovies(ApiParams.getParams());
    }
}
