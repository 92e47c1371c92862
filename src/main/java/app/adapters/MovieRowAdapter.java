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
import app.utils.ListUtils;

/**
 * Phone grid of movie cells; a poster is as wide as the shorter screen side divided by divisor.
 */
public class MovieRowAdapter extends RecyclerView.Adapter<MovieRowAdapter.Holder> {
    public final int layoutRes;
    public final Context context;
    public final ArrayList<MovieItem> items;
    public final int divisor;
    public ItemClickListener itemClickListener;

    public MovieRowAdapter(int layoutRes, Context context, ArrayList<MovieItem> items, int divisor) {
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
        this.divisor = divisor;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        int width = Math.min(ListUtils.getScreenWidth(context), ListUtils.getScreenHeight(context)) / divisor;
        view.findViewById(R.id.movie_poster).getLayoutParams().height = width * 3 / 2;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MovieItem item = items.get(position);
        holder.title.setText(item.title);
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
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
