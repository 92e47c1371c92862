/*
 * Binds a cursor over the download table to rows of title, status and thumbnail, reading columns
 * by the indices in DownloadProjection, so the cursor must be queried with
 * DownloadProjection.COLUMNS in that order. A tap reports the row position to clickListener; a
 * long press first stores that row's file path and download id on the downloads activity, then
 * adds context-menu items 1001 to 1003, which that activity handles.
 */
package com.syladex.hdmovieforwatch.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DownloadActivity_NK;
import com.syladex.hdmovieforwatch.R;
import com.syladex.hdmovieforwatch.database.DownloadProjection;

import app.movies.main.util.ItemClickListener;

/**
 * One row per download: title, thumbnail and status. A tap goes to clickListener; a long press
 * opens the context menu whose items the downloads screen handles.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.ViewHolder> {
    /**
     * The adapter never closes or swaps this cursor.
     */
    public final Cursor cursor;
    public final Activity activity;
    /**
     * Must be set before any row is tapped, or the tap throws NullPointerException.
     */
    public ItemClickListener clickListener;

    public DownloadListAdapter(Cursor cursor, Activity activity) {
        this.cursor = cursor;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.nabhujayai_download_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every getter reads the current row, so the cursor is moved first.
        cursor.moveToPosition(position);
        holder.title.setText(cursor.getString(DownloadProjection.TITLE));
        int status = cursor.getInt(DownloadProjection.STATUS);
        // Status 1 shows done, 0 running, and any other value, such as 2 or -1, failed.
        holder.status.setText(status == 1 ? R.string.download_done : status == 0 ? R.string.download_running : R.string.download_failed);
        String thumb = cursor.getString(DownloadProjection.THUMB);
        if (thumb != null && !thumb.isEmpty()) {
            Picasso.get().load(thumb).into(holder.thumb);
        }
        // Read now, so the menu lambda keeps this row's values rather than wherever the cursor
        // points later.
        String filePath = cursor.getString(DownloadProjection.FILE_PATH);
        String idDownload = cursor.getString(DownloadProjection.ID_DOWNLOAD);
        // The position is read at tap time, so it follows moved rows; it is -1 when the row is no
        // longer in the adapter.
        holder.itemView.setOnClickListener(v -> clickListener.onItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            // The cast requires the adapter to be built with the downloads activity.
            Nabhujayai_DownloadActivity_NK.setFilePath((Nabhujayai_DownloadActivity_NK) activity, filePath);
            Nabhujayai_DownloadActivity_NK.setDownloadIdKey((Nabhujayai_DownloadActivity_NK) activity, idDownload);
            menu.add(Menu.NONE, 1001, 0, R.string.download_menu_cancel);
            menu.add(Menu.NONE, 1002, 1, R.string.download_menu_remove);
            menu.add(Menu.NONE, 1003, 2, R.string.download_menu_delete);
        });
    }

    @Override
    public int getItemCount() {
        // A null cursor shows an empty list.
        return cursor == null ? 0 : cursor.getCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView status;
        public final ImageView thumb;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.download_title);
            status = itemView.findViewById(R.id.download_status);
            thumb = itemView.findViewById(R.id.download_thumb);
        }
    }
}
