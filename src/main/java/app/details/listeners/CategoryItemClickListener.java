/*
 * Opens the category screen for a tapped item in the home screen's second row, passing that item's
 * keyword and title from the list held by the HomeRowRunnable that installed this listener.
 */
package app.details.listeners;

import android.content.Intent;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;

import app.movies.main.util.ItemClickListener;

public class CategoryItemClickListener implements ItemClickListener {
    public final HomeRowRunnable holder;

    public CategoryItemClickListener(HomeRowRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.holder.owner.activity, Nabhujayai_CategoryActivity_NK.class);
        intent.putExtra("keyword", this.holder.items.get(position).keyword);
        intent.putExtra("title", this.holder.items.get(position).title);
        // index is sent as the String "9", not an int, so the receiving screen has to read it as a
        // string.
        intent.putExtra("index", "9");
        this.holder.owner.activity.startActivity(intent);
    }
}
