/*
 * Runs the search screens against the test server: the Nabhujayai search activity in phone and TV
 * form, and two Jayantyai grid activities. open() sets the static isTv flag before building, so
 * the screen is created in the chosen mode. submit() waits for the activity to bind a new adapter,
 * which it does for every fresh result set, while paging appends to the existing adapter instead.
 * idle() advances the main looper clock so posted and delayed work, such as layout and the
 * keyboard delay, runs. Tests cover results, paging, empty and unreadable answers, refresh online
 * and offline, focus handling and the TV highlight.
 */
package com.syladex.hdmovieforwatch;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syladex.hdmovieforwatch.Jayantyai_MVLove_JK.Jayantyai_Somework_JK.Jayantyai_SearchAct_JK;
import com.syladex.hdmovieforwatch.Jayantyai_MVLove_JK.Jayantyai_Somework_JK.Jayantyai_TheFeaturedAct_JK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import app.config.AppConfig;
import app.adapters.MovieAdapter;
import app.adapters.MovieRowAdapter;
import app.models.MovieItem;
import app.movie.common.core.data.Movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    /**
     * The latest built search activity; every helper reads it.
     */
    private Nabhujayai_SearchActivity_NK act;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private void open(boolean tv) {
        // Set before building so the new activity takes the TV or phone layout; open(true) yields
        // the five-column grid.
        Nabhujayai_HomeActivity_NK.isTv = tv;
        act = Robolectric.buildActivity(Nabhujayai_SearchActivity_NK.class).setup().get();
    }

    /** Types the query into the search view and submits it, then waits for the grid. */
    private void submit(String query) throws Exception {
        // Waiting for a different adapter instance means the answer has arrived and been bound;
        // paging keeps the same instance, so submit cannot wait for a page load.
        RecyclerView.Adapter<?> before = act.recyclerView.getAdapter();
        // Expanding first lets setQuery with submit true fire the query.
        act.searchView.setIconified(false);
        act.searchView.setQuery(query, true);
        assertTrue(TestServer.await(() -> act.recyclerView.getAdapter() != before));
        // Runs pending layout so view holders exist for later taps.
        idle(0);
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms and runs whatever becomes due; 0 runs only what is due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertTapOpensDetail(int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so callers
        // scroll and idle first.
        act.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        MovieItem item = act.movieList.get(position);
        assertEquals(Nabhujayai_DetailNewsActivity_NK.class.getName(), intent.getComponent().getClassName());
        assertEquals(item.alias, intent.getStringExtra("alias"));
        assertEquals(item.title, intent.getStringExtra("title"));
    }

    @Test
    public void phoneSubmitShowsTitledGridThenNextPageAndTapOpensDetail() throws Exception {
        Nabhujayai_HomeActivity_NK home = LauncherTest.launch();
        // Reaching search through the home drawer checks the Intent home actually starts.
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_search));
        Intent intent = shadowOf(home).getNextStartedActivity();
        act = Robolectric.buildActivity(Nabhujayai_SearchActivity_NK.class, intent).setup().get();
        // Pull to refresh stays disabled until a query has been submitted.
        assertFalse(act.swipeRefresh.isEnabled());
        submit("o");
        assertEquals("Search: o", act.titleText.getText().toString());
        assertTrue(act.searchView.isIconified());
        assertTrue(act.swipeRefresh.isEnabled());
        assertFalse(act.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, act.emptyText.getVisibility());
        assertTrue(act.recyclerView.getAdapter() instanceof MovieRowAdapter);
        // Page one for "o" holds six items, each title containing the letter.
        assertEquals(6, act.movieList.size());
        for (MovieItem item : act.movieList) assertTrue(item.title.toLowerCase().contains("o"));

        // Scrolling to the end asks for page 2, which is appended to the same grid.
        RecyclerView.Adapter<?> grid = act.recyclerView.getAdapter();
        // A scroll far past the end triggers load-more; page becomes 2 and the same adapter grows,
        // showing the items were appended rather than replaced.
        act.recyclerView.smoothScrollBy(0, 100000);
        assertTrue(TestServer.await(() -> act.movieList.size() > 6 && !act.loading));
        assertEquals(2, act.page);
        assertSame(grid, act.recyclerView.getAdapter());
        assertEquals(act.movieList.size(), grid.getItemCount());
        assertFalse(act.swipeRefresh.isRefreshing());

        // Scrolling back and idling lays out position 1 again so it can be tapped.
        act.recyclerView.scrollToPosition(0);
        idle(0);
        assertTapOpensDetail(1);
    }

    @Test
    public void phoneEmptyResultShowsNoDataAndAnUnreadableOneStopsTheSpinner() throws Exception {
        open(false);
        submit("zzqx");
        assertEquals(0, act.movieList.size());
        assertEquals(View.VISIBLE, act.emptyText.getVisibility());
        assertEquals(act.getString(R.string.no_data), act.emptyText.getText().toString());

        // An HTML page cannot be read as results; the spinner starts on submit and must still stop
        // after the failure.
        AppConfig.serverUrl = TestServer.answering("<html>busy</html>");
        act.searchView.setIconified(false);
        act.searchView.setQuery("o", true);
        assertTrue(act.swipeRefresh.isRefreshing());
        assertTrue(TestServer.await(() -> !act.swipeRefresh.isRefreshing()));
    }

    @Test
    public void pullToRefreshReloadsPageOneOnlineAndOnlyShowsOfflineViewOffline() throws Exception {
        open(false);
        submit("o");
        // Forced to 3 so the refresh has to reset it to 1.
        act.page = 3;
        ArrayList<MovieItem> old = act.movieList;
        RecyclerView.Adapter<?> before = act.recyclerView.getAdapter();
        // SwipeRefreshLayout has no getter for its listener; calling it directly skips the swipe
        // gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = refreshListener();
        refresh.onRefresh();
        // While reloading, the empty text shows the loading string.
        assertEquals(act.getString(R.string.loading), act.emptyText.getText().toString());
        assertTrue(TestServer.await(() -> act.recyclerView.getAdapter() != before));
        assertNotSame(old, act.movieList);
        assertEquals(1, act.page);
        assertEquals(6, act.movieList.size());
        assertEquals(View.GONE, act.emptyText.getVisibility());
        assertEquals(View.GONE, act.offlineView.getVisibility());

        ConnectivityManager cm = act.getSystemService(ConnectivityManager.class);
        // A null active network counts as offline: the offline view shows after idling and the old
        // list instance is kept.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArrayList<MovieItem> kept = act.movieList;
        refresh.onRefresh();
        idle(1000);
        assertEquals(View.VISIBLE, act.offlineView.getVisibility());
        assertSame(kept, act.movieList);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener() throws Exception {
        // Throws NoSuchFieldException if SwipeRefreshLayout has no field of this name.
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(act.swipeRefresh);
    }

    @Test
    public void focusShowsKeyboardAfter200msAndBlurCollapses() {
        open(false);
        InputMethodManager imm = act.getSystemService(InputMethodManager.class);
        // Idles in 10 ms steps for up to 1000 ms; the keyboard must appear between 200 and 240 ms,
        // the delay plus four steps of slack.
        long start = SystemClock.uptimeMillis();
        act.searchView.setIconified(false);
        idle(0);
        // Not shown on the first idle, so the show is delayed.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        while (!shadowOf(imm).isSoftInputVisible() && SystemClock.uptimeMillis() - start < 1000) idle(10);
        long elapsed = SystemClock.uptimeMillis() - start;
        assertTrue("keyboard after " + elapsed + " ms", elapsed >= 200 && elapsed <= 240);

        // Moving focus to the grid collapses the search view again.
        act.recyclerView.requestFocus();
        assertTrue(act.searchView.isIconified());
    }

    @Test
    @Config(qualifiers = "television")
    public void tvHighlightExpandFiveColumnsSpacingOnceAndTap() throws Exception {
        open(true);
        assertTrue(act.searchView.requestFocus());
        // getDrawable returns a fresh instance each call, so constant states are compared; focus
        // shows the oval.
        assertSame(act.getDrawable(R.drawable.nabhujayai_shape_oval).getConstantState(),
                act.searchView.getBackground().getConstantState());
        act.searchView.performClick();
        assertFalse(act.searchView.isIconified());
        // After the click the background turns into a ColorDrawable of color 0.
        assertEquals(0, ((ColorDrawable) act.searchView.getBackground()).getColor());

        // Two queries in a row check the spacing decoration is added once: the count stays 1.
        submit("o");
        submit("e");
        assertEquals("Search: e", act.titleText.getText().toString());
        assertTrue(act.recyclerView.getAdapter() instanceof MovieAdapter);
        // TV uses MovieAdapter in five columns where the phone uses MovieRowAdapter.
        assertEquals(5, ((GridLayoutManager) act.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(1, act.recyclerView.getItemDecorationCount());
        assertEquals(6, act.movieList.size());
        assertTapOpensDetail(0);
    }

    @Test
    public void jayantyaiSearchShowsThreeColumnResultsOrNotFoundAndUpGoesBack() throws Exception {
        // The search extra is both the query and the title.
        Jayantyai_SearchAct_JK found = Robolectric.buildActivity(Jayantyai_SearchAct_JK.class,
                new Intent().putExtra("search", "night")).setup().get();
        assertTrue(TestServer.await(() -> found.movieAdapter != null));
        assertEquals("night", found.getTitle().toString());
        assertEquals(3, ((GridLayoutManager) found.moviesRecyclerView.getLayoutManager()).getSpanCount());
        assertTrue(found.movies.size() > 0);
        for (Movie movie : found.movies) assertTrue(movie.title.toLowerCase().contains("night"));
        assertEquals(found.movies.size(), found.moviesRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, found.progressBar.getVisibility());
        assertEquals(View.GONE, found.notFoundLayout.getVisibility());
        // The FAN banner fails here (no network), so the AdMob stand-in joins it in the container.
        assertTrue(TestServer.await(() -> found.adMobView != null));
        // adContainer is static; the later ad view lands at index 1 after the first banner.
        assertSame(found.adMobView, Jayantyai_SearchAct_JK.adContainer.getChildAt(1));
        // Up finishes the activity.
        shadowOf(found).clickMenuItem(android.R.id.home);
        assertTrue(found.isFinishing());

        // A query matching nothing still sets an adapter, empty, with the not-found layout
        // visible.
        Jayantyai_SearchAct_JK none = Robolectric.buildActivity(Jayantyai_SearchAct_JK.class,
                new Intent().putExtra("search", "zzqx")).setup().get();
        assertTrue(TestServer.await(() -> none.movieAdapter != null));
        assertEquals(View.VISIBLE, none.notFoundLayout.getVisibility());
        assertEquals(0, none.movieAdapter.getItemCount());
    }

    @Test
    public void featuredShowsTheBestMoviesGrid() throws Exception {
        // Needs no extras: the title is fixed and the grid is filled from the server.
        Jayantyai_TheFeaturedAct_JK act = Robolectric.buildActivity(Jayantyai_TheFeaturedAct_JK.class).setup().get();
        assertTrue(TestServer.await(() -> act.movieAdapter != null));
        assertEquals("The Best Movies", act.getTitle().toString());
        assertTrue(act.movies.size() > 0);
        assertEquals(act.movies.size(), act.moviesRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, act.notFoundLayout.getVisibility());
        assertEquals(3, ((GridLayoutManager) act.moviesRecyclerView.getLayoutManager()).getSpanCount());
        assertTrue(TestServer.await(() -> act.adMobView != null));
        assertSame(act.adMobView, Jayantyai_TheFeaturedAct_JK.adContainer.getChildAt(1));
    }
}
