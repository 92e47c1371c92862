/*
 * Derives every content URI used to reach the app's provider from one authority. The path method
 * appends a single segment to the content base, and each nested Entry class holds the resulting
 * constant for one table route. Callers pass these URIs to a ContentResolver, which routes them by
 * authority to the provider that matches the segment.
 */
package app.movies.data.local.database;

import android.net.Uri;

/**
 * Content URIs of the tables that Nabhujayai_MovieProvider serves: the authority followed by the
 * matcher path of each table.
 */
public class MovieContract {
    /**
     * Content resolvers find the provider by this string, so it has to equal the authority the
     * provider is registered under.
     */
    public static final String AUTHORITY = "com.syladex.hdmovieforwatch";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * appendPath adds one encoded segment, so path("movies") yields the base followed by /movies;
     * a slash inside the argument is encoded rather than starting a new segment.
     */
    public static Uri path(String path) {
        return BASE_CONTENT_URI.buildUpon().appendPath(path).build();
    }

    /**
     * Each constant is built when its nested class is first used, and that first call to path also
     * initialises the outer class's base URI.
     */
    public static class MovieEntry { public static final Uri CONTENT_URI = path("movies"); }
    public static class VideoEntry { public static final Uri CONTENT_URI = path("videos"); }
    public static class ReviewEntry { public static final Uri CONTENT_URI = path("reviews"); }
    public static class GenreEntry { public static final Uri CONTENT_URI = path("genres"); }
    public static class FavouriteMovieEntry { public static final Uri CONTENT_URI = path("favourites_movies"); }
    public static class TvEntry { public static final Uri CONTENT_URI = path("tv"); }
    public static class SimilarMovieEntry { public static final Uri CONTENT_URI = path("similar_movies"); }
    public static class CastEntry { public static final Uri CONTENT_URI = path("casts"); }
    public static class PeopleEntry { public static final Uri CONTENT_URI = path("people"); }
    public static class CrewEntry { public static final Uri CONTENT_URI = path("crews"); }
    public static class MovieDetailsEntry { public static final Uri CONTENT_URI = path("movie_details"); }
    public static class FavouriteTvEntry { public static final Uri CONTENT_URI = path("favourites_tv"); }
    public static class TvDetailsEntry { public static final Uri CONTENT_URI = path("tv_details"); }
    public static class TvCreatorEntry { public static final Uri CONTENT_URI = path("tv_creator"); }
    public static class TvEpisodeRuntimeEntry { public static final Uri CONTENT_URI = path("tv_episode_runtime"); }
    public static class TvGenreEntry { public static final Uri CONTENT_URI = path("tv_genres"); }
    public static class TvNetworkEntry { public static final Uri CONTENT_URI = path("tv_networks"); }
    public static class TvSeasonEntry { public static final Uri CONTENT_URI = path("tv_seasons"); }
    public static class TvVideoEntry { public static final Uri CONTENT_URI = path("tv_videos"); }
    public static class TvCastEntry { public static final Uri CONTENT_URI = path("tv_cast"); }
    public static class SimilarTvEntry { public static final Uri CONTENT_URI = path("tv_similar"); }
    public static class TvEpisodeCrewEntry { public static final Uri CONTENT_URI = path("tv_episode_crew"); }
    public static class TvEpisodeGuestStarEntry { public static final Uri CONTENT_URI = path("tv_episode_guest_star"); }
    public static class TvEpisodeEntry { public static final Uri CONTENT_URI = path("tv_episode"); }
    public static class TvSeasonDetailsEntry { public static final Uri CONTENT_URI = path("tv_season_details"); }
    public static class ServerEntry { public static final Uri CONTENT_URI = path("servers"); }
    public static class EpisodeEntry { public static final Uri CONTENT_URI = path("episode"); }
    public static class StreamEntry { public static final Uri CONTENT_URI = path("stream"); }
    public static class SubtitleOfflineEntry { public static final Uri CONTENT_URI = path("subtitleoffline"); }

    /**
     * Unlike the other entries, this one also offers buildUri for callers that ask for the URI
     * through a method.
     */
    public static class DownloadEntry {
        public static final Uri CONTENT_URI = path("download");

        /**
         * Returns the shared CONTENT_URI itself; no id or segment is appended.
         */
        public static Uri buildUri() {
            return CONTENT_URI;
        }
    }
}
