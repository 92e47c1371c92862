/*
 * Binds a list of Movie objects to grid cells inflated from jayantyai_row_movie. Each cell's
 * holder caches the poster and title views once. Binding sets the title and lets Picasso fetch
 * posterPath into the poster asynchronously.
 */
package app.movie.common.core.data;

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

/**
 * Poster grid of TMDB-like results: poster and title per cell.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list itself is kept, not a copy, so a change to it needs a notify call before
     * the grid follows.
     */
    private final ArrayList<Movie> movies;

    public MovieAdapter(Context context, ArrayList<Movie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.jayantyai_row_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.title.setText(movie.title);
        // Picasso ties each request to its target ImageView, so a recycled cell's earlier request
        // is replaced by this one.
        Picasso.get().load(movie.posterPath).into(holder.poster);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.movie_poster);
            title = itemView.findViewById(R.id.movie_title);
        }
    }
}
