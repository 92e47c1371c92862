/*
 * Plays one video in a VideoView from the intent extras, either as a local file path or as a URI,
 * with a title, a download button and subtitles. Subtitles come from a direct link in
 * EXTRA_SUBTITLE when it contains http, otherwise from the XML-RPC service: onCreate sends LogIn,
 * XmlResponseListener continues with the token, searchSubtitles finds a link and loadSubtitle adds
 * it as a SubRip track. Several values are static so listener classes and showToast can reach them
 * without an instance; each onCreate overwrites them. Loading and error indicators are
 * PlayerFragment's static views.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.syladex.hdmovieforwatch.R;

import app.config.AppConfig;
import app.details.listeners.CastProgressListener;
import app.details.listeners.DownloadClickListener;
import app.details.listeners.DownloadRunnable;
import app.details.listeners.VideoErrorListener;
import app.details.listeners.XmlResponseListener;
import app.movies.core.ui.fragment.PlayerFragment;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a stream (opened from the detail screen) or a downloaded file (opened from the downloads
 * screen) in a VideoView, fetches the title's subtitles from the XML-RPC subtitle service, starts
 * downloads and follows the cast session's progress.
 */
public class Nabhujayai_VideoPlayerActivity_NK extends AppCompatActivity {
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_IS_STREAM = "extra_is_stream";
    public static final String EXTRA_SUBTITLE = "extra_subtitle";
    public static final String idKey = "local_id";

    public static String videoUrl;
    public static String videoTitle;
    public static String thumbUrl;
    public static String episodeAlias;
    public static String imdbId;
    public static Context appContext;
    /**
     * Start offset in milliseconds passed to seekTo once prepared; this class only reads it, so it
     * keeps its value from one video to the next.
     */
    public static int castPosition;

    public String serialId;
    public String episodeId;
    public String subtitle;
    public VideoView videoView;
    public RequestQueue requestQueue;
    public RemoteMediaClient remoteMediaClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nabhujayai_video_player);
        appContext = getApplicationContext();
        Bundle extras = getIntent().getExtras();
        // These extras use their own keys, not the EXTRA_ constants above.
        videoUrl = extras.getString("streaming");
        videoTitle = extras.getString("movie_name");
        thumbUrl = extras.getString("cover");
        episodeAlias = extras.getString("movieAlias");
        imdbId = extras.getString("imdbid");
        serialId = extras.getString("movie_id");
        episodeId = extras.getString("episode");
        ((TextView) findViewById(R.id.player_title)).setText(videoTitle);
        findViewById(R.id.player_download).setOnClickListener(new DownloadClickListener(this));

        videoView = findViewById(R.id.player_video);
        // PlayerFragment.loadingView is static and must already be set when the video becomes
        // ready.
        videoView.setOnPreparedListener(mediaPlayer -> {
            PlayerFragment.loadingView.setVisibility(View.INVISIBLE);
            videoView.seekTo(castPosition);
            videoView.start();
        });
        // Returning true marks the error handled, so VideoView shows no dialog of its own and
        // skips the completion listener.
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            PlayerFragment.errorView.setVisibility(View.VISIBLE);
            PlayerFragment.loadingView.setVisibility(View.INVISIBLE);
            return true;
        });
        // local is read as a string, so only the exact text "true" takes the file-path route.
        if ("true".equals(extras.getString("local"))) {
            videoView.setVideoPath(videoUrl);
        } else {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }

        String castUrl = extras.getString("streaming_cast");
        // A progress listener is registered, at 1000 ms intervals, only when a cast URL is given.
        if (castUrl != null && !castUrl.isEmpty()) {
            remoteMediaClient = new RemoteMediaClient();
            remoteMediaClient.addProgressListener(new CastProgressListener(), 1000);
        }

        requestQueue = Volley.newRequestQueue(this);
        String subtitleUrl = extras.getString(EXTRA_SUBTITLE);
        // contains("http") accepts both http and https links; otherwise the search route runs, and
        // only when an IMDb id exists.
        if (subtitleUrl != null && subtitleUrl.contains("http")) {
            loadSubtitle(subtitleUrl);
        } else if (imdbId != null) {
            // Four string params: two empty, the language en and the package name.
            requestQueue.add(xmlRpc("<methodCall><methodName>LogIn</methodName><params>"
                    + param("") + param("") + param("en") + param(getPackageName())
                    + "</params></methodCall>", new XmlResponseListener(this, imdbId)));
        }
    }

    /**
     * The value is inserted as is, without XML escaping, so it must not contain < or &.
     */
    public static String param(String value) {
        return "<param><value><string>" + value + "</string></value></param>";
    }

    /**
     * The listener type is raw, so responses arrive as Object and callers cast them to String.
     */
    public StringRequest xmlRpc(String body, Response.Listener listener) {
        return new StringRequest(Request.Method.POST, AppConfig.serverUrl + "xmlrpc", listener, new VideoErrorListener(this)) {
            @Override
            public byte[] getBody() {
                // getBytes uses the platform default charset, UTF-8 on Android, which matches the
                // declared content type.
                return body.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "text/xml; charset=utf-8";
            }
        };
    }

    /**
     * Searches the subtitle service for the title's IMDb number and loads the first subtitle found.
     */
    public void searchSubtitles(String token, String imdbDigits) {
        // Asks for English (eng) subtitles for the given IMDb digits, sent as one struct inside an
        // array.
        requestQueue.add(xmlRpc("<methodCall><methodName>SearchSubtitles</methodName><params>" + param(token)
                + "<param><value><array><data><value><struct><member><name>imdbid</name><value><string>" + imdbDigits
                + "</string></value></member><member><name>sublanguageid</name><value><string>eng</string></value></member>"
                + "</struct></value></data></array></value></param></params></methodCall>", response -> {
            // Takes the first string element starting with http anywhere in the response and
            // unescapes &amp;, so a?b=1&amp;c=2 becomes a?b=1&c=2.
            Matcher link = Pattern.compile("<string>(http[^<]*)</string>").matcher((String) response);
            // No match means no subtitle, and nothing is reported.
            if (link.find()) {
                loadSubtitle(link.group(1).replace("&amp;", "&"));
            }
        }));
    }

    public void loadSubtitle(String url) {
        // The body is kept in subtitle and also given to the player as a SubRip track tagged en.
        requestQueue.add(new StringRequest(url, response -> {
            subtitle = response;
            videoView.addSubtitleSource(new ByteArrayInputStream(response.getBytes()),
                    MediaFormat.createSubtitleFormat(MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP, "en"));
        }, new VideoErrorListener(this)));
    }

    /**
     * runOnUiThread runs DownloadRunnable at once when already on the main thread, otherwise posts
     * it there.
     */
    public void startDownload(String url) {
        runOnUiThread(new DownloadRunnable(this, url));
    }

    /**
     * Uses the application context saved in onCreate, so it works without an activity but only
     * after an onCreate has run.
     */
    public static void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static String getSerialId(Nabhujayai_VideoPlayerActivity_NK activity) {
        return activity.serialId;
    }

    public static String getEpisodeId(Nabhujayai_VideoPlayerActivity_NK activity) {
        return activity.episodeId;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so no further requests from this screen are processed.
        requestQueue.stop();
        super.onDestroy();
    }
}
