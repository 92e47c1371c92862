/*
 * Binds a list of MovieItem objects to RecyclerView tiles. Each tile is inflated from layoutRes,
 * and a Holder keeps its poster and title views. Binding sets the title text and has Picasso load
 * the cover URL into the poster. A tap on any tile reports its adapter position to the shared
 * itemClickListener. The list is held by reference, so a caller that changes it must notify the
 * adapter itself.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syladex.hdmovieforwatch.R;

import java.util.ArrayList;

import app.models.MovieItem;
import app.movies.main.util.ItemClickListener;

/**
 * TV grid of focusable movie tiles (poster and title).
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.Holder> {
    /**
     * Layout inflated for every tile; subclasses pass their own through the protected constructor.
     */
    public final int layoutRes;
    public final Context context;
    public final ArrayList<MovieItem> items;
    /**
     * Set by the owning screen after construction; Holder.onClick calls it directly, so it must be
     * set before any tile can be tapped.
     */
    public ItemClickListener itemClickListener;

    public MovieAdapter(Context context, ArrayList<MovieItem> items) {
        this(R.layout.nabhujayai_row_movie_tv, context, items);
    }

    protected MovieAdapter(int layoutRes, Context context, ArrayList<MovieItem> items) {
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself; the
        // parent still supplies the layout params.
        return new Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MovieItem item = items.get(position);
        holder.title.setText(item.title);
        // Picasso loads asynchronously, so the poster fills in after binding returns.
        Picasso.get().load(item.cover).into(holder.poster);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView poster;
        public final TextView title;

        public Holder(View view) {
            super(view);
            poster = view.findViewById(R.id.movie_poster);
            title = view.findViewById(R.id.movie_title);
            // The whole tile view is the click target, not only the poster.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position after inserts or moves, and
            // NO_POSITION (-1) while a layout update is pending.
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
