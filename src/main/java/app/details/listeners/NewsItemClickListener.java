/*
 * Opens the news detail screen for a tapped first-row item, passing its alias and title in a
 * Bundle. items is the list HomeLoadCallback gave the first-row adapter.
 */
package app.details.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import java.util.ArrayList;

import app.models.MovieItem;
import app.movies.main.util.ItemClickListener;

public class NewsItemClickListener implements ItemClickListener {
    public final HomeLoadCallback owner;
    public final ArrayList<MovieItem> items;

    public NewsItemClickListener(HomeLoadCallback owner, ArrayList<MovieItem> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // position has to be a valid index into items, or get throws.
        String title = this.items.get(position).title;
        String alias = this.items.get(position).alias;
        Intent intent = new Intent(this.owner.activity, Nabhujayai_DetailNewsActivity_NK.class);
        Bundle bundle = new Bundle();
        // Extras are keyed "alias" and "title", and the detail screen has to read the same keys.
        bundle.putString("alias", alias);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        this.owner.activity.startActivity(intent);
    }
}
