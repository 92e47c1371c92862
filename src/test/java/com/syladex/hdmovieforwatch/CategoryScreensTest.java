package com.syladex.hdmovieforwatch;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.ads.banner.Banner;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.request.ApiParams;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import app.details.listeners.CategoryLoadMoreListener;
import app.details.listeners.CategoryRefreshListener;
import app.details.listeners.CategoryScrollListener;
import app.models.MovieItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Category screen, reached from the home screen's second row (phone and TV). */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    /** Taps the home row-2 entry "Popular" (8 titles on the server: pages of 6, 2, then none). */
    static Nabhujayai_CategoryActivity_NK openPopular() throws Exception {
        noAdvertisingIdService();
        Nabhujayai_HomeActivity_NK home = LauncherTest.launch();
        int i = 0;
        while (!"Popular".equals(home.secondRowAdapter.items.get(i).title)) i++;
        home.secondRowList.findViewHolderForAdapterPosition(i).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("9", intent.getStringExtra("index"));
        return Robolectric.buildActivity(Nabhujayai_CategoryActivity_NK.class, intent).setup().get();
    }

    /** The Audience Network banner asks Play services for an advertising id; there is none here. */
    static void noAdvertisingIdService() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void goOffline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void assertOpensDetail(Nabhujayai_CategoryActivity_NK act, RecyclerView list, int pos) {
        idle(0);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        MovieItem item = act.movieList.get(pos);
        assertEquals(Nabhujayai_DetailNewsActivity_NK.class.getName(), intent.getComponent().getClassName());
        assertEquals(item.alias, intent.getStringExtra("alias"));
        assertEquals(item.title, intent.getStringExtra("title"));
    }

    @Test
    public void phoneFirstPageGridPagingAndTap() throws Exception {
        Nabhujayai_CategoryActivity_NK act = openPopular();
        assertTrue(TestServer.await(() -> act.movieAdapter != null));
        assertEquals("POPULAR", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("1", ApiParams.getParams().get("PageNo"));
        assertEquals(6, act.movieList.size());
        assertEquals(View.GONE, act.emptyView.getVisibility());
        assertEquals(R.layout.nabhujayai_row_third, act.movieAdapter.layoutRes);
        // 320x470 px: shorter side 320, width / (320 / 2) = 2 columns.
        assertEquals(2, ((GridLayoutManager) act.movieRecycler.getLayoutManager()).getSpanCount());
        assertOpensDetail(act, act.movieRecycler, 1);

        // Page 2 is asked once (loading guards it), appended, and clears loading because the list grew.
        act.movieRecycler.scrollToPosition(5);
        idle(0);
        CategoryLoadMoreListener more = new CategoryLoadMoreListener(act);
        more.onScrollStateChanged(act.movieRecycler, RecyclerView.SCROLL_STATE_IDLE);
        more.onScrollStateChanged(act.movieRecycler, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, act.page);
        assertTrue(TestServer.await(() -> act.movieList.size() == 8 && !act.loading));
        assertEquals(8, act.movieAdapter.getItemCount());
        // Page 3 is empty: nothing added, loading stays set, so paging stops.
        act.movieRecycler.scrollToPosition(7);
        idle(0);
        more.onScrollStateChanged(act.movieRecycler, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(3, act.page);
        assertTrue(TestServer.await(() -> !act.refreshLayout.isRefreshing()));
        assertTrue(act.loading);
        assertEquals(8, act.movieList.size());
    }

    @Test
    @Config(qualifiers = "land")
    public void phoneLandscapeHasMoreColumns() throws Exception {
        Nabhujayai_CategoryActivity_NK act = openPopular();
        assertTrue(TestServer.await(() -> act.movieAdapter != null));
        idle(100);
        // 470x320 px: 470 / 160 = 2.9, rounded to 3.
        assertEquals(3, act.gridLayoutManager.getSpanCount());
    }

    @Test
    public void phonePullToRefreshOnlineAndOffline() throws Exception {
        Nabhujayai_CategoryActivity_NK act = openPopular();
        assertTrue(TestServer.await(() -> act.movieAdapter != null));
        ArrayList<MovieItem> old = act.movieList;
        new CategoryRefreshListener(act).onRefresh();
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());
        assertEquals(act.getString(R.string.loading), act.emptyView.getText().toString());
        idle(1000);
        assertNotSame(old, act.movieList);
        assertTrue(TestServer.await(() -> act.movieList.size() == 6 && act.emptyView.getVisibility() == View.GONE));

        goOffline();
        new CategoryRefreshListener(act).onRefresh();
        assertEquals(View.VISIBLE, act.noConnectLayout.getVisibility());
    }

    @Test
    public void phoneOfflineAtOpenShowsNoConnectionAndSendsNothing() throws Exception {
        TestServer.start();
        Nabhujayai_HomeActivity_NK.isTv = false;
        goOffline();
        noAdvertisingIdService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Nabhujayai_CategoryActivity_NK.class)
                .putExtra("keyword", "Popular").putExtra("title", "Popular").putExtra("index", "9");
        ApiParams.put("PageNo", "none");
        Nabhujayai_CategoryActivity_NK act = Robolectric.buildActivity(Nabhujayai_CategoryActivity_NK.class, intent).setup().get();
        idle(300);
        assertEquals(View.VISIBLE, act.noConnectLayout.getVisibility());
        assertEquals("none", ApiParams.getParams().get("PageNo"));
        assertTrue(act.movieList.isEmpty());
    }

    @Test
    public void bannerFallsBackToGoogleThenStartApp() throws Exception {
        Nabhujayai_CategoryActivity_NK act = openPopular();
        RelativeLayout ad = act.findViewById(R.id.layout_ad);
        assertTrue(TestServer.await(() -> ad.getChildCount() == 3));
        assertSame(act.googleAdView, ad.getChildAt(1));
        assertTrue(ad.getChildAt(2) instanceof Banner);
    }

    @Test
    public void tvFirstPageGridPagingAndTap() throws Exception {
        TestServer.useTv();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Nabhujayai_CategoryActivity_NK act = openPopular();
        assertTrue(Nabhujayai_HomeActivity_NK.isTv);
        assertTrue(TestServer.await(() -> act.menuAdapter != null));
        assertEquals("Popular", act.titleView.getText().toString());
        assertEquals(View.VISIBLE, act.titleView.getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_menu_tv).getVisibility());
        assertEquals(5, ((GridLayoutManager) act.tvMovieRecycler.getLayoutManager()).getSpanCount());
        assertEquals(1, act.tvMovieRecycler.getItemDecorationCount());
        assertTrue(act.tvMovieRecycler.hasFocus() || act.tvMovieRecycler.isFocused());
        assertEquals(6, act.menuAdapter.getItemCount());
        assertOpensDetail(act, act.tvMovieRecycler, 0);

        act.tvMovieRecycler.scrollToPosition(5);
        idle(0);
        new CategoryScrollListener(act).onScrollStateChanged(act.tvMovieRecycler, RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(TestServer.await(() -> act.menuAdapter.getItemCount() == 8 && !act.loading));
    }
}
