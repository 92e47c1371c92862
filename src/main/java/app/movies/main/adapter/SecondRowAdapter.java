/*
 * Reuses FirstRowAdapter unchanged, so its items need a title and cover and its layout needs the
 * same two view ids.
 */
package app.movies.main.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.models.MovieItem;

/**
 * Home row 2: list entries (Popular, Trending, ...) with their cover and title, shown as row 1 shows its movies.
 */
public class SecondRowAdapter extends FirstRowAdapter {

    public SecondRowAdapter(int layoutRes, Context context, ArrayList<MovieItem> items) {
        super(layoutRes, context, items);
    }
}
