package com.syladex.hdmovieforwatch;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.ads.banner.Banner;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_GenresActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;
import com.syladex.hdmovieforwatch.request.ApiParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.details.listeners.DetailBinder;
import app.details.listeners.GenresLoadCallback;
import app.details.listeners.StarCategoryRefreshListener;
import app.details.listeners.StarCategoryScrollListener;
import app.details.listeners.StarClickListener;
import app.models.MovieItem;

import static com.syladex.hdmovieforwatch.CategoryScreensTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Star category (from a cast chip of the detail screen) and genres (from the navigation) screens. */
@RunWith(RobolectricTestRunner.class)
public class StarGenresScreensTest {

    /** Taps the cast chip "Ava Stone" (4 titles on the server) and opens the screen it starts. */
    static Nabhujayai_StarCategoryActivity_NK openStar(boolean tv) throws Exception {
        TestServer.start();
        Nabhujayai_HomeActivity_NK.isTv = tv;
        CategoryScreensTest.noAdvertisingIdService();
        Nabhujayai_DetailNewsActivity_NK detail = Robolectric.buildActivity(Nabhujayai_DetailNewsActivity_NK.class).get();
        TextView chip = new TextView(detail);
        chip.setText("Ava Stone");
        new StarClickListener(new DetailBinder(detail, 0), chip).onClick(chip);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("ava+stone", intent.getStringExtra("keyword"));
        assertEquals("star", intent.getStringExtra("type"));
        Nabhujayai_StarCategoryActivity_NK act = Robolectric.buildActivity(Nabhujayai_StarCategoryActivity_NK.class, intent).setup().get();
        assertTrue(TestServer.await(() -> (tv ? act.menuAdapter : act.movieAdapter) != null));
        assertEquals(4, act.movieList.size());
        return act;
    }

    static void assertTapOpens(android.app.Activity act, RecyclerView list, int pos, Class<?> target) {
        idle(0);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        assertEquals(target.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneStarLoadsPagesRefreshesAndOpensDetail() throws Exception {
        Nabhujayai_StarCategoryActivity_NK act = openStar(false);
        assertEquals("AVA STONE", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, act.emptyView.getVisibility());
        assertFalse(act.refreshLayout.isRefreshing());
        assertTapOpens(act, act.movieRecycler, 2, Nabhujayai_DetailNewsActivity_NK.class);

        // Page 2 is empty, but the size differs from the last one seen (0), so loading is cleared once;
        // page 3 adds nothing again and paging stops.
        StarCategoryScrollListener more = new StarCategoryScrollListener(act);
        more.onScrollStateChanged(act.movieRecycler, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("2", ApiParams.getParams().get("PageNo"));
        assertTrue(TestServer.await(() -> !act.loading));
        more.onScrollStateChanged(act.movieRecycler, RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(TestServer.await(() -> !act.refreshLayout.isRefreshing()));
        assertTrue(act.loading);
        assertEquals(4, act.movieAdapter.getItemCount());

        ArrayList<MovieItem> old = act.movieList;
        new StarCategoryRefreshListener(act).onRefresh();
        assertEquals(act.getString(R.string.loading), act.messageView.getText().toString());
        idle(1000);
        assertNotSame(old, act.movieList);
        assertTrue(TestServer.await(() -> act.movieAdapter.getItemCount() == 4 && act.movieList.size() == 4));

        RelativeLayout ad = act.findViewById(R.id.layout_ad);
        assertTrue(TestServer.await(() -> ad.getChildCount() == 3 && ad.getChildAt(2) instanceof Banner));
        assertSame(act.adView, ad.getChildAt(1));
    }

    @Test
    public void tvStarGridAndTap() throws Exception {
        Nabhujayai_StarCategoryActivity_NK act = openStar(true);
        assertEquals(5, ((GridLayoutManager) act.tvMovieRecycler.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_menu_tv).getVisibility());
        assertEquals(View.VISIBLE, act.titleView.getVisibility());
        assertTapOpens(act, act.tvMovieRecycler, 0, Nabhujayai_DetailNewsActivity_NK.class);
    }

    /** Opens genres through the navigation of the home screen (drawer on phone, side menu on TV). */
    static Nabhujayai_GenresActivity_NK openGenres(boolean tv) throws Exception {
        if (tv) TestServer.useTv();
        Nabhujayai_HomeActivity_NK home = LauncherTest.launch();
        if (tv) {
            RecyclerView menu = home.findViewById(R.id.recycleMenuProl);
            menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        } else {
            home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_genres));
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        Nabhujayai_GenresActivity_NK act = Robolectric.buildActivity(Nabhujayai_GenresActivity_NK.class, intent).setup().get();
        assertTrue(TestServer.await(() -> act.adapter != null));
        assertEquals(6, act.adapter.getItemCount());
        assertFalse(act.refreshLayout.isRefreshing());
        assertEquals(View.GONE, act.messageView.getVisibility());
        return act;
    }

    @Test
    public void phoneGenresGridEmptyReloadAndTapOpensCategoryOfThatGenre() throws Exception {
        Nabhujayai_GenresActivity_NK act = openGenres(false);
        assertEquals(R.layout.nabhujayai_row_genres, act.adapter.layoutRes);
        idle(100);
        // 320x470 px: width / shorter side = 1 column.
        assertEquals(1, act.layoutManager.getSpanCount());

        act.genres.clear();
        new GenresLoadCallback(act).onGenresLoaded(act.genres);
        assertEquals(act.getString(R.string.loading), act.messageView.getText().toString());
        assertEquals(View.VISIBLE, act.messageView.getVisibility());
        assertTrue(TestServer.await(() -> act.genres.size() == 6 && act.messageView.getVisibility() == View.GONE));

        idle(0);
        act.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        String genre = act.genres.get(0).name;
        assertEquals(genre, intent.getStringExtra("title"));
        assertNotNull(intent.getStringExtra("type"));
        Nabhujayai_CategoryActivity_NK cat = Robolectric.buildActivity(Nabhujayai_CategoryActivity_NK.class, intent).setup().get();
        assertTrue(TestServer.await(() -> cat.movieAdapter != null));
        for (MovieItem item : cat.movieList) assertTrue(item.tags.contains(genre));
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    public void phoneGenresLandscapeColumns() throws Exception {
        Nabhujayai_GenresActivity_NK act = openGenres(false);
        idle(100);
        // 800 / 400 = 2 columns.
        assertEquals(2, act.spanCount);
        assertEquals(2, act.layoutManager.getSpanCount());
    }

    @Test
    public void tvGenresFiveColumnsMenuAndFocus() throws Exception {
        Nabhujayai_GenresActivity_NK act = openGenres(true);
        assertEquals(R.layout.nabhujayai_row_genres_tv, act.adapter.layoutRes);
        assertEquals(5, act.layoutManager.getSpanCount());
        assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_menu_tv).getVisibility());
        assertEquals(View.VISIBLE, act.tvLayout.getVisibility());
        assertTrue(act.tvRecyclerView.hasFocus() || act.tvRecyclerView.isFocused());
        assertTapOpens(act, act.tvRecyclerView, 1, Nabhujayai_CategoryActivity_NK.class);
    }
}
