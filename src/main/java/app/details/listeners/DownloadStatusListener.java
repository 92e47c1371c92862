/*
 * Receives callbacks from the ffmpeg binary runner and writes the outcome onto the download row.
 * Only onFailure and onFinish act; onStart, onProgress and onSuccess leave everything unchanged.
 * Both build the id_download key from the activity's serial and episode ids when the callback
 * fires, not when the listener is built. They therefore update whichever episode the activity
 * holds at that moment.
 */
package app.details.listeners;

import android.content.ContentValues;
import android.net.Uri;

import app.movies.data.local.database.MovieContract;
import app.utils.ListUtils;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_VideoPlayerActivity_NK;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

/**
 * Updates the download row written by DownloadRunnable when onFailure(String) or onFinish() is called.
 */
public class DownloadStatusListener extends ExecuteBinaryResponseHandler {
    public final Nabhujayai_VideoPlayerActivity_NK activity;
    public final String title;
    public final String filePath;

    public DownloadStatusListener(Nabhujayai_VideoPlayerActivity_NK activity, String title, String filePath) {
        super();
        this.activity = activity;
        this.title = title;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(String message) {

    }

    /**
     * onFailure(String) marks the row with status "-1"; message is not stored.
     */
    @Override
    public void onFailure(String message) {
        ContentValues values = new ContentValues();
        // Status is written as the string "-1", while the insert in DownloadRunnable uses the
        // integer 0.
        values.put("status",
                "-1");
        Uri downloadsUri = MovieContract.DownloadEntry.buildUri();
        String[] selectionArgs = {Nabhujayai_VideoPlayerActivity_NK.getSerialId(activity) + "_" + Nabhujayai_VideoPlayerActivity_NK.getEpisodeId(activity)};

        String whereClause = "id_download = ? ";
        activity.getApplicationContext()
                .getContentResolver()
                .update(downloadsUri, values, whereClause, selectionArgs);
    }

    @Override
    public void onSuccess(String message) {

    }

    /**
     * onFinish() shows a completion notice, then sets status "1" and stores filePath on the row.
     */
    @Override
    public void onFinish() {
        // The completion notice is shown before the row update, so it appears even if the update
        // matches no row.
        ListUtils.notifyDownloadComplete(this.title,
                Nabhujayai_VideoPlayerActivity_NK.appContext);
        ContentValues values = new ContentValues();
        values.put("status",
                "1");
        // filePath replaces the file name stored at insert time.
        values.put("file_path",
                this.filePath);
        Uri downloadsUri = MovieContract.DownloadEntry.buildUri();
        String[] selectionArgs = {Nabhujayai_VideoPlayerActivity_NK.getSerialId(activity) + "_" + Nabhujayai_VideoPlayerActivity_NK.getEpisodeId(activity)};

        String whereClause = "id_download = ? ";
        activity.getApplicationContext()
                .getContentResolver()
                .update(downloadsUri, values, whereClause, selectionArgs);
    }
}
