/*
 * Robolectric tests for the history and bookmarks screen, run against TestServer, which setUp
 * starts before every test. connect signs in from settings and waits for a stored trakt_token.
 * navigate opens the screen from the drawer or the TV side menu. settled opens the screen twice,
 * so that the second visit shows the list the first visit saved. rows picks historyAdapter or
 * collectionAdapter from the title, so assertions read whichever list the screen is filling. Tests
 * share the defaultPreferences store and the static isTv flag, so each test sets isTv before
 * building any activity.
 */
package com.syladex.hdmovieforwatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SettingActivity_NK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.config.AppConfig;
import app.details.listeners.HistoryResponseListener;
import app.movies.main.data.history.HistoryItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The app's defaultPreferences store: tests read the saved trakt_token from it and seed
     * trakt_progress into it before opening screens.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any activity being built, so every screen below has the
        // server to call.
        TestServer.start();
        // Mode 0 is Context.MODE_PRIVATE; this is the store the app writes the token into, as the
        // wait in connect shows.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("defaultPreferences", 0);
    }

    /** Settings (phone or TV), connected with a sign-in code. */
    private Nabhujayai_SettingActivity_NK connect(boolean tv) throws Exception {
        // isTv is a static flag that the screens read, so it must be set before settings is built;
        // navigate branches on it too.
        Nabhujayai_HomeActivity_NK.isTv = tv;
        Nabhujayai_SettingActivity_NK settings = Robolectric.buildActivity(Nabhujayai_SettingActivity_NK.class).setup().get();
        settings.codeInput.setText("pin-1234");
        settings.findViewById(R.id.setting_connect).performClick();
        // The token arrives after an asynchronous request, so the helper polls until the stored
        // trakt_token is non-empty instead of asserting at once.
        assertTrue(TestServer.await(() -> prefs.getString("trakt_token", "").length() > 0));
        return settings;
    }

    /** The screen that the drawer (phone) or the side menu (TV) of settings opens at that index. */
    private Nabhujayai_HistoryActivity_NK navigate(Nabhujayai_SettingActivity_NK settings, int index) {
        // On TV the menu is a RecyclerView, and the row at index must already be bound, since
        // findViewHolderForAdapterPosition returns null otherwise. On phone the drawer item at
        // that index is triggered by its id.
        if (Nabhujayai_HomeActivity_NK.isTv) {
            RecyclerView menu = settings.findViewById(R.id.recycleMenuProl);
            menu.findViewHolderForAdapterPosition(index).itemView.performClick();
        } else {
            settings.navigationView.getMenu().performIdentifierAction(settings.navigationView.getMenu().getItem(index).getItemId(), 0);
        }
        // The intent captured by the shadow is replayed through open, so the history screen gets
        // exactly the extras that settings sent.
        return open(shadowOf(settings).getNextStartedActivity());
    }

    private Nabhujayai_HistoryActivity_NK open(Intent intent) {
        return Robolectric.buildActivity(Nabhujayai_HistoryActivity_NK.class, intent).setup().get();
    }

    private Nabhujayai_HistoryActivity_NK open(String title) {
        return open(new Intent(RuntimeEnvironment.getApplication(), Nabhujayai_HistoryActivity_NK.class).putExtra("title", title));
    }

    private static ArrayList<HistoryItem> rows(Nabhujayai_HistoryActivity_NK history) {
        // Titles containing "History" read historyAdapter and any other title reads
        // collectionAdapter; for example, open("Bookmarks") is checked through
        // collectionAdapter.items.
        return (history.title.contains("History") ? history.historyAdapter : history.collectionAdapter).items;
    }

    /** The list of a second visit, when the first visit has saved the service's "all". */
    private Nabhujayai_HistoryActivity_NK settled(String title) throws Exception {
        // The first visit finishes itself and starts a relaunch intent. The second visit is built
        // from that intent and awaited until its loading dialog is hidden and it has rows.
        Nabhujayai_HistoryActivity_NK first = open(title);
        assertTrue(TestServer.await(first::isFinishing));
        Nabhujayai_HistoryActivity_NK history = open(shadowOf(first).getNextStartedActivity());
        assertTrue(TestServer.await(() -> !history.loadingDialog.isShowing() && rows(history).size() > 0));
        return history;
    }

    @Test
    public void settingsConnectStoresTheTokenThatHistoryCallsSend() throws Exception {
        // Phone mode; drawer index 4 is History, and HomeTest shows that items 4 and 5 both open
        // this screen.
        Nabhujayai_SettingActivity_NK settings = connect(false);
        assertEquals("Connected", settings.statusView.getText().toString());
        Nabhujayai_HistoryActivity_NK history = navigate(settings, 4);
        assertEquals("History", history.title);
        assertTrue(TestServer.await(() -> rows(history).size() > 0));
        // The header map from ListUtils.getHeaders must carry the stored token as a Bearer value,
        // so history requests use the token that settings saved.
        assertEquals("Bearer " + prefs.getString("trakt_token", ""),
                app.utils.ListUtils.getHeaders(history).get("Authorization"));
    }

    @Test
    public void notConnectedDialogLeadsToSettings() {
        // No connect call is made here, so opening History shows the not-connected dialog instead
        // of loading, and loadingDialog stays null.
        Nabhujayai_HomeActivity_NK.isTv = false;
        Nabhujayai_HistoryActivity_NK history = open("History");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(history.loadingDialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the click run before the started intent and
        // the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(Nabhujayai_SettingActivity_NK.class.getName(), next.getComponent().getClassName());
        assertTrue(history.isFinishing());
        assertFalse(dialog.isShowing());
        // A second getNextStartedActivity returning null proves that the click started only one
        // activity.
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void historyRowsAreShowSeasonsOldestFirstWithSavedProgress() throws Exception {
        // Seeds saved progress under key 110021 before the screen opens; the Harbor Lights row
        // must then show 12:30 as its time.
        prefs.edit().putString("trakt_progress", "{\"110021\":\"12:30\"}").apply();
        Nabhujayai_HistoryActivity_NK history = navigate(connect(false), 4);
        assertTrue(TestServer.await(() -> rows(history).size() > 0));
        ArrayList<HistoryItem> rows = rows(history);
        for (int i = 1; i < rows.size(); i++) {
            // Dates are compared as strings. ISO-8601 timestamps such as 2024-04-30T10:00:00.000Z
            // sort chronologically as text, so a non-decreasing order means oldest first.
            assertTrue(rows.get(i - 1).date.compareTo(rows.get(i).date) <= 0);
        }
        HistoryItem harbor = rows.stream().filter(r -> r.traktId.equals("1002")).findFirst().get();
        // A row title joins the show title and its season, e.g. Harbor Lights with season 1 gives
        // "Harbor Lights - Season 1".
        assertEquals("Harbor Lights - Season 1", harbor.title);
        assertEquals("1", harbor.season);
        assertEquals("12:30", harbor.time);
        // The History title fills only historyAdapter; collectionAdapter stays empty.
        assertEquals(0, history.collectionAdapter.getItemCount());

        // A watched entry without "seasons" still gives the row of its episode's season.
        new HistoryResponseListener(history).onResult("[{\"watched_at\":\"2024-05-04T20:00:00.000Z\","
                + "\"show\":{\"title\":\"Harbor Lights\",\"ids\":{\"trakt\":1002}},\"episode\":{\"season\":1}}]");
        // Calling onResult directly replaces the list rather than appending to it, so exactly one
        // row remains.
        assertEquals(1, rows(history).size());
        assertEquals("Harbor Lights - Season 1", rows(history).get(0).title);
    }

    @Test
    @Config(qualifiers = "television")
    public void bookmarksOnTvListCollectedShows() throws Exception {
        // TV mode under the television qualifier; side-menu index 5 opens Bookmarks.
        Nabhujayai_HistoryActivity_NK bookmarks = navigate(connect(true), 5);
        assertEquals("Bookmarks", bookmarks.title);
        assertTrue(TestServer.await(() -> rows(bookmarks).size() > 0));
        HistoryItem harbor = rows(bookmarks).stream().filter(r -> r.traktId.equals("1002")).findFirst().get();
        assertEquals("Harbor Lights - Season 1", harbor.title);
        assertEquals("2024-04-30T10:00:00.000Z", harbor.date);
        // The attached RecyclerView adapter has the same count as rows, which shows that
        // collectionAdapter is the one bound to recycler_history.
        assertEquals(rows(bookmarks).size(), ((RecyclerView) bookmarks.findViewById(R.id.recycler_history)).getAdapter().getItemCount());
    }

    @Test
    public void changedActivityReloadsAndRelaunchesUnchangedKeepsTheList() throws Exception {
        connect(false);
        // First visit: after loading, it finishes and relaunches itself with the same title.
        Nabhujayai_HistoryActivity_NK first = open("History");
        assertTrue(TestServer.await(first::isFinishing));
        Intent relaunch = shadowOf(first).getNextStartedActivity();
        assertEquals("History", relaunch.getStringExtra("title"));
        // The flags are compared by equality, so FLAG_ACTIVITY_NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, relaunch.getFlags());
        Nabhujayai_HistoryActivity_NK second = open(relaunch);
        assertTrue(TestServer.await(() -> !second.loadingDialog.isShowing() && rows(second).size() > 0));
        // A loadCount of 1, with no further finish or start, shows that an unchanged list is kept
        // without another relaunch.
        assertEquals(1, second.loadCount);
        assertFalse(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void failedListShowsToastFailedLastActivitiesNothing() throws Exception {
        Nabhujayai_HomeActivity_NK.isTv = false;
        // This stored token is not one that connect received, so the list call fails.
        prefs.edit().putString("trakt_token", "not-issued").apply();
        Nabhujayai_HistoryActivity_NK history = open("History");
        assertTrue(TestServer.await(() -> ShadowToast.shownToastCount() > 0));
        // Idles the looper about half a second (25 × 20 ms), so a second toast from the
        // last-activities call would have shown before the count is checked.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, ShadowToast.shownToastCount());
        // After the failure the loading dialog stays up, the list stays empty and the screen does
        // not finish.
        assertTrue(history.loadingDialog.isShowing());
        assertEquals(0, history.historyAdapter.getItemCount());
        assertFalse(history.isFinishing());
    }

    /** Long-clicks the row of the show and confirms the removal. */
    private void remove(Nabhujayai_HistoryActivity_NK history, String traktId) throws Exception {
        // Adds a local database row for the id first, so the removal has a stored entry to delete,
        // which stored checks afterwards.
        history.historyDatabase.addHistory(new HistoryItem(traktId, "1", traktId, "1", "local", ""));
        int position = rows(history).indexOf(rows(history).stream().filter(r -> r.traktId.equals(traktId)).findFirst().get());
        // The row's view holder may not be bound yet, so the helper waits before long-clicking it.
        assertTrue(TestServer.await(() -> history.historyList.findViewHolderForAdapterPosition(position) != null));
        history.historyList.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // The long-click opens history.dialog; its positive button confirms the removal.
        history.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static boolean stored(Nabhujayai_HistoryActivity_NK history, String traktId) {
        // True when the history table has at least one row with that trakt_id, because moveToFirst
        // returns false on an empty cursor.
        return history.historyDatabase.getReadableDatabase().query("history", null, "trakt_id = ?", new String[]{traktId}, null, null, null).moveToFirst();
    }

    @Test
    public void removeEntryDeletesLocallyAndOnTheService() throws Exception {
        connect(false);
        // Uses the settled second visit, so the removal acts on the list the screen saved.
        Nabhujayai_HistoryActivity_NK history = settled("History");
        remove(history, "1006");
        assertTrue(TestServer.await(() -> rows(history).stream().noneMatch(r -> r.traktId.equals("1006"))));
        // A successful removal drops the row and then makes the screen finish itself.
        assertTrue(TestServer.await(history::isFinishing));
        assertFalse(stored(history, "1006"));
        assertFalse(history.dialog.isShowing());

        // error path: the service cannot be reached, the local entry still goes
        Nabhujayai_HistoryActivity_NK bookmarks = settled("Bookmarks");
        String url = AppConfig.serverUrl;
        // Points the server URL at an unreachable address for the removal only; the finally block
        // restores it so later calls use the real server.
        AppConfig.serverUrl = "http://127.0.0.1:1/";
        try {
            remove(bookmarks, "1002");
            assertTrue(TestServer.await(() -> ShadowToast.shownToastCount() > 0));
        } finally {
            AppConfig.serverUrl = url;
        }
        // Although the service call failed and a toast showed, the local entry is gone and the
        // confirm dialog is closed.
        assertFalse(stored(bookmarks, "1002"));
        assertFalse(bookmarks.dialog.isShowing());
    }

    @Test
    public void openEntryAndTabs() throws Exception {
        connect(false);
        Nabhujayai_HistoryActivity_NK history = open("History");
        assertTrue(TestServer.await(() -> history.historyList.getChildCount() > 0));
        HistoryItem item = rows(history).get(0);
        // Tapping row 0 starts the detail screen. Its extras mirror the row's id, title and
        // traktId, with season and is_show "1" and an empty poster.
        history.historyList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(Nabhujayai_DetailNewsActivity_NK.class.getName(), detail.getComponent().getClassName());
        Bundle extras = detail.getExtras();
        assertEquals(item.id, extras.getString("alias"));
        assertEquals(item.title, extras.getString("title"));
        assertEquals(item.traktId, extras.getString("trakt_id"));
        assertEquals("1", extras.getString("season"));
        assertEquals("1", extras.getString("is_show"));
        assertEquals("", extras.getString("poster"));

        TabLayout tabs = history.findViewById(R.id.tablayout);
        // The test adds a second tab itself, so that selecting index 1 shows the screen's tab
        // listener updating selectedTab.
        tabs.addTab(tabs.newTab().setText("Second"));
        tabs.getTabAt(1).select();
        assertEquals(1, history.selectedTab);
    }
}
