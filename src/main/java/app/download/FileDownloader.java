/*
 * Downloads a URL to app storage on a background AsyncTask. doInBackground opens an HTTP
 * connection, streams the body into the file named by its first parameter and returns null or an
 * error text. onPostExecute then runs on the main thread, builds a DownloadStatusListener from the
 * player's videoTitle and the file path, and picks onFinish or onFailure.
 */
package app.download;

import android.os.AsyncTask;

import app.details.listeners.DownloadStatusListener;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the video at url into the app's files under the name given to DownloadTask, then reports
 * the end to a DownloadStatusListener: onFinish() when the file is complete, onFailure(message) when it failed.
 */
public class FileDownloader {
    public final String url;
    public final Nabhujayai_VideoPlayerActivity_NK activity;

    public FileDownloader(String url, Nabhujayai_VideoPlayerActivity_NK activity) {
        this.url = url;
        this.activity = activity;
    }

    /**
     * As an inner class, each task uses the url and activity of the FileDownloader that made it;
     * it must be executed with at least one string, the file name.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public File file;

        @Override
        protected String doInBackground(String... params) {
            // The File is set before connecting, so onPostExecute always has a path, even when the
            // download failed.
            file = new File(Nabhujayai_VideoPlayerActivity_NK.appContext.getFilesDir(), params[0]);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200, such as 206 or 404, returns text like "HTTP 404"
                    // and leaves the file unwritten.
                    return "HTTP " + connection.getResponseCode();
                }
                // try-with-resources closes both streams even if a read or write throws, and the
                // exception then reaches the outer catch.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks; read returns -1 only at the end of the body, and n
                    // can be smaller than 8192, as on the last chunk.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return null;
            } catch (Exception e) {
                // An exception becomes its toString text, the class name plus message, so error is
                // never null on failure.
                return String.valueOf(e);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // videoTitle is read when the download ends, not when it started.
            DownloadStatusListener listener = new DownloadStatusListener(activity, Nabhujayai_VideoPlayerActivity_NK.videoTitle, file.getAbsolutePath());
            if (error == null) {
                listener.onFinish();
            } else {
                listener.onFailure(error);
            }
        }
    }
}
