/*
 * Robolectric tests of the downloads screen and of the app's content provider. Rows go straight
 * into MovieContract.DownloadEntry through the ContentResolver. The screen, opened with a String
 * index extra of "3", is expected to follow them: newest first, with status text, the empty view
 * and context-menu removal. Other tests send the download-complete broadcast for a shadowed
 * DownloadManager and walk every list and item URI the provider routes, including the ones it
 * refuses.
 */
package com.syladex.hdmovieforwatch;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DownloadActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;
import com.syladex.hdmovieforwatch.adapter.DownloadListAdapter;

import e.f.a.g.c.ProviderContracts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.details.listeners.DownloadAdListener;
import app.movies.data.local.database.MovieContract;
import app.utils.ListUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final Uri downloads = MovieContract.DownloadEntry.CONTENT_URI;
    private Nabhujayai_DownloadActivity_NK act;

    /**
     * In these tests status 1 means finished and 0 means running; serial_id is "s" plus the id, so
     * id 7 gets s7, which the player later receives.
     */
    private void add(String id, String title, int status, String path) {
        ContentValues v = new ContentValues();
        v.put("id_download", id);
        v.put("title", title);
        v.put("status", status);
        v.put("file_path", path);
        v.put("serial_id", "s" + id);
        resolver.insert(downloads, v);
    }

    private int count(Uri uri) {
        // Counts the rows of any list or item URI; a URI with no query route makes this throw
        // UnsupportedOperationException, which the last test relies on.
        return resolver.query(uri, null, null, null, null).getCount();
    }

    /** Opens the screen as ListUtils.navigate does (String extra "index"). */
    private void open(boolean tv) {
        // isTv is a static flag, so it is set before the activity is built.
        Nabhujayai_HomeActivity_NK.isTv = tv;
        act = Robolectric.buildActivity(Nabhujayai_DownloadActivity_NK.class,
                new Intent(app, Nabhujayai_DownloadActivity_NK.class).putExtra("index", "3")).setup().get();
    }

    private View row(int position) throws Exception {
        // The result of the wait is ignored; the list only has to be laid out before a holder is
        // looked up.
        TestServer.await(() -> act.downloadList != null && act.downloadList.getChildCount() > 0);
        return act.downloadList.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) throws Exception {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void phoneListIsNewestFirstAndFollowsTheTable() throws Exception {
        open(false);
        assertTrue(act.navigationView.getMenu().getItem(3).isChecked());
        // An ad error, given null arguments, makes the screen put googleAdView into layout_ad.
        new DownloadAdListener(act).onError(null, null);
        assertSame(act.findViewById(R.id.layout_ad), act.googleAdView.getParent());
        assertTrue(TestServer.await(() -> "NO DATA".equals(act.emptyView.getText().toString())));
        add("1", "First", 1, "/a.mp4");
        add("2", "Second", 0, "/b.mp4");
        assertTrue(TestServer.await(() -> act.downloadList != null && act.downloadList.getAdapter().getItemCount() == 2));
        Cursor shown = ((DownloadListAdapter) act.downloadList.getAdapter()).cursor;
        // Added last, Second is listed first, and its status 0 reads "Downloading…".
        assertEquals("Second", text(0, R.id.download_title));
        assertEquals("Downloading…", text(0, R.id.download_status));
        assertEquals(View.GONE, act.emptyView.getVisibility());
        ContentValues done = new ContentValues();
        done.put("status", "1");
        // status is written as the string "1", and the list still reads it as finished.
        resolver.update(downloads, done, "id_download = ?", new String[]{"2"});
        assertTrue(TestServer.await(() -> "Downloaded".equals(text(0, R.id.download_status))));
        // The changed table makes the screen query again, and the adapter closes the cursor it
        // showed before.
        assertTrue(shown.isClosed());
        // Emptying the table swaps the list for the empty view; a new row swaps them back.
        resolver.delete(downloads, null, null);
        assertTrue(TestServer.await(() -> act.emptyView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, act.downloadList.getVisibility());
        add("3", "Third", 0, "/c.mp4");
        assertTrue(TestServer.await(() -> act.downloadList.getVisibility() == View.VISIBLE && act.emptyView.getVisibility() == View.GONE));
    }

    @Test
    @Config(qualifiers = "television")
    public void tvListHasSideMenuMarginsAndRows() throws Exception {
        // A static value, set before the screen is built.
        Nabhujayai_HomeActivity_NK.screenWidth = 1000;
        open(true);
        assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_menu_tv).getVisibility());
        // Index "3" selects the same menu entry on TV as on the phone.
        assertEquals(3, act.selectedMenu);
        assertNotNull(act.menuRecycler.getAdapter());
        // The content starts 50 dp in, beside the side menu.
        assertEquals((int) ListUtils.dpToPx(act, 50), ((FrameLayout.LayoutParams) act.relativeLayout.getLayoutParams()).leftMargin);
        assertTrue(TestServer.await(() -> "NO DATA".equals(act.emptyView.getText().toString())));
        add("1", "First", 1, "/a.mp4");
        assertEquals("First", text(0, R.id.download_title));
    }

    @Test
    public void tapPlaysFinishedFileInThePlayer() throws Exception {
        File file = new File(app.getFilesDir(), "s77.mp4");
        // The rows exist before open, so the first query already lists them; the file itself is
        // never created.
        add("7", "Done", 1, file.getAbsolutePath());
        add("8", "Running", 0, "8.mp4");
        open(false);
        // Row 0 is Running, added last, and status 0 only shows the "Downloading…" toast.
        row(0).performClick();
        assertEquals("Downloading…", ShadowToast.getTextOfLatestToast());
        row(1).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals("true", intent.getStringExtra("local"));
        // The player id is the row's serial_id, s7, and local is the String "true".
        assertEquals("s7", intent.getStringExtra(Nabhujayai_VideoPlayerActivity_NK.idKey));
        Nabhujayai_VideoPlayerActivity_NK player = Robolectric.buildActivity(Nabhujayai_VideoPlayerActivity_NK.class, intent).setup().get();
        // The player plays file_path as given and shows the row's title.
        assertEquals(file.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
        assertEquals("Done", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
    }

    @Test
    public void contextMenuRemovesRowOrRowAndFileAndBackTwiceLeaves() throws Exception {
        File file = new File(app.getFilesDir(), "f.mp4");
        assertTrue(file.createNewFile());
        // Keep points at no file and File at a real one; being added last, File is row 0.
        add("1", "Keep", 1, "/nothing.mp4");
        add("2", "File", 1, file.getAbsolutePath());
        open(false);
        ContextMenuBuilder menu = new ContextMenuBuilder(act);
        row(0).createContextMenu(menu);
        // 1001 is handled and returns true but deletes nothing; an id the screen does not know
        // returns false.
        assertTrue(act.onContextItemSelected(menu.findItem(1001)));
        assertFalse(act.onContextItemSelected(menu.add(0, 7, 0, "other")));
        assertEquals(2, count(downloads));
        // 1003 removes both the row and its file.
        assertTrue(act.onContextItemSelected(menu.findItem(1003)));
        assertFalse(file.exists());
        assertEquals(1, count(downloads));
        // Waits until the list shows the one remaining row before a new menu is built for it.
        TestServer.await(() -> act.downloadList.getAdapter().getItemCount() == 1);
        row(0).createContextMenu(menu = new ContextMenuBuilder(act));
        // 1002 removes only the row, here Keep, whose path has no file.
        assertTrue(act.onContextItemSelected(menu.findItem(1002)));
        assertEquals(0, count(downloads));

        // The first back only shows the toast; the second finishes the screen.
        act.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void downloadCompleteBroadcastMarksRowDoneOrFailed() {
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        // Only ok has a destination, and it becomes that row's file_path.
        long ok = dm.enqueue(new DownloadManager.Request(Uri.parse("http://h/a")).setDestinationUri(Uri.parse("file:///sdcard/a.mp4")));
        long bad = dm.enqueue(new DownloadManager.Request(Uri.parse("http://h/b")));
        shadowOf(shadowOf(dm).getRequest(ok)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(shadowOf(dm).getRequest(bad)).setStatus(DownloadManager.STATUS_FAILED);
        // Rows are keyed by the DownloadManager id as a string, with status 0 and no path.
        add(String.valueOf(ok), "Ok", 0, null);
        add(String.valueOf(bad), "Bad", 0, null);
        for (long id : new long[]{ok, bad}) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        // Runs the queued receivers so both rows are updated before the query.
        shadowOf(Looper.getMainLooper()).idle();
        // Ordered by _id, so ok's row comes first.
        Cursor c = resolver.query(downloads, new String[]{"status", "file_path"}, null, null, "_id");
        c.moveToFirst();
        // Success sets status 1 and stores the destination URI as file_path; failure sets status
        // -1.
        assertEquals(1, c.getInt(0));
        assertEquals("file:///sdcard/a.mp4", c.getString(1));
        c.moveToNext();
        assertEquals(-1, c.getInt(0));
    }

    @Test
    public void itemUrisReadUpdateAndDeleteTheRowOfTheirKey() {
        // path and key column of each item route; servers items are only deleted
        for (String route : ("movies id,videos movie_id,reviews movie_id,genres movie_id,favourites_movies id,tv id,similar_movies id_old,"
                + "casts movie_id,crews movie_id,people id,movie_details id,favourites_tv id,tv_details id,tv_creator tv_id,tv_episode_runtime tv_id,"
                + "tv_genres tv_id,tv_networks tv_id,tv_seasons tv_id,tv_videos tv_id,tv_cast tv_id,tv_similar id_old,tv_episode_crew episode_id,"
                + "tv_episode_guest_star episode_id,tv_episode id,tv_season_details season_id,servers movie_id").split(",")) {
            String[] r = route.split(" ");
            Uri list = Uri.parse("content://com.syladex.hdmovieforwatch/" + r[0]), item = Uri.withAppendedPath(list, "7");
            ContentValues v = new ContentValues();
            // Only the key column is set, to the same 7 that the item URI ends in.
            v.put(r[1], "7");
            resolver.insert(list, v);
            // For servers, only delete through the item URI is checked.
            if (!r[0].equals("servers")) {
                assertEquals(r[0], 1, count(item));
                assertEquals(r[0], 1, resolver.update(item, v, null, null));
            }
            assertEquals(r[0], 1, resolver.delete(item, null, null));
            // Deleting through the item URI left the list empty, so the route matched exactly that
            // row.
            assertEquals(r[0], 0, count(list));
        }
    }

    @Test
    public void providerRoutesListAndItemUrisAndRefusesUnknownOnes() {
        // These aliases point at the same URIs as MovieContract's entries, so the provider routes
        // them.
        Uri stream = ProviderContracts.StreamEntry.CONTENT_URI, episode = ProviderContracts.EpisodeEntry.CONTENT_URI;
        Uri favourites = ProviderContracts.FavoriteEntry.CONTENT_URI;
        ContentValues v = new ContentValues();
        v.put("movie_id", "m1");
        resolver.insert(episode, v);
        v.put("alias", "a1");
        // bulkInsert reports the number of rows written, one here.
        assertEquals(1, resolver.bulkInsert(stream, new ContentValues[]{v}));
        v.clear();
        v.put("id", "42");
        v.put("id_old", "m1");
        // The favourite insert answers with the list URI plus /1, not the id 42, while the item
        // route below matches the id column.
        assertEquals(Uri.withAppendedPath(favourites, "1"), resolver.insert(favourites, v));
        add("9", "Nine", 0, "9.mp4");

        assertEquals(1, count(Uri.withAppendedPath(favourites, "42")));
        v.clear();
        v.put("status", 1);
        // Download item URIs match id_download, so /9 updates the Nine row.
        assertEquals(1, resolver.update(Uri.withAppendedPath(downloads, "9"), v, null, null));
        assertEquals(1, resolver.query(downloads, null, "status = 1", null, null).getCount());
        v.clear();
        v.put("movie_id", "m2");
        // Stream items are keyed by alias and episode items by movie_id.
        assertEquals(1, resolver.update(Uri.withAppendedPath(stream, "a1"), v, null, null));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(episode, "m1"), null, null));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(stream, "a1"), null, null));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(downloads, "9"), null, null));
        // Favourites are deleted with a selection on the list URI instead.
        assertEquals(1, resolver.delete(favourites, "id_old = ? ", new String[]{"m1"}));
        assertEquals(0, count(favourites) + count(stream) + count(episode) + count(downloads));

        // An unknown path and a download item URI both refuse query with the URI in the message,
        // because download items are routed only for update and delete.
        for (Uri unknown : new Uri[]{Uri.parse("content://com.syladex.hdmovieforwatch/nothing"), Uri.withAppendedPath(downloads, "9")}) {
            try {
                count(unknown);
                fail();
            } catch (UnsupportedOperationException e) {
                assertEquals("Unknown uri: " + unknown, e.getMessage());
            }
        }
        try {
            // Insert is accepted only on list URIs, so an item URI throws.
            resolver.insert(Uri.withAppendedPath(stream, "a1"), v);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
