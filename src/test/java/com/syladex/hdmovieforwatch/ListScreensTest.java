/*
 * Robolectric tests of the category, star category and genres list screens, each reached as a user
 * would. popular(), star() and genres() launch home, tap through to the screen, wait for its
 * adapter and return it. open() replays the last started intent into a new activity, and tap()
 * idles the main looper first so rows are bound. Paging is driven by calling the app's scroll
 * listeners directly after scrolling to the bottom, and is read back from page, loading and
 * lastListSize. TV tests call TestServer.useTv before building.
 */
package com.syladex.hdmovieforwatch;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.startapp.android.publish.ads.banner.Banner;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.*;
import com.syladex.hdmovieforwatch.request.ApiParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import app.config.AppConfig;
import app.details.listeners.*;
import app.models.MovieItem;
import app.movies.core.ui.fragment.DetailFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Category (from home row 2), star category (from a cast chip) and genres (from the navigation), phone and TV. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * RecyclerView's idle scroll state, passed to the listeners to act as a finished scroll.
     */
    static final int IDLE = RecyclerView.SCROLL_STATE_IDLE;

    static void idle(long ms) {
        // Advances the main looper's clock by ms, running posted and delayed tasks that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the last started activity is the expected screen, then builds that screen
        // from the same intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps home row-2 entry "Popular" (8 titles on the server: pages of 6, 2, then none). */
    static Nabhujayai_CategoryActivity_NK popular() throws Exception {
        Nabhujayai_HomeActivity_NK home = LauncherTest.launch();
        int i = 0;
        while (!"Popular".equals(home.secondRowAdapter.items.get(i).title)) i++;
        tap(home.secondRowList, i);
        Nabhujayai_CategoryActivity_NK act = open(home, Nabhujayai_CategoryActivity_NK.class);
        assertEquals("9", act.getIntent().getStringExtra("index"));
        // On TV the list adapter is menuAdapter and on phone it is movieAdapter, so the wait
        // checks the one for the current mode.
        assertTrue(TestServer.await(() -> (Nabhujayai_HomeActivity_NK.isTv ? act.menuAdapter : act.movieAdapter) != null));
        return act;
    }

    static void tap(RecyclerView list, int pos) {
        // Idling 50 ms first lets layout run so the view holder at pos exists.
        idle(50);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    static void assertTapOpensDetail(Activity act, RecyclerView list, ArrayList<MovieItem> items, int pos) {
        tap(list, pos);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(Nabhujayai_DetailNewsActivity_NK.class.getName(), intent.getComponent().getClassName());
        assertEquals(items.get(pos).alias, intent.getStringExtra("alias"));
        assertEquals(items.get(pos).title, intent.getStringExtra("title"));
    }

    static void bottom(RecyclerView list) {
        // Scrolls far past the end so the last row is showing, then idles so the scroll settles
        // before a listener is called.
        list.scrollBy(0, 10000);
        idle(50);
    }

    @Test
    public void phoneCategoryFirstPageNextPagesAndTap() throws Exception {
        Nabhujayai_CategoryActivity_NK act = popular();
        assertEquals("POPULAR", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(TextUtils.isEmpty(act.getSupportActionBar().getTitle()));
        // ApiParams holds the parameters of the last request; PageNo "1" shows that the first page
        // was requested.
        assertEquals("1", ApiParams.getParams().get("PageNo"));
        assertEquals(6, act.movieAdapter.getItemCount());
        assertEquals(View.GONE, act.emptyView.getVisibility());
        assertEquals(R.layout.nabhujayai_row_third, act.movieAdapter.layoutRes);
        // 320x470 px: width / (shorter side / 2) = 320 / 160 = 2 columns.
        assertEquals(2, ((GridLayoutManager) act.movieRecycler.getLayoutManager()).getSpanCount());
        assertTapOpensDetail(act, act.movieRecycler, act.movieList, 1);

        // Page 2 is asked once (loading guards it) and appended; loading is cleared as the list grew
        // (lastListSize takes the size). Page 3 is empty: loading stays set and paging stops.
        bottom(act.movieRecycler);
        // A listener is built directly and called twice; the second call must not ask again, so
        // page ends at 2, not 3.
        CategoryLoadMoreListener more = new CategoryLoadMoreListener(act);
        more.onScrollStateChanged(act.movieRecycler, IDLE);
        more.onScrollStateChanged(act.movieRecycler, IDLE);
        assertEquals(2, act.page);
        // With 6 + 2 titles loaded, both the adapter count and lastListSize reach 8.
        assertTrue(TestServer.await(() -> act.movieAdapter.getItemCount() == 8 && act.lastListSize == 8));
        bottom(act.movieRecycler);
        // Asks for page 3 only if loading was cleared, which happens after page 2 made the list
        // grow.
        if (!act.loading) more.onScrollStateChanged(act.movieRecycler, IDLE);
        assertTrue(TestServer.await(() -> act.page == 3 && !act.refreshLayout.isRefreshing()));
        assertTrue(act.loading);
        assertEquals(8, act.movieList.size());

        // The Audience Network banner fails, then the Google banner, then StartApp's goes in.
        RelativeLayout ad = act.findViewById(R.id.layout_ad);
        // The ad layout ends with three children: index 1 is googleAdView and index 2 the Banner
        // added after the earlier banners fail.
        assertTrue(TestServer.await(() -> ad.getChildCount() == 3 && ad.getChildAt(2) instanceof Banner));
        assertSame(act.googleAdView, ad.getChildAt(1));
    }

    @Test
    public void phoneCategoryPullToRefreshOnlineThenOffline() throws Exception {
        Nabhujayai_CategoryActivity_NK act = popular();
        ArrayList<MovieItem> old = act.movieList;
        // Refresh shows the loading text at once, before any answer arrives.
        new CategoryRefreshListener(act).onRefresh();
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());
        assertEquals(act.getString(R.string.loading), act.emptyView.getText().toString());
        idle(1000);
        // After the refresh, movieList is a new list object rather than the old one cleared, and
        // it holds the first page of 6 again.
        assertNotSame(old, act.movieList);
        assertTrue(TestServer.await(() -> act.movieList.size() == 6 && act.emptyView.getVisibility() == View.GONE));

        // A pull that gets an answer that is not the API's encoding, then one with no titles: the
        // spinner stops each time, and the empty list shows "no data" and stops paging.
        String url = AppConfig.serverUrl;
        act.refreshLayout.setRefreshing(true);
        // answering gives a server URL whose reply is that fixed body.
        AppConfig.serverUrl = TestServer.answering("<html>busy</html>");
        new CategoryRefreshListener(act).onRefresh();
        idle(1000);
        assertTrue(TestServer.await(() -> !act.refreshLayout.isRefreshing()));
        AppConfig.serverUrl = url;
        // A keyword with no matching titles gives an empty first page.
        act.keyword = "zzqx";
        act.refreshLayout.setRefreshing(true);
        new CategoryRefreshListener(act).onRefresh();
        idle(1000);
        assertTrue(TestServer.await(() -> !act.refreshLayout.isRefreshing()));
        assertEquals(act.getString(R.string.no_data), act.emptyView.getText().toString());
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());
        assertTrue(act.loading);

        // Without an active network, refresh shows noConnectLayout instead of requesting.
        shadowOf(act.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new CategoryRefreshListener(act).onRefresh();
        assertEquals(View.VISIBLE, act.noConnectLayout.getVisibility());
        // Offline at open: the no-connection view and no request.
        ApiParams.put("PageNo", "none");
        Nabhujayai_CategoryActivity_NK offline = Robolectric.buildActivity(Nabhujayai_CategoryActivity_NK.class, act.getIntent()).setup().get();
        idle(300);
        assertEquals(View.VISIBLE, offline.noConnectLayout.getVisibility());
        assertEquals("none", ApiParams.getParams().get("PageNo"));
        assertTrue(offline.movieList.isEmpty());
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    public void phoneLandscapeColumns() throws Exception {
        // Category: 800 / (400 / 2) = 4 columns; genres: 800 / 400 = 2.
        Nabhujayai_CategoryActivity_NK cat = popular();
        idle(100);
        assertEquals(4, cat.gridLayoutManager.getSpanCount());
        Nabhujayai_GenresActivity_NK genres = genres(false);
        idle(100);
        assertEquals(2, genres.layoutManager.getSpanCount());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp")
    public void tvCategoryGridNextPageAndTap() throws Exception {
        TestServer.useTv();
        // Touch mode is turned off so the grid can hold focus, as the hasFocus check below needs.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Nabhujayai_CategoryActivity_NK act = popular();
        assertEquals("Popular", act.titleView.getText().toString());
        assertEquals(View.VISIBLE, act.titleView.getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_menu_tv).getVisibility());
        // The TV grid uses 5 columns and has one item decoration.
        assertEquals(5, ((GridLayoutManager) act.tvMovieRecycler.getLayoutManager()).getSpanCount());
        assertEquals(1, act.tvMovieRecycler.getItemDecorationCount());
        assertTrue(act.tvMovieRecycler.hasFocus());
        assertTapOpensDetail(act, act.tvMovieRecycler, act.movieList, 0);
        bottom(act.tvMovieRecycler);
        // On TV, paging goes through CategoryScrollListener and fills menuAdapter to 8 titles.
        new CategoryScrollListener(act).onScrollStateChanged(act.tvMovieRecycler, IDLE);
        assertTrue(TestServer.await(() -> act.menuAdapter.getItemCount() == 8 && act.lastListSize == 8));
    }

    /** Opens "The Long Orbit" from home row 1 and taps its first cast chip, "Ava Stone" (4 titles on the server). */
    static Nabhujayai_StarCategoryActivity_NK star() throws Exception {
        Nabhujayai_HomeActivity_NK home = LauncherTest.launch();
        int i = 0;
        while (!"the-long-orbit".equals(home.firstRowAdapter.items.get(i).alias)) i++;
        // Scrolls to the found position so its view holder is bound before the tap.
        home.firstRowList.scrollToPosition(i);
        tap(home.firstRowList, i);
        Nabhujayai_DetailNewsActivity_NK detail = open(home, Nabhujayai_DetailNewsActivity_NK.class);
        assertTrue(TestServer.await(() -> detail.episodeAdapter != null));
        (Nabhujayai_HomeActivity_NK.isTv ? detail.lnrStar : DetailFragment.starLayout).getChildAt(0).performClick();
        Nabhujayai_StarCategoryActivity_NK act = open(detail, Nabhujayai_StarCategoryActivity_NK.class);
        // The keyword is the star's name lowercased with + for the space, e.g. Ava Stone gives
        // ava+stone.
        assertEquals("ava+stone", act.keyword);
        assertEquals("star", act.type);
        assertTrue(TestServer.await(() -> (Nabhujayai_HomeActivity_NK.isTv ? act.menuAdapter : act.movieAdapter) != null));
        assertEquals(4, act.movieList.size());
        return act;
    }

    @Test
    public void phoneStarFirstLoadPagesRefreshTapAndBanner() throws Exception {
        Nabhujayai_StarCategoryActivity_NK act = star();
        assertEquals("AVA STONE", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(TextUtils.isEmpty(act.getSupportActionBar().getTitle()));
        assertEquals(View.GONE, act.emptyView.getVisibility());
        assertFalse(act.refreshLayout.isRefreshing());
        assertTapOpensDetail(act, act.movieRecycler, act.movieList, 2);

        // A page that fails stops the spinner and clears loading, and the next scroll asks for it again.
        String url = AppConfig.serverUrl;
        // Points the next page request at an unreachable address.
        AppConfig.serverUrl = "http://127.0.0.1:1/";
        bottom(act.movieRecycler);
        StarCategoryScrollListener more = new StarCategoryScrollListener(act);
        more.onScrollStateChanged(act.movieRecycler, IDLE);
        // The spinner starts as soon as the page is requested.
        assertTrue(act.refreshLayout.isRefreshing());
        assertTrue(TestServer.await(() -> !act.refreshLayout.isRefreshing() && !act.loading));
        // page stays 1 after the failure, so the same page is requested again on the next scroll.
        assertEquals(1, act.page);
        AppConfig.serverUrl = url;

        // Page 2 adds nothing, yet the size differs from the last one seen (0): lastListSize takes it and
        // loading is cleared once; the next empty page leaves loading set, which stops paging.
        more.onScrollStateChanged(act.movieRecycler, IDLE);
        assertEquals("2", ApiParams.getParams().get("PageNo"));
        assertTrue(TestServer.await(() -> act.lastListSize == 4 && !act.refreshLayout.isRefreshing()));
        if (!act.loading) more.onScrollStateChanged(act.movieRecycler, IDLE);
        assertTrue(TestServer.await(() -> act.page == 3 && !act.refreshLayout.isRefreshing()));
        // Loading is still set after the empty page 3, so this scroll asks nothing and page stays
        // 3.
        more.onScrollStateChanged(act.movieRecycler, IDLE);
        assertEquals(3, act.page);
        assertEquals(4, act.movieAdapter.getItemCount());

        ArrayList<MovieItem> old = act.movieList;
        new StarCategoryRefreshListener(act).onRefresh();
        // A star refresh writes the loading text into messageView, where category uses emptyView.
        assertEquals(act.getString(R.string.loading), act.messageView.getText().toString());
        idle(1000);
        assertNotSame(old, act.movieList);
        assertTrue(TestServer.await(() -> act.movieAdapter.getItemCount() == 4 && act.movieList.size() == 4));

        RelativeLayout ad = act.findViewById(R.id.layout_ad);
        assertTrue(TestServer.await(() -> ad.getChildCount() == 3 && ad.getChildAt(2) instanceof Banner));
        // On the star screen the banner at index 1 is adView.
        assertSame(act.adView, ad.getChildAt(1));
    }

    @Test
    public void tvStarGridAndTap() throws Exception {
        TestServer.useTv();
        Nabhujayai_StarCategoryActivity_NK act = star();
        assertEquals(5, ((GridLayoutManager) act.tvMovieRecycler.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_menu_tv).getVisibility());
        assertEquals(View.VISIBLE, act.titleView.getVisibility());
        assertTapOpensDetail(act, act.tvMovieRecycler, act.movieList, 0);
    }

    /** Opens genres from the home screen's navigation: the drawer on phone, the side menu on TV. */
    static Nabhujayai_GenresActivity_NK genres(boolean tv) throws Exception {
        Nabhujayai_HomeActivity_NK home = LauncherTest.launch();
        // On TV, side-menu row 2 is genres; on phone, onNavigationItemSelected is called directly
        // with the nav_genres item.
        if (tv) tap(home.findViewById(R.id.recycleMenuProl), 2);
        else home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_genres));
        Nabhujayai_GenresActivity_NK act = open(home, Nabhujayai_GenresActivity_NK.class);
        assertTrue(TestServer.await(() -> act.adapter != null));
        assertEquals(6, act.adapter.getItemCount());
        assertFalse(act.refreshLayout.isRefreshing());
        assertEquals(View.GONE, act.messageView.getVisibility());
        return act;
    }

    @Test
    public void phoneGenresGridEmptyListReloadsAndTapOpensThatGenre() throws Exception {
        Nabhujayai_GenresActivity_NK act = genres(false);
        assertEquals(R.layout.nabhujayai_row_genres, act.adapter.layoutRes);
        idle(100);
        // 320x470 px: width / shorter side = 1 column.
        assertEquals(1, act.layoutManager.getSpanCount());

        act.genres.clear();
        // Passing the cleared list to the load callback counts as an empty result: loading shows
        // and the genres reload until all 6 come back.
        new GenresLoadCallback(act).onGenresLoaded(act.genres);
        assertEquals(act.getString(R.string.loading), act.messageView.getText().toString());
        assertEquals(View.VISIBLE, act.messageView.getVisibility());
        assertTrue(TestServer.await(() -> act.genres.size() == 6 && act.messageView.getVisibility() == View.GONE));

        tap(act.recyclerView, 0);
        String genre = act.genres.get(0).name;
        Nabhujayai_CategoryActivity_NK cat = open(act, Nabhujayai_CategoryActivity_NK.class);
        // The category screen opened from a genre takes the genre's name as its title and has a
        // non-null type.
        assertEquals(genre, cat.title);
        assertNotNull(cat.type);
        assertTrue(TestServer.await(() -> cat.movieAdapter != null));
        // Every title on that category page carries the chosen genre among its tags.
        for (MovieItem item : cat.movieList) assertTrue(item.tags.contains(genre));
    }

    @Test
    public void tvGenresFiveColumnsMenuFocusAndTap() throws Exception {
        TestServer.useTv();
        Nabhujayai_GenresActivity_NK act = genres(true);
        assertEquals(R.layout.nabhujayai_row_genres_tv, act.adapter.layoutRes);
        assertEquals(5, act.layoutManager.getSpanCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_menu_tv).getVisibility());
        assertEquals(View.VISIBLE, act.tvTitleView.getVisibility());
        assertTrue(act.tvRecyclerView.hasFocus());
        tap(act.tvRecyclerView, 1);
        // On TV, the category screen opened by a genre tap receives that genre's keyword.
        assertEquals(act.genres.get(1).keyword, open(act, Nabhujayai_CategoryActivity_NK.class).keyword);
    }
}
