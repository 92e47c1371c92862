/*
 * Receives a download broadcast, looks up the download named by its EXTRA_DOWNLOAD_ID in
 * DownloadManager, and records the result in the app's download table through the content
 * resolver. A successful download sets status "1" and stores its local URI as file_path. Any other
 * status sets status "-1". Rows are matched on id_download, so the table row must hold the same
 * DownloadManager id that the broadcast carries.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_Listener_NK;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.movies.data.local.database.MovieContract;

public class Nabhujayai_DownloadListenerService_NK extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        DownloadManager.Query query = new DownloadManager.Query();
        // OR-ing all five status flags lets a download in any state through, so only the id filter
        // narrows the query. A broadcast without the extra queries id 0.
        query.setFilterByStatus((DownloadManager.STATUS_FAILED | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_SUCCESSFUL));
        query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(query);

        // An empty cursor, such as for an id DownloadManager no longer has, leaves the table
        // untouched.
        if (cursor.moveToFirst()) {
            if (cursor.getCount() > 0) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {

                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    ContentValues values = new ContentValues();
                    values.put("status", "1");
                    values.put("file_path", localUri);

                    context.getContentResolver().update(MovieContract.DownloadEntry.buildUri(), values,
                            "id_download = ? ",
                            new String[]{
                                    Long.toString(downloadId)
                            });

                } else {
                    // Failed, paused, pending and running downloads all land here. A download
                    // still in progress is therefore also marked "-1", and its file_path is left
                    // as it was.
                    ContentValues values = new ContentValues();
                    values.put("status", "-1");

                    context.getContentResolver().update(MovieContract.DownloadEntry.buildUri(), values,
                            "id_download = ? ",
                            new String[]{
                                    Long.toString(downloadId)
                            });
                }
            }
        }
        cursor.close();

        System.out.println("got here");

    }

}
