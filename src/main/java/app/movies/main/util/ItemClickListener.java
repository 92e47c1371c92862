/*
 * Reports a tapped row by its adapter position rather than by its item.
 */
package app.movies.main.util;

public interface ItemClickListener {
    void onItemClick(int position);
}
