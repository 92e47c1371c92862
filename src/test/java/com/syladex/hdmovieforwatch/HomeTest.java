/*
 * Robolectric tests of the home screen against TestServer. home() builds the activity and waits
 * until the second row's adapter exists and has laid-out children. tap() clicks a bound row and
 * returns the intent it started, and most tests build on these two helpers. The static isTv flag,
 * AppConfig.serverUrl and the FFmpeg instance outlive a single test, so each test sets what it
 * needs before building the screen.
 */
package com.syladex.hdmovieforwatch;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.Nabhujayai_Common_NK.Nabhujayai_BobbyAppTracking_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_Common_NK.Nabhujayai_GridLayoutManager_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.AppConfig;
import app.models.MovieItem;
import app.movies.core.ui.fragment.MoreLikeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen: rows from the server, taps, no data, drawer / TV menu navigation; app start; the TV grid's focus arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static Nabhujayai_HomeActivity_NK home() throws Exception {
        Nabhujayai_HomeActivity_NK home = Robolectric.buildActivity(Nabhujayai_HomeActivity_NK.class).setup().get();
        // A child count above zero means rows were actually laid out, not only that the adapter
        // arrived, so tap can find view holders.
        assertTrue(TestServer.await(() -> home.secondRowAdapter != null && home.secondRowList.getChildCount() > 0));
        return home;
    }

    static Intent tap(Nabhujayai_HomeActivity_NK home, RecyclerView list, int position) {
        // Works only for a position whose view holder is bound; otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void rowsFromServerAndTheirTaps() throws Exception {
        TestServer.start();
        Nabhujayai_HomeActivity_NK home = home();
        // The message view is hidden once data has arrived.
        assertEquals(View.GONE, home.messageView.getVisibility());
        assertEquals("The Long Orbit", home.firstRowAdapter.items.get(0).title);
        assertEquals(3, home.secondRowAdapter.getItemCount());

        Intent detail = tap(home, home.firstRowList, 0);
        MovieItem first = home.firstRowAdapter.items.get(0);
        assertEquals(Nabhujayai_DetailNewsActivity_NK.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.alias, detail.getStringExtra("alias"));
        assertEquals(first.title, detail.getStringExtra("title"));

        Intent category = tap(home, home.secondRowList, 1);
        assertEquals(Nabhujayai_CategoryActivity_NK.class.getName(), category.getComponent().getClassName());
        assertEquals("Trending", category.getStringExtra("keyword"));
        assertEquals("Trending", category.getStringExtra("title"));
        // Category intents carry the row's title as both keyword and title, and index "9".
        assertEquals("9", category.getStringExtra("index"));
    }

    @Test
    public void unreachableServerShowsNoData() throws Exception {
        TestServer.start();
        // Set before the activity is built, so the home request fails and the screen falls back to
        // the NO DATA message with all three sections hidden.
        AppConfig.serverUrl = "http://127.0.0.1:1/";
        Nabhujayai_HomeActivity_NK home = Robolectric.buildActivity(Nabhujayai_HomeActivity_NK.class).setup().get();
        assertTrue(TestServer.await(() -> home.messageView.getText().toString().equals("NO DATA")));
        assertEquals(View.GONE, home.topSection.getVisibility());
        assertEquals(View.GONE, home.middleSection.getVisibility());
        assertEquals(View.GONE, home.bottomSection.getVisibility());
        TestServer.start();
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        TestServer.start();
        Nabhujayai_HomeActivity_NK home = home();
        assertFalse(Nabhujayai_HomeActivity_NK.isTv);
        // Ordered as drawer items 1 to 6 (item 0 is home). Items 4 and 5 both open the history
        // screen and are told apart by their title extra.
        Class<?>[] screens = {Nabhujayai_SearchActivity_NK.class, Nabhujayai_GenresActivity_NK.class, Nabhujayai_DownloadActivity_NK.class,
                Nabhujayai_HistoryActivity_NK.class, Nabhujayai_HistoryActivity_NK.class, Nabhujayai_SettingActivity_NK.class};
        for (int i = 1; i <= screens.length; i++) {
            home.navigationView.getMenu().performIdentifierAction(home.navigationView.getMenu().getItem(i).getItemId(), 0);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i - 1].getName(), intent.getComponent().getClassName());
            // Each intent's index extra is the drawer position as a string; for example, item 3
            // gives "3".
            assertEquals(String.valueOf(i), intent.getStringExtra("index"));
            if (i == 4) assertTrue(intent.getStringExtra("title").contains("History"));
            if (i == 5) assertFalse(intent.getStringExtra("title").contains("History"));
        }
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Choosing home while on home starts nothing and does not finish the activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    @Config(qualifiers = "television")
    public void tvSideMenuMarksHomeAndOpensScreens() throws Exception {
        TestServer.start();
        // Called before home() so the home screen is built in TV mode, as the isTv assertion
        // confirms.
        TestServer.useTv();
        Nabhujayai_HomeActivity_NK home = home();
        assertTrue(Nabhujayai_HomeActivity_NK.isTv);
        assertTrue(home.firstRowAdapter.getItemCount() > 0);
        RecyclerView menu = home.findViewById(R.id.recycleMenuProl);
        // Side-menu row 0, home, is marked selected, and row 3 is not; tapping row 3 opens
        // downloads with index "3".
        assertTrue(menu.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(menu.findViewHolderForAdapterPosition(3).itemView.isSelected());
        Intent download = tap(home, menu, 3);
        assertEquals(Nabhujayai_DownloadActivity_NK.class.getName(), download.getComponent().getClassName());
        assertEquals("3", download.getStringExtra("index"));
    }

    @Test
    public void firstRunStartsTrackingOnlyOnce() {
        Nabhujayai_BobbyAppTracking_NK app = (Nabhujayai_BobbyAppTracking_NK) RuntimeEnvironment.getApplication();
        // The application's onCreate has already run once, which cleared isFirstRun and created
        // the FFmpeg instance.
        assertFalse(app.getSharedPreferences("defaultPreferences", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        assertTrue(nl.bravobit.ffmpeg.FFmpeg.instance != null);
        // Clearing the instance and calling onCreate again shows that a later run does not create
        // it, since isFirstRun is now false.
        nl.bravobit.ffmpeg.FFmpeg.instance = null;
        app.onCreate();
        assertNull(nl.bravobit.ffmpeg.FFmpeg.instance);
    }

    @Test
    @Config(qualifiers = "television")
    public void gridFocusArithmetic() throws Exception {
        TestServer.useTv();
        Nabhujayai_HomeActivity_NK home = LauncherTest.launch();
        // Opens detail for row 1's first title so that the grid of MoreLikeFragment exists; the
        // grid is reached through the static moreList.
        new DetailTest().show(DetailTest.tap(home, home.firstRowList, 0));
        // the TV "More like" grid: five to a row; a left or right step stays in its row, up and down move a whole row
        Nabhujayai_GridLayoutManager_NK grid = (Nabhujayai_GridLayoutManager_NK) MoreLikeFragment.moreList.getLayoutManager();
        // Down steps +5 and up steps -5, so down from position 0 lands on 5.
        assertEquals(5, grid.getDirectionDelta(View.FOCUS_DOWN));
        assertEquals(-5, grid.getDirectionDelta(View.FOCUS_UP));
        assertEquals(5, grid.getNextPosition(0, View.FOCUS_DOWN));
        // Right from 3 gives 4, but right from 4, the last column of row 0..4, stays at 4. Left
        // from 5, the first column of the next row, stays at 5.
        assertEquals(4, grid.getNextPosition(3, View.FOCUS_RIGHT));
        assertEquals(4, grid.getNextPosition(4, View.FOCUS_RIGHT));
        assertEquals(5, grid.getNextPosition(5, View.FOCUS_LEFT));
    }
}
