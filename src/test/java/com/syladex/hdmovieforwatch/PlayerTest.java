/*
 * Drives the video player activity under Robolectric against the shared test server, checking
 * playback, subtitle, download and cast state. Each test builds the activity from an Intent of
 * stream extras, then reads the views, the static PlayerFragment views, the download rows in the
 * content provider and notifications. setUp zeroes the static castPosition because it outlives
 * each activity and is read when local playback is prepared. Work that finishes on background
 * threads, such as subtitle lookups and downloads, is polled through TestServer.await rather than
 * asserted at once.
 */
package com.syladex.hdmovieforwatch;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.config.AppConfig;
import app.movies.core.ui.fragment.EpisodeFragment;
import app.movies.core.ui.fragment.PlayerFragment;
import app.movies.data.local.database.MovieContract;

import static com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK.castPosition;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Source of Intents, the content resolver, the files dir and the notification manager for
     * every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Prefixed directly to relative media paths such as media/sample.mp4 to form the stream URL.
     */
    private String server;
    private Nabhujayai_VideoPlayerActivity_NK player;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Without this reset a position reported in one test, such as 42000 in the cast test,
        // would seek playback in the next.
        castPosition = 0;
    }

    /** The stream extras that EpisodeClickListener puts (the detail screen's play path). */
    private Intent stream(String media, String imdb) {
        // Callers override movie_id, episode or streaming by chaining putExtra afterwards, since a
        // later putExtra replaces the earlier value for that key.
        return new Intent(app, Nabhujayai_VideoPlayerActivity_NK.class).putExtra("streaming", server + media)
                .putExtra("streaming_cast", server + media).putExtra("movie_id", "the-long-orbit")
                .putExtra("episode", "the-long-orbit-full").putExtra("movie_name", "The Long Orbit").putExtra("imdbid", imdb);
    }

    private VideoView open(Intent intent) {
        // setup() runs create, start and resume so the views exist; player always points at the
        // latest screen for the assertions that follow.
        player = Robolectric.buildActivity(Nabhujayai_VideoPlayerActivity_NK.class, intent).setup().get();
        return player.findViewById(R.id.player_video);
    }

    private Cursor row(String idDownload) {
        // moveToFirst lets callers read columns at once; with no matching row it returns false and
        // getCount() is 0, which the serial download check relies on.
        Cursor c = app.getContentResolver().query(MovieContract.DownloadEntry.CONTENT_URI, null, "id_download = ?", new String[]{idDownload}, null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void streamFromDetailPlaysWhenPreparedAndLoadsSubtitleFoundByImdb() throws Exception {
        // The Intent comes from tapping through the real detail screen, so the extras are the ones
        // the play path actually builds, not those of stream().
        DetailTest detail = new DetailTest();
        detail.startServer();
        detail.open("the-long-orbit");
        DetailTest.tap(detail.a, EpisodeFragment.episodeList, 0);
        assertTrue(TestServer.await(() -> detail.a.recyclerView.getChildCount() == 1));
        AppConfig.adClickCount = 0;
        VideoView video = open(DetailTest.tap(detail.a, detail.a.recyclerView, 0));
        assertEquals(server + "media/sample.mp4?q=360", shadowOf(video).getVideoURIString());
        assertEquals("The Long Orbit", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        // Loading stays visible until the prepared listener runs; the test invokes it by hand
        // through the shadow.
        assertEquals(View.VISIBLE, PlayerFragment.loadingView.getVisibility());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.INVISIBLE, PlayerFragment.loadingView.getVisibility());
        assertTrue(video.isPlaying());
        // The subtitle is fetched asynchronously by imdb id, so it is polled until set.
        assertTrue(TestServer.await(() -> player.subtitle != null));
        assertTrue(player.subtitle.contains("Station, this is the repair crew."));
        assertEquals(View.INVISIBLE, PlayerFragment.errorView.getVisibility());
    }

    @Test
    public void errorViewOnShortImdbFailedRequestAndFailedPlayback() throws Exception {
        // With the short id tt1 the error view appears and no subtitle is ever stored.
        open(stream("media/sample.mp4", "tt1"));
        assertTrue(TestServer.await(() -> PlayerFragment.errorView.getVisibility() == View.VISIBLE));
        assertNull(player.subtitle);

        // Nothing listens on loopback port 1, so the subtitle request fails to connect and the
        // loading view must also be hidden.
        AppConfig.serverUrl = "http://127.0.0.1:1/";
        open(stream("media/sample.mp4", "tt9000001"));
        assertTrue(TestServer.await(() -> PlayerFragment.errorView.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, PlayerFragment.loadingView.getVisibility());

        // A subtitle service answer that does not parse, or has no <member>, shows the error view too.
        for (String body : new String[]{"busy", "<html>busy</html>"}) {
            AppConfig.serverUrl = TestServer.answering(body);
            open(stream("media/sample.mp4", "tt9000001"));
            assertTrue(TestServer.await(() -> PlayerFragment.errorView.getVisibility() == View.VISIBLE));
        }

        // Points AppConfig.serverUrl back at the shared server after the loop redirected it.
        TestServer.start();
        VideoView video = open(stream("media/missing.mp4", null));
        // Simulates a playback failure of what=1 for the missing file.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.VISIBLE, PlayerFragment.errorView.getVisibility());
        assertEquals(View.INVISIBLE, PlayerFragment.loadingView.getVisibility());
    }

    @Test
    public void downloadFetchesStreamIntoRowThenMarksItDoneWithNotification() throws Exception {
        open(stream("media/sample.mp4?q=720", null));
        player.findViewById(R.id.player_download).performClick();
        // The row id is movie_id, an underscore, then episode; the file is that id plus .mp4 in
        // the files dir.
        String id = "the-long-orbit_the-long-orbit-full";
        Cursor c = row(id);
        // Status 0 right after the click, 1 once the transfer completes, and -1 on failure as the
        // next test shows.
        assertEquals(0, c.getInt(c.getColumnIndex("status")));
        assertEquals("The Long Orbit", c.getString(c.getColumnIndex("title")));
        assertTrue(TestServer.await(() -> row(id).getInt(row(id).getColumnIndex("status")) == 1));
        File file = new File(app.getFilesDir(), id + ".mp4");
        assertEquals(file.getAbsolutePath(), row(id).getString(row(id).getColumnIndex("file_path")));
        // Matching the byte length of the server's own file shows the whole body was written.
        assertEquals(new File("stubs/server/media/sample.mp4").length(), file.length());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("The Long Orbit", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

        // Serial 1 episode 23 and serial 12 episode 3 keep their own rows and files.
        for (String[] pick : new String[][]{{"1", "23"}, {"12", "3"}}) {
            // Joined without the underscore both picks would give 123; with it they give 1_23 and
            // 12_3, two rows and two files.
            open(stream("media/sample.mp4", null).putExtra("movie_id", pick[0]).putExtra("episode", pick[1]));
            player.findViewById(R.id.player_download).performClick();
        }
        assertTrue(TestServer.await(() -> row("1_23").getCount() == 1 && row("12_3").getCount() == 1
                && row("1_23").getInt(row("1_23").getColumnIndex("status")) == 1 && row("12_3").getInt(row("12_3").getColumnIndex("status")) == 1));
        assertTrue(new File(app.getFilesDir(), "1_23.mp4").exists() && new File(app.getFilesDir(), "12_3.mp4").exists());
    }

    @Test
    public void downloadFailureMarksRowAndNonHttpUrlIsRefused() throws Exception {
        open(stream("media/missing.mp4", null).putExtra("episode", "x"));
        player.findViewById(R.id.player_download).performClick();
        assertTrue(TestServer.await(() -> row("the-long-orbit_x").getInt(row("the-long-orbit_x").getColumnIndex("status")) == -1));

        // A local path with local set to true must not start a download.
        open(stream("", null).putExtra("streaming", "/sdcard/movie.mp4").putExtra("local", "true"));
        player.findViewById(R.id.player_download).performClick();
        assertEquals("Download only works for watching online", ShadowToast.getTextOfLatestToast());
        // The only row is the failed one created above; the refused request added none.
        assertEquals(1, app.getContentResolver().query(MovieContract.DownloadEntry.CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void castProgressIsWhereLocalPlaybackResumes() {
        VideoView video = open(stream("media/sample.mp4", null));
        // Reporting 42000 of 60000 ms stores 42000 in the static, and the next prepare seeks the
        // local video there.
        player.remoteMediaClient.reportProgress(42000, 60000);
        assertEquals(42000, castPosition);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(42000, video.getCurrentPosition());
    }
}
