/*
 * Shows each EpisodeItem as an "Episode N" row and reports taps by position to the single listener
 * set on the adapter.
 */
package app.movies.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syladex.hdmovieforwatch.R;

import java.util.ArrayList;

import app.movies.core.model.EpisodeItem;

/**
 * The episode list of the detail screen; a tap (or DPAD centre on TV) selects the episode.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.Holder> {
    public final ArrayList<EpisodeItem> items;
    /**
     * Must be set before the first tap; Holder reads it at click time, so it can be replaced at
     * any point.
     */
    public OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void selectItem(int position);
    }

    public EpisodeAdapter(ArrayList<EpisodeItem> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabhujayai_row_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only the episode field is shown: an item whose episode is "3" reads "Episode 3".
        holder.title.setText("Episode " + items.get(position).episode);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.episode_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current index into items, so the listener can
            // look up the tapped episode there.
            onItemSelectListener.selectItem(getAdapterPosition());
        }
    }
}
