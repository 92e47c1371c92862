/*
 * Gathers the favourite, stream and episode content URIs of MovieContract under short names, so
 * callers that clear them need not reach into MovieContract's own entry classes.
 */
package e.f.a.g.c;

import android.net.Uri;

import app.movies.data.local.database.MovieContract;

/**
 * The provider URIs the detail screen clears: favourites, streams and episodes of MovieContract.
 */
public class ProviderContracts {
    public static class FavoriteEntry { public static final Uri CONTENT_URI = MovieContract.FavouriteMovieEntry.CONTENT_URI; }
    public static class StreamEntry { public static final Uri CONTENT_URI = MovieContract.StreamEntry.CONTENT_URI; }
    public static class EpisodeEntry { public static final Uri CONTENT_URI = MovieContract.EpisodeEntry.CONTENT_URI; }
}
