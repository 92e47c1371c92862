/*
 * Receives the result of a movie list load: onLoaded gets the parsed movies, onError gets a
 * message text.
 */
package app.callbacks;

import java.util.ArrayList;

import app.models.MovieItem;

public interface MovieListCallback {
    void onLoaded(ArrayList<MovieItem> movies);

    void onError(String message);
}
