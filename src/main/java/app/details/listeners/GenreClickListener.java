/*
 * DetailBinder creates one instance per genre chip, each with that chip's genre text.
 */
package app.details.listeners;

import android.content.Intent;
import android.view.View;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;

/**
 * Genre chip: opens the category list of that genre.
 */
public class GenreClickListener implements View.OnClickListener {
    public final DetailBinder holder;
    public final String genre;

    public GenreClickListener(DetailBinder holder, String genre) {
        this.holder = holder;
        this.genre = genre;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, Nabhujayai_CategoryActivity_NK.class);
        // The genre text serves as both keyword and screen title. type "genre" and index "9" are
        // passed as strings, the same extras GenreItemClickListener sends.
        intent.putExtra("keyword", genre);
        intent.putExtra("title", genre);
        intent.putExtra("type", "genre");
        intent.putExtra("index", "9");
        holder.activity.startActivity(intent);
    }
}
