/*
 * Shows history items as rows of title, time and date and hands clicks back to the owning history
 * activity: a tap calls openItem and a long press calls showRemoveDialog with the item at that
 * position. The whole list is replaced through setItems, which redraws every row.
 */
package com.syladex.hdmovieforwatch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;
import com.syladex.hdmovieforwatch.R;

import java.util.ArrayList;

import app.movies.main.data.history.HistoryItem;

/**
 * Rows of the history screen: title, progress time and date. A click opens the title, a long
 * click offers its removal.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public final Nabhujayai_HistoryActivity_NK activity;
    public ArrayList<HistoryItem> items = new ArrayList<>();

    public HistoryAdapter(Nabhujayai_HistoryActivity_NK activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<HistoryItem> items) {
        // The list is kept by reference, so later changes by the caller only show after another
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabhujayai_item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        holder.title.setText(item.title);
        holder.time.setText(item.time);
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class so the click handlers can read the adapter's items and activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final TextView title;
        public final TextView time;
        public final TextView date;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.history_title);
            time = view.findViewById(R.id.history_time);
            date = view.findViewById(R.id.history_date);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time; it is -1 while the row is being removed.
            activity.openItem(items.get(getAdapterPosition()));
        }

        @Override
        public boolean onLongClick(View view) {
            activity.showRemoveDialog(items.get(getAdapterPosition()));
            // Returning true consumes the long press so no click follows.
            return true;
        }
    }
}
