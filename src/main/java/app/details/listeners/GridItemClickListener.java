/*
 * Adds no behaviour of its own; all click handling comes from TvItemClickListener.
 */
package app.details.listeners;

/**
 * Opens the detail screen for the tapped search result in the phone grid, as the TV grid's listener does.
 */
public class GridItemClickListener extends TvItemClickListener {

    public GridItemClickListener(SearchResultCallback searchResultCallback) {
        super(searchResultCallback);
    }
}
