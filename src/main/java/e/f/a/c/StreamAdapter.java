/*
 * Lists stream rows from a cursor, labelling each with its header and quality, and reports taps by
 * adapter position to clickListener. The count is read from the cursor on every call, so rows
 * added to it show up once the adapter is notified.
 */
package e.f.a.c;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.R;

import app.movies.main.util.ItemClickListener;

/**
 * The stream rows of the detail screen's panel (cursor columns alias, source, iscast, header, quality,
 * speed); rows are appended to the same cursor, so the count is read live.
 */
public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.Holder> {
    public Cursor cursor;
    /**
     * Must be set before any row is tapped, or the tap throws NullPointerException.
     */
    public ItemClickListener clickListener;

    public StreamAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabhujayai_row_stream, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        cursor.moveToPosition(position);
        // Column 3 is header and 4 is quality: header A with quality 720 shows "A - 720", an empty
        // header shows just "720", and a null header throws.
        String header = cursor.getString(3);
        holder.title.setText(header.isEmpty() ? cursor.getString(4) : header + " - " + cursor.getString(4));
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.stream_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time; it is -1 when the row is no longer in the adapter.
            clickListener.onItemClick(getAdapterPosition());
        }
    }
}
