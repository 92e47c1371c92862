/*
 * Shows a paged list of movies for one category, using a TV layout or a phone toolbar layout
 * depending on Nabhujayai_HomeActivity_NK.isTv. onCreate inflates the layout, sets up the static
 * banner ad and finds the views the setup methods need. The setup methods then read keyword,
 * title, type and index from the launching intent and request page 1. The scroll and swipe-refresh
 * listeners built here receive this activity, whose paging state is public and is also exposed
 * through static helpers such as getPage, setPage and loadPageFor.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import c.t.a.ApiClient;

import com.syladex.hdmovieforwatch.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import com.syladex.hdmovieforwatch.ads.AdsHelper;
import app.config.AppConfig;
import app.adapters.MovieAdapter;
import app.adapters.MovieRowAdapter;
import app.models.MovieItem;
import app.utils.ListUtils;
import app.movies.main.util.NetworkUtils;
import com.syladex.hdmovieforwatch.request.ApiParams;
import com.syladex.hdmovieforwatch.api.ApiService;

import app.details.listeners.CategoryAdListener;
import app.details.listeners.CategoryLoadCallback;
import app.details.listeners.CategoryLoadMoreListener;
import app.details.listeners.CategoryRefreshCallback;
import app.details.listeners.CategoryRefreshListener;
import app.details.listeners.CategoryScrollListener;

import java.util.ArrayList;

public class Nabhujayai_CategoryActivity_NK extends AppCompatActivity
{
    /**
     * Each setup method replaces this with a new empty list.
     */
    public ArrayList<MovieItem> movieList;
    public MovieAdapter menuAdapter;
    public TextView titleView;
    public RecyclerView menuRecycler;
    public GridLayoutManager gridLayoutManager;
    public Toolbar toolbar;
    public RecyclerView tvMovieRecycler;
    public MovieRowAdapter movieAdapter;
    public RecyclerView movieRecycler;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public String keyword;
    public String title;
    /**
     * Overwritten by the "type" extra in both setup methods, so it becomes null when the intent
     * lacks that extra.
     */
    public String type = "";
    /**
     * Starts at 1, and that is what makes both setup methods request the first page.
     */
    public int page = 1;
    public int spanCount;
    public boolean loading = false;
    public int lastListSize = 0;
    public int shorterSide = 120;

    //    for admobs/facebook ad
    public com.google.android.gms.ads.AdView googleAdView;
    /**
     * Static, so every instance of this screen shares one banner, and each onCreate replaces it
     * through setupAds.
     */
    public static AdView adView;//facebook
    public FrameLayout frameLayout;
    public static RelativeLayout adLayout;
    public static RelativeLayout mainLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout noConnectLayout;

    /**
     * TV setup. It needs titleView already found by onCreate and an intent carrying extras
     * keyword, title, type and index. getExtras() returns null for an intent with no extras, and
     * index must be a decimal integer string or Integer.parseInt throws NumberFormatException.
     */
    public void setupTvViews()
    {
        menuRecycler = (findViewById(R.id.recycleMenuProl));
        movieList = new ArrayList<>();
        emptyView = (findViewById(R.id.emptyy));
        tvMovieRecycler = (findViewById(R.id.gridview_movie));
        refreshLayout = findViewById(R.id.refreshmain);

        keyword = getIntent().getExtras().getString("keyword");
        title = getIntent().getExtras().getString("title");
        type = getIntent().getExtras().getString("type");
        String index = getIntent().getExtras().getString("index");
        int selectedMenu = Integer.parseInt(index);

        emptyView = (findViewById(R.id.emptyy));
        titleView.setText(title);
        emptyView.setAlpha(1);
        emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // emptyView was found just above, which loadFirstPage needs because it makes that view
        // visible.
        if (page == 1)
        {
            loadFirstPage(keyword);
        }
        // isTv is true on this path, so this attaches CategoryScrollListener to tvMovieRecycler.
        setupMovieList();
        ListUtils.setupMenu(this, menuRecycler, 10);
    }

    //Setup Banner Ad
    public void setupAds(){
        adLayout = findViewById(R.id.layout_ad);
        adView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adLayout.addView(adView);
        adView.loadAd();
        adView.setAdListener(new CategoryAdListener(this));
        AdsHelper.init(getApplicationContext());
    }


    /**
     * Phone setup. The toolbar becomes the action bar with an up arrow, and a tap on that arrow
     * reaches onOptionsItemSelected as android.R.id.home. noConnectLayout must already be found,
     * which onCreate does first. title must be non-null for toUpperCase, for example "action"
     * shows as "ACTION".
     */
    public void setupToolbarViews()
    {
        emptyView = (findViewById(R.id.emptyy));
        movieRecycler = findViewById(R.id.gridview_movie);
        refreshLayout = findViewById(R.id.refreshmain);
        toolbar = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.toolbar_title);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        keyword = getIntent().getExtras().getString("keyword");
        title = getIntent().getExtras().getString("title");
        type = getIntent().getExtras().getString("type");
        String index = getIntent().getExtras().getString("index");
        int selectedMenu = Integer.parseInt(index);
        TextView textTitle = findViewById(R.id.toolbar_title);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textTitle.setText(title.toUpperCase());
        mToolbar.setNavigationIcon(R.drawable.nabhujayai_baseline_keyboard_arrow_left_white_36dp);
        movieList = new ArrayList<>();
        if (page == 1)
        {
            // Without a connection the first page is not requested and only the no-connection
            // layout is shown.
            if (NetworkUtils.isConnected(this)) {
                noConnectLayout.setVisibility(View.GONE);
                loadFirstPage(keyword);
            }else{
                noConnectLayout.setVisibility(View.VISIBLE);
            }
        }
        // On phones the load-more listener goes on movieRecycler and swipe refresh is wired up.
        // The TV path never calls setupRefresh.
        setupMovieList();
        setupRefresh();
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
        {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
    }

    /**
     * Chooses the scroll listener by device type. The matching recycler field must already be set:
     * tvMovieRecycler by setupTvViews or movieRecycler by setupToolbarViews. Otherwise this throws
     * NullPointerException.
     */
    public void setupMovieList()
    {
        if (Nabhujayai_HomeActivity_NK.isTv)
        {
            tvMovieRecycler.addOnScrollListener(new CategoryScrollListener(this));
        }
        else
        {
            movieRecycler.addOnScrollListener(new CategoryLoadMoreListener(this));
        }
    }

    public void setupRefresh()
    {
        refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each branch inflates its layout first, because setupAds and the lookups search that
        // layout. Each branch also finds titleView or noConnectLayout before calling the setup
        // method that reads them.
        if (Nabhujayai_HomeActivity_NK.isTv) {
            setContentView(R.layout.nabhujayai_activity_category_tv);
            setupAds();
            frameLayout = findViewById(R.id.frame_main);
            contentLayout = findViewById(R.id.relative_layout);
            titleView = findViewById(R.id.title_category);
            noConnectLayout = findViewById(R.id.rltNoConnect);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            // Each margin is 5% of the screen width (left and right) or height (top and bottom),
            // converted by ListUtils.dpToPx. For example, a width of 1920 gives 5 * 1920 / 100 =
            // 96 before conversion.
            lp.setMargins((int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenWidth/ 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenHeight / 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenWidth/ 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenHeight / 100)));
            contentLayout.setLayoutParams(lp);
            setupTvViews();
        }else {
            setContentView(R.layout.nabhujayai_activity_category);
            setupAds();
            frameLayout = findViewById(R.id.frame_main);
            noConnectLayout = findViewById(R.id.rltNoConnect);
            setupToolbarViews();
        }
        ListUtils.setupFrame(this,frameLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without inflating any items, so this method adds nothing to the toolbar
        // menu.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // home (the toolbar's up arrow) closes this screen, and search_icon opens the search
        // screen. Both cases still go on to super, whose result is returned.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            case R.id.search_icon:
                Intent searchIntent = new Intent(this,Nabhujayai_SearchActivity_NK.class);
                startActivity(searchIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The static banner and its layout would keep this screen alive: destroy the banner, let go of both.
        if (adView != null) adView.destroy();
        adView = null;
        adLayout = null;
        super.onDestroy();
    }

    /**
     * Static accessors over the public page field. setPage returns the value it stored, for
     * example setPage(a, 3) returns 3.
     */
    public static int getPage(Nabhujayai_CategoryActivity_NK categoryActivity) {
        return categoryActivity.page;
    }

    public static int setPage(Nabhujayai_CategoryActivity_NK categoryActivity, int value) {
        return categoryActivity.page = value;
    }

    /**
     * Static forwards to the instance methods that send the requests.
     */
    public static void requestFirstPage(Nabhujayai_CategoryActivity_NK categoryActivity, String keyword) {
        categoryActivity.loadFirstPage(keyword);
    }

    public static void loadPageFor(Nabhujayai_CategoryActivity_NK categoryActivity, String keyword, int page) {
        categoryActivity.loadPage(keyword, page);
    }

    /**
     * Requests a later page. The response goes to CategoryRefreshCallback, while the first page uses
     * CategoryLoadCallback.
     */
    public final void loadPage(String keyword, int page)
    {
        long time = NetworkUtils.getTime(this);
        String token = NetworkUtils.createToken(AppConfig.tokenKey, time);
        String requestUrl = Nabhujayai_HomeActivity_NK.baseUrl + Nabhujayai_HomeActivity_NK.apiPath + "/search?page=" + page + "&" + keyword + "&time=" + time + "&token=" + token;
        if (keyword.contains("Popular")|| keyword.contains("Trending") || keyword.contains("LastUpdate"))
            requestUrl = Nabhujayai_HomeActivity_NK.baseUrl + Nabhujayai_HomeActivity_NK.apiPath + "/" + keyword + "?page=" + page + "&time=" + time + "&token=" + token;
        else if (type != null)
            requestUrl = Nabhujayai_HomeActivity_NK.baseUrl + Nabhujayai_HomeActivity_NK.apiPath + "/search?page=" + page + "&q=&cat=" + keyword + "&time=" + time + "&token=" + token + "&adult=false";
        ApiService request = ApiClient.retrofit().create(ApiService.class);
        // The request carries only what ApiParams holds: CatID is the keyword and PageNo is the
        // page as text, so page 3 sends "3". Both are put through static calls just before
        // getParams is read for the request.
        ApiParams.put("CatID", keyword);
        ApiParams.put("PageNo", page + "");
        request.getMovies(ApiParams.getParams()).enqueue(new CategoryRefreshCallback(this));
    }

    /**
     * Shows emptyView, then sends the same request as loadPage with PageNo fixed to "1". emptyView
     * must already be found, and both setup methods find it before calling this.
     */
    public final void loadFirstPage(String keyword)
    {
        emptyView.setVisibility(View.VISIBLE);
        long time = NetworkUtils.getTime(this);
        String token = NetworkUtils.createToken(AppConfig.tokenKey, time);
        String requestUrl = Nabhujayai_HomeActivity_NK.baseUrl + Nabhujayai_HomeActivity_NK.apiPath + "/search?page=1&" + keyword + "&time=" + time + "&token=" + token;
        if (keyword.contains("Popular") || keyword.contains("Trending") || keyword.contains("LastUpdate"))
            requestUrl = Nabhujayai_HomeActivity_NK.baseUrl + Nabhujayai_HomeActivity_NK.apiPath + "/" + keyword + "?page=1&time=" + time + "&token=" + token;
        else if (type != null)
            requestUrl = Nabhujayai_HomeActivity_NK.baseUrl + Nabhujayai_HomeActivity_NK.apiPath + "/search?page=1&q=&cat=" + keyword + "&time=" + time + "&token=" + token + "&adult=false";
        ApiService request = ApiClient.retrofit().create(ApiService.class);
        ApiParams.put("CatID", keyword);
        ApiParams.put("PageNo", "1");
        request.getMovies(ApiParams.getParams()).enqueue(new CategoryLoadCallback(this));
    }
}
