package com.syladex.hdmovieforwatch;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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
import app.movies.core.ui.fragment.PlayerFragment;
import app.movies.data.local.database.MovieContract;

import static com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String server;
    private Nabhujayai_VideoPlayerActivity_NK player;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        castPosition = 0;
    }

    /** The extras EpisodeClickListener puts when a stream is tapped on the detail screen. */
    private Bundle stream(String media, String imdb) {
        Bundle b = new Bundle();
        b.putString("episode", "the-long-orbit-full");
        b.putString("movieAlias", "the-long-orbit");
        b.putString("server_id", "1");
        b.putString("streaming", server + media);
        b.putString("streaming_cast", server + media);
        b.putString(EXTRA_POSITION, "0");
        b.putString(EXTRA_URL, server + media);
        b.putBoolean(EXTRA_IS_STREAM, true);
        b.putString(EXTRA_SUBTITLE, "true");
        b.putString("movie_id", "the-long-orbit");
        b.putString("cover", server + "media/poster-blue.png");
        b.putString("movie_name", "The Long Orbit");
        b.putString("streaming_json", "");
        b.putBoolean("isMovie", true);
        b.putString("headerStreaming", "");
        b.putString("imdbid", imdb);
        return b;
    }

    private VideoView open(Bundle extras) {
        player = Robolectric.buildActivity(Nabhujayai_VideoPlayerActivity_NK.class,
                new Intent(app, Nabhujayai_VideoPlayerActivity_NK.class).putExtras(extras)).setup().get();
        return player.findViewById(R.id.player_video);
    }

    private Cursor row(String idDownload) {
        Cursor c = app.getContentResolver().query(MovieContract.DownloadEntry.CONTENT_URI, null, "id_download = ?", new String[]{idDownload}, null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void streamPlaysWhenPreparedAndLoadsSubtitleFoundByImdb() throws Exception {
        VideoView video = open(stream("media/sample.mp4?q=720", "tt9000001"));
        assertEquals(server + "media/sample.mp4?q=720", shadowOf(video).getVideoURIString());
        assertEquals("The Long Orbit", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        assertEquals(View.VISIBLE, PlayerFragment.loadingView.getVisibility());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.INVISIBLE, PlayerFragment.loadingView.getVisibility());
        assertTrue(video.isPlaying());
        assertTrue(TestServer.await(() -> player.subtitle != null));
        assertTrue(player.subtitle.contains("Station, this is the repair crew."));
        assertEquals(View.INVISIBLE, PlayerFragment.errorView.getVisibility());
    }

    @Test
    public void errorViewOnShortImdbFailedRequestAndFailedPlayback() throws Exception {
        open(stream("media/sample.mp4", "tt1"));
        assertTrue(TestServer.await(() -> PlayerFragment.errorView.getVisibility() == View.VISIBLE));
        assertNull(player.subtitle);

        AppConfig.serverUrl = "http://127.0.0.1:1/";
        open(stream("media/sample.mp4", "tt9000001"));
        assertTrue(TestServer.await(() -> PlayerFragment.errorView.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, PlayerFragment.loadingView.getVisibility());

        TestServer.start();
        VideoView video = open(stream("media/missing.mp4", null));
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.VISIBLE, PlayerFragment.errorView.getVisibility());
        assertEquals(View.INVISIBLE, PlayerFragment.loadingView.getVisibility());
    }

    @Test
    public void downloadFetchesStreamIntoRowThenMarksItDoneWithNotification() throws Exception {
        open(stream("media/sample.mp4?q=720", null));
        player.findViewById(R.id.player_download).performClick();
        String id = "the-long-orbitthe-long-orbit-full";
        Cursor c = row(id);
        assertEquals(0, c.getInt(c.getColumnIndex("status")));
        assertEquals("The Long Orbit", c.getString(c.getColumnIndex("title")));
        assertTrue(TestServer.await(() -> row(id).getInt(row(id).getColumnIndex("status")) == 1));
        File file = new File(app.getFilesDir(), id + ".mp4");
        assertEquals(file.getAbsolutePath(), row(id).getString(row(id).getColumnIndex("file_path")));
        assertEquals(new File("stubs/server/media/sample.mp4").length(), file.length());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("The Long Orbit", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void downloadFailureMarksRowAndNonHttpUrlIsRefused() throws Exception {
        Bundle b = stream("media/missing.mp4", null);
        b.putString("episode", "x");
        open(b);
        player.findViewById(R.id.player_download).performClick();
        assertTrue(TestServer.await(() -> row("the-long-orbitx").getInt(row("the-long-orbitx").getColumnIndex("status")) == -1));

        b.putString("streaming", "/sdcard/movie.mp4");
        b.putString("local", "true");
        open(b);
        player.findViewById(R.id.player_download).performClick();
        assertEquals("Download only works for watching online", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.getContentResolver().query(MovieContract.DownloadEntry.CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void castProgressIsWhereLocalPlaybackResumes() {
        VideoView video = open(stream("media/sample.mp4", null));
        player.remoteMediaClient.reportProgress(42000, 60000);
        assertEquals(42000, castPosition);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(42000, video.getCurrentPosition());
    }
}
