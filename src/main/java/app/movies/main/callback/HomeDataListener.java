/*
 * Receives either a no-data message or the item lists of the two home rows.
 */
package app.movies.main.callback;

import java.util.ArrayList;

import app.models.MovieItem;

public interface HomeDataListener {
    void showNoData(String msg);

    void onHomeDataLoaded(ArrayList<MovieItem> firstRow, ArrayList<MovieItem> secondRow);
}
