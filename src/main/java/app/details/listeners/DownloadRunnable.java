/*
 * Starts a file download for the player activity's current serial and episode, then records it as
 * one row in the downloads table with status 0. The file name and the id_download key come from
 * the same serial and episode ids. The title, thumbnail, alias and imdb values are read from the
 * activity's static fields when run executes. DownloadStatusListener later finds this row by
 * id_download to set its final status. Any exception is printed and swallowed, so a failure leaves
 * no row and gives the caller no error.
 */
package app.details.listeners;

import android.content.ContentValues;

import app.movies.data.local.database.MovieContract;
import app.download.FileDownloader;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

public class DownloadRunnable implements Runnable {
    public final Nabhujayai_VideoPlayerActivity_NK activity;
    public final String url;

    public DownloadRunnable(Nabhujayai_VideoPlayerActivity_NK activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            FileDownloader downloader = new FileDownloader(url, activity);
            // The file is named serialId + "_" + episodeId + ".mp4"; serial "12" and episode "3" give
            // "12_3.mp4".
            String filename = Nabhujayai_VideoPlayerActivity_NK.getSerialId(activity) + "_" + Nabhujayai_VideoPlayerActivity_NK.getEpisodeId(activity) + ".mp4";
            downloader.new DownloadTask().execute(filename, null);

            ContentValues[] valuesArray = new ContentValues[1];
            ContentValues videoValues = new ContentValues();
            // The same separated concatenation is the key DownloadStatusListener matches on, so
            // both must stay in step. Serial 1 with episode 23 gives "1_23".
            videoValues.put("id_download", Nabhujayai_VideoPlayerActivity_NK.getSerialId(activity) + "_" + Nabhujayai_VideoPlayerActivity_NK.getEpisodeId(activity));
            videoValues.put("title", Nabhujayai_VideoPlayerActivity_NK.videoTitle);
            videoValues.put("thumb", Nabhujayai_VideoPlayerActivity_NK.thumbUrl);
            videoValues.put("file_path", filename);
            videoValues.put("serial_id", Nabhujayai_VideoPlayerActivity_NK.getSerialId(activity));
            videoValues.put("episode_alias", Nabhujayai_VideoPlayerActivity_NK.episodeAlias);
            videoValues.put("status", 0);
            videoValues.put("imdb", Nabhujayai_VideoPlayerActivity_NK.imdbId);
            valuesArray[0] = videoValues;
            // The row is inserted only after execute has been called, as a one-element bulk
            // insert.
            Nabhujayai_VideoPlayerActivity_NK.appContext.getContentResolver().bulkInsert(MovieContract.DownloadEntry.CONTENT_URI, valuesArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
