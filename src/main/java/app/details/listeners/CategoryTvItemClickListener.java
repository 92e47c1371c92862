/*
 * Reads the tapped item from the category activity through the CategoryLoadCallback that created
 * it.
 */
package app.details.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import app.movies.main.util.ItemClickListener;

/**
 * Opens the detail screen for an item tapped in the category screen's grid (TV and phone), passing its "alias" and "title".
 */
public class CategoryTvItemClickListener implements ItemClickListener {

    public final CategoryLoadCallback owner;

    public CategoryTvItemClickListener(CategoryLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        // An empty list, for example just after a refresh replaces it, makes taps do nothing. A
        // non-empty list is not range-checked against the position.
        if (this.owner.activity.movieList.size() > 0) {
            Intent intent = new Intent(this.owner.activity, Nabhujayai_DetailNewsActivity_NK.class);
            Bundle bundle = new Bundle();
            // These extra keys must match what the detail screen reads; both values come from the
            // same list entry.
            bundle.putString("alias", this.owner.activity.movieList.get(position).alias);
            bundle.putString("title", this.owner.activity.movieList.get(position).title);
            intent.putExtras(bundle);
            this.owner.activity.startActivity(intent);
        }
    }
}
