package com.syladex.hdmovieforwatch;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DownloadActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

import e.f.a.g.c.ProviderContracts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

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

    private Uri add(String id, String title, int status, String path) {
        ContentValues v = new ContentValues();
        v.put("id_download", id);
        v.put("title", title);
        v.put("status", status);
        v.put("file_path", path);
        v.put("serial_id", "s" + id);
        v.put("imdb", "tt9000001");
        v.put("episode_alias", "alias" + id);
        return resolver.insert(downloads, v);
    }

    private void open(boolean tv, String index) {
        // the Audience Network banner asks for the advertising id service, which Robolectric binds to a null binder
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Nabhujayai_HomeActivity_NK.isTv = tv;
        act = Robolectric.buildActivity(Nabhujayai_DownloadActivity_NK.class,
                new Intent(app, Nabhujayai_DownloadActivity_NK.class).putExtra("index", index)).setup().get();
    }

    private RecyclerView list() throws Exception {
        TestServer.await(() -> act.downloadList != null && act.downloadList.getChildCount() > 0);
        return act.downloadList;
    }

    private String text(int position, int id) throws Exception {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneListIsNewestFirstAndFollowsTheTable() throws Exception {
        open(false, null);
        assertTrue(act.navigationView.getMenu().getItem(3).isChecked());
        assertTrue(TestServer.await(() -> "NO DATA".equals(act.emptyView.getText().toString())));
        add("1", "First", 1, "/a.mp4");
        add("2", "Second", 0, "/b.mp4");
        assertTrue(TestServer.await(() -> act.downloadList != null && act.downloadList.getAdapter().getItemCount() == 2));
        assertEquals("Second", text(0, R.id.download_title));
        assertEquals("Downloading…", text(0, R.id.download_status));
        assertEquals(View.GONE, act.emptyView.getVisibility());

        ContentValues done = new ContentValues();
        done.put("status", "1");
        resolver.update(downloads, done, "id_download = ?", new String[]{"2"});
        assertTrue(TestServer.await(() -> "Downloaded".equals(text(0, R.id.download_status))));

        resolver.delete(downloads, null, null);
        assertTrue(TestServer.await(() -> act.emptyView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, act.downloadList.getVisibility());
        add("3", "Third", 0, "/c.mp4");
        assertTrue(TestServer.await(() -> act.downloadList.getVisibility() == View.VISIBLE && act.emptyView.getVisibility() == View.GONE));
    }

    @Test
    @Config(qualifiers = "television")
    public void tvListHasSideMenuAndNoData() throws Exception {
        Nabhujayai_HomeActivity_NK.screenWidth = 1000;
        open(true, "3");
        assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_menu_tv).getVisibility());
        assertEquals(3, act.selectedMenu);
        assertNotNull(act.menuRecycler.getAdapter());
        assertEquals((int) ListUtils.dpToPx(act, 50), ((FrameLayout.LayoutParams) act.relativeLayout.getLayoutParams()).leftMargin);
        assertTrue(TestServer.await(() -> "NO DATA".equals(act.emptyView.getText().toString())));
        add("1", "First", 1, "/a.mp4");
        assertTrue(TestServer.await(() -> act.downloadList != null && act.downloadList.getAdapter().getItemCount() == 1));
    }

    @Test
    public void tapPlaysFinishedFileInThePlayer() throws Exception {
        File file = new File(app.getFilesDir(), "s77.mp4");
        add("7", "Done", 1, file.getAbsolutePath());
        add("8", "Running", 0, "8.mp4");
        open(false, null);
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Downloading…", ShadowToast.getTextOfLatestToast());
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(Nabhujayai_VideoPlayerActivity_NK.class.getName(), intent.getComponent().getClassName());
        assertEquals("true", intent.getStringExtra("local"));
        assertEquals("s7", intent.getStringExtra(Nabhujayai_VideoPlayerActivity_NK.idKey));
        Nabhujayai_VideoPlayerActivity_NK player = Robolectric.buildActivity(Nabhujayai_VideoPlayerActivity_NK.class, intent).setup().get();
        assertEquals(file.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
        assertEquals("Done", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
    }

    @Test
    public void contextMenuRemovesRowOrRowAndFileAndBackTwiceLeaves() throws Exception {
        File file = new File(app.getFilesDir(), "f.mp4");
        assertTrue(file.createNewFile());
        add("1", "Keep", 1, "/nothing.mp4");
        add("2", "File", 1, file.getAbsolutePath());
        open(false, null);
        ContextMenuBuilder menu = new ContextMenuBuilder(act);
        list().findViewHolderForAdapterPosition(0).itemView.createContextMenu(menu);
        assertTrue(act.onContextItemSelected(menu.findItem(1001)));
        assertFalse(act.onContextItemSelected(menu.add(0, 7, 0, "other")));
        assertEquals(2, resolver.query(downloads, null, null, null, null).getCount());
        assertTrue(act.onContextItemSelected(menu.findItem(1003)));
        assertFalse(file.exists());
        assertEquals(1, resolver.query(downloads, null, null, null, null).getCount());
        menu = new ContextMenuBuilder(act);
        TestServer.await(() -> list().getAdapter().getItemCount() == 1);
        list().findViewHolderForAdapterPosition(0).itemView.createContextMenu(menu);
        assertTrue(act.onContextItemSelected(menu.findItem(1002)));
        assertEquals(0, resolver.query(downloads, null, null, null, null).getCount());

        act.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void downloadCompleteBroadcastMarksRowDoneOrFailed() {
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        long ok = dm.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/a.mp4")).setDestinationUri(Uri.parse("file:///sdcard/a.mp4")));
        long bad = dm.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/b.mp4")));
        shadowOf(shadowOf(dm).getRequest(ok)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(shadowOf(dm).getRequest(bad)).setStatus(DownloadManager.STATUS_FAILED);
        add(String.valueOf(ok), "Ok", 0, null);
        add(String.valueOf(bad), "Bad", 0, null);
        for (long id : new long[]{ok, bad}) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.database.Cursor c = resolver.query(downloads, new String[]{"status", "file_path"}, null, null, "_id");
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        assertEquals("file:///sdcard/a.mp4", c.getString(1));
        c.moveToNext();
        assertEquals(-1, c.getInt(0));
    }

    @Test
    public void providerRoutesListAndItemUrisAndRefusesUnknownOnes() {
        Uri stream = MovieContract.StreamEntry.CONTENT_URI, episode = ProviderContracts.EpisodeEntry.CONTENT_URI;
        Uri favourites = ProviderContracts.FavoriteEntry.CONTENT_URI;
        ContentValues s = new ContentValues();
        s.put("movie_id", "m1");
        s.put("alias", "a1");
        assertEquals(1, resolver.bulkInsert(stream, new ContentValues[]{s}));
        s.remove("alias");
        resolver.insert(episode, s);
        ContentValues f = new ContentValues();
        f.put("id", "42");
        f.put("id_old", "m1");
        assertEquals(Uri.withAppendedPath(favourites, "1"), resolver.insert(favourites, f));
        add("9", "Nine", 0, "9.mp4");

        assertEquals(1, resolver.query(Uri.withAppendedPath(favourites, "42"), null, null, null, null).getCount());
        ContentValues change = new ContentValues();
        change.put("movie_id", "m2");
        assertEquals(1, resolver.update(Uri.withAppendedPath(stream, "a1"), change, null, null));
        change.clear();
        change.put("status", 1);
        assertEquals(1, resolver.update(Uri.withAppendedPath(downloads, "9"), change, null, null));
        assertEquals(1, resolver.query(downloads, null, "status = 1", null, null).getCount());

        assertEquals(1, resolver.delete(Uri.withAppendedPath(episode, "m1"), null, null));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(stream, "a1"), null, null));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(downloads, "9"), null, null));
        assertEquals(1, resolver.delete(favourites, "id_old = ? ", new String[]{"m1"}));
        assertEquals(0, resolver.query(favourites, null, null, null, null).getCount());

        for (Uri unknown : new Uri[]{Uri.parse("content://com.syladex.hdmovieforwatch/nothing"), Uri.withAppendedPath(downloads, "9")}) {
            try {
                resolver.query(unknown, null, null, null, null);
                fail();
            } catch (UnsupportedOperationException e) {
                assertEquals("Unknown uri: " + unknown, e.getMessage());
            }
        }
        try {
            resolver.insert(Uri.withAppendedPath(stream, "a1"), s);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
