/*
 * Callback that receives the full genre list once it has been loaded.
 */
package app.movies.main.callback;

import java.util.ArrayList;

import app.movies.main.model.GenreItem;

public interface GenresDataListener {
    void onGenresLoaded(ArrayList<GenreItem> list);
}
