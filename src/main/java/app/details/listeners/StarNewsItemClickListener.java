/*
 * Item click handler for the star category list; it reads the tapped MovieItem from the activity's
 * movieList, reached through its StarCategoryListener owner, and launches the detail screen.
 */
package app.details.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

import app.movies.main.util.ItemClickListener;

/**
 * Opens the news detail screen for the tapped item. It passes its "alias" and "title" as extras.
 */
public class StarNewsItemClickListener implements ItemClickListener {

    public final StarCategoryListener owner;

    public StarNewsItemClickListener(StarCategoryListener starCategoryListener) {
        this.owner = starCategoryListener;
    }

    @Override
    public void onItemClick(int position) {
        // Taps on an empty list are ignored, so get() is never called on an empty list.
        if (this.owner.activity.movieList.size() > 0) {
            // Only emptiness is checked, so a position at or past size() still throws
            // IndexOutOfBoundsException; the adapter's positions must match movieList.
            String title = this.owner.activity.movieList.get(position).title;
            String alias = this.owner.activity.movieList.get(position).alias;

            Intent intent = new Intent(this.owner.activity, Nabhujayai_DetailNewsActivity_NK.class);

            Bundle bundle = new Bundle();
            bundle.putString("alias", alias);
            bundle.putString("title", title);
            // putExtras copies the Bundle's entries into the intent, so the detail screen reads
            // them as ordinary string extras under the same keys MoreLikeItemClickListener uses.
            intent.putExtras(bundle);

            this.owner.activity.startActivity(intent);
        }
    }
}
