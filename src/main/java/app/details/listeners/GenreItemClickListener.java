/*
 * Reads the tapped genre from the genres activity through the GenresLoadCallback that created it.
 */
package app.details.listeners;

import android.content.Intent;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;

import app.movies.main.util.ItemClickListener;

/**
 * Opens the category screen for a tapped genre, passing its keyword and name.
 */
public class GenreItemClickListener implements ItemClickListener {
    public final GenresLoadCallback owner;

    public GenreItemClickListener(GenresLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.owner.activity, Nabhujayai_CategoryActivity_NK.class);
        // Keyword and name come from the same entry of activity.genres. The position is not
        // checked, so it must be valid for the current list.
        intent.putExtra("keyword", this.owner.activity.genres.get(position).keyword);
        intent.putExtra("title", this.owner.activity.genres.get(position).name);
        intent.putExtra("type", "genre");
        intent.putExtra("index", "9");
        this.owner.activity.startActivity(intent);
    }
}
