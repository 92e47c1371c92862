/*
 * Supplies the JSON keys read from result lists and builds the search and featured addresses on
 * every call, so a later change to AppConfig.serverUrl is picked up.
 */
package app.movie.common.core.data;

import app.config.AppConfig;

/**
 * Addresses and JSON keys of the TMDB-like lists. The addresses are built from
 * AppConfig.serverUrl when asked for.
 */
public class ApiConstants {
    public static final String RESULTS = "results";
    public static final String TITLE = "title";
    public static final String ORIGINAL_TITLE = "original_title";
    public static final String RELEASE_DATE = "release_date";
    public static final String BACKDROP_PATH = "backdrop_path";
    public static final String POSTER_PATH = "poster_path";
    public static final String RATING = "vote_average";
    public static final String OVERVIEW = "overview";
    public static final String VOTE_COUNT = "vote_count";

    /**
     * No separator is added, so serverUrl must end with a slash; the caller appends the query text
     * after query=.
     */
    public static String searchUrl() {
        return AppConfig.serverUrl + "tmdb/search?query=";
    }

    public static String featuredUrl() {
        return AppConfig.serverUrl + "tmdb/featured";
    }
}
