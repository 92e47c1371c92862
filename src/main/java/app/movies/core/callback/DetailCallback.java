/*
 * Lets the detail loader switch a loading state and then hand over the item together with its
 * episode list.
 */
package app.movies.core.callback;

import java.util.ArrayList;

import app.models.MovieItem;
import app.movies.core.model.EpisodeItem;

/**
 * Receives the detail of a title from StreamLoader on the main thread.
 */
public interface DetailCallback {
    void onLoadingChanged(boolean loading);

    void bindDetails(MovieItem movieItem, ArrayList<EpisodeItem> episodes);
}
