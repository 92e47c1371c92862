/*
 * Reads the tapped row from the adapter's cursor. Status 1 means finished and opens local
 * playback; 0 means running; any other value means failed.
 */
package app.details.listeners;

import android.database.Cursor;
import android.widget.Toast;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DownloadActivity_NK;
import com.syladex.hdmovieforwatch.R;
import com.syladex.hdmovieforwatch.adapter.DownloadListAdapter;
import com.syladex.hdmovieforwatch.database.DownloadProjection;

import app.movies.main.util.ItemClickListener;

/**
 * Plays a finished download in the player; a download still running or failed only shows a toast.
 */
public class DownloadItemClickListener implements ItemClickListener {
    public final Nabhujayai_DownloadActivity_NK activity;
    public final DownloadListAdapter adapter;

    public DownloadItemClickListener(Nabhujayai_DownloadActivity_NK activity, DownloadListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        Cursor cursor = adapter.cursor;
        // Moves the cursor the adapter shares, so every read below comes from the tapped row.
        cursor.moveToPosition(position);
        if (cursor.getInt(DownloadProjection.STATUS) != 1) {
            // Example: status 0 shows download_running, while 2 or -1 shows download_failed; in
            // both cases nothing plays.
            Toast.makeText(activity, cursor.getInt(DownloadProjection.STATUS) == 0 ? R.string.download_running : R.string.download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Passes the file path, then a combined title built as serial id + ":::" + title (for
        // example "12:::Pilot"), then the serial id, imdb, episode alias and thumb as separate
        // values.
        Nabhujayai_DownloadActivity_NK.playLocalVideo(activity, Nabhujayai_DownloadActivity_NK.getActivity(activity),
                cursor.getString(DownloadProjection.FILE_PATH),
                cursor.getString(DownloadProjection.SERIAL_ID) + ":::" + cursor.getString(DownloadProjection.TITLE),
                cursor.getString(DownloadProjection.SERIAL_ID), cursor.getString(DownloadProjection.IMDB),
                cursor.getString(DownloadProjection.EPISODE_ALIAS), cursor.getString(DownloadProjection.THUMB));
    }
}
