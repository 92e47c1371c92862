/*
 * Exposes a set of SQLite tables through Android's ContentProvider interface, so other code
 * reaches rows through content URIs instead of holding the database itself. One static UriMatcher
 * turns each incoming URI into a numeric code. Each of query, getType, insert, delete, update and
 * bulkInsert switches on that code. The data methods use it to pick a table name and, for item
 * codes, a WHERE clause built from the URI's last path segment. Every read and write goes through
 * the helper created in onCreate, so onCreate must run before any request, and shutdown closes
 * that helper. Successful writes notify the content resolver with the request URI, which lets
 * cursors returned by query learn that their rows changed.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_FetchData_NK.Nabhujayai_Database_NK;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;

import app.movies.data.local.database.MovieContract;
import app.movies.data.local.database.MovieDbHelper;

/**
 * Routes content URIs under the com.syladex.hdmovieforwatch authority to tables of the
 * database held by MovieDbHelper. Each resource has a list code ending in 00 and, for most
 * resources, an item code one higher. The same numeric codes are repeated as case labels in query,
 * getType, insert, delete, update and bulkInsert. Adding or renumbering a route therefore means
 * editing every switch, and a code left out of a switch falls to that switch's default branch.
 */
public class Nabhujayai_MovieProvider extends ContentProvider {

    /**
     * Built once when the class loads and shared by every instance and every method below. match
     * returns the code registered for a URI, or NO_MATCH (-1) when nothing fits, and no switch
     * lists -1, so an unknown URI always lands in a default branch.
     */
    public static final UriMatcher uriMatcher;

    static {
        // Using NO_MATCH as the root code means a URI with the right authority but an empty path
        // also matches as -1, as does any URI under a different authority.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each resource registers a list path and, mostly, an item path one code higher. For
        // example, the bare movies path yields 100. Registration order does not follow code order
        // (similar_movies is 700 but registered after crews at 1000), so find a route's code here
        // rather than by counting lines.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "movies", 100);
        // The * wildcard matches exactly one path segment of any text, so movies/42 and movies/abc
        // both yield 101, while movies/42/extra yields no match. Nothing checks that the segment
        // is numeric; the data methods bind it as a string argument.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "movies/*", 101);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "videos", 200);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "videos/*", 201);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "reviews", 300);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "reviews/*", 301);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "genres", 400);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "genres/*", 401);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "favourites_movies", 500);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "favourites_movies/*", 501);
        // The path is casts, but the data methods read and write the table named cast; the crews
        // path just below likewise maps to the table crew. getType keeps the path names in its
        // MIME types, so a rename touches both sets of strings.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "casts", 800);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "casts/*", 801);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "crews", 1000);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "crews/*", 1001);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "similar_movies", 700);
        // The similar_movies item route is matched against the column id_old, not id, in query,
        // delete and update alike.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "similar_movies/*", 701);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "people", 900);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "people/*", 901);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv", 600);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv/*", 601);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "favourites_tv", 1200);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "favourites_tv/*", 1201);
        // movie_details and its item route key on id, the same as movies, tv, people and both
        // favourites tables.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "movie_details", 1100);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "movie_details/*", 1101);

        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_details", 1300);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_details/*", 1301);
        // Most tv_* item routes from here to tv_cast key on tv_id, not id. tv_creator/5, for
        // instance, selects every creator row stored for show 5 rather than a creator whose own id
        // is 5. tv_details is the exception above and keys on id.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_creator", 1400);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_creator/*", 1401);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_episode_runtime", 1500);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_episode_runtime/*", 1501);

        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_genres", 1600);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_genres/*", 1601);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_networks", 1700);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_networks/*", 1701);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_seasons", 1800);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_seasons/*", 1801);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_videos", 1900);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_videos/*", 1901);

        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_cast", 2000);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_cast/*", 2001);
        // Registered as tv_similar, but the data methods use the table similar_tv and, like
        // similar_movies, match item URIs on id_old.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_similar", 2100);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_similar/*", 2101);

        // The two episode-level routes, crew and guest star, key their item URIs on episode_id,
        // while tv_episode/<x> below keys on id.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_episode_crew", 2200);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_episode_crew/*", 2201);

        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_episode_guest_star", 2300);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_episode_guest_star/*", 2301);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_episode", 2400);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_episode/*", 2401);
        // tv_season_details/<x> is matched against season_id rather than id.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_season_details", 2500);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "tv_season_details/*", 2501);
        // From servers onward, the item codes are registered but only delete handles all four;
        // update handles those of download and stream. query and getType answer only the list
        // codes of these resources, so their item URIs reach the default branch there.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "servers", 3400);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "servers/*", 3401);

        uriMatcher.addURI("com.syladex.hdmovieforwatch", "episode", 3500);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "episode/*", 3501);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "download", 3600);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "download/*", 3601);

        uriMatcher.addURI("com.syladex.hdmovieforwatch", "stream", 3700);
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "stream/*", 3701);
        // subtitleoffline has only a list route. getType, insert and bulkInsert have cases for
        // 3800, while query, delete and update send it to their default branch.
        uriMatcher.addURI("com.syladex.hdmovieforwatch", "subtitleoffline", 3800);

    }
    /**
     * Assigned in onCreate and read by every data method and by shutdown. It is null until
     * onCreate runs. Because it is public, other code can read or reassign the helper this
     * provider uses.
     */
    public MovieDbHelper databaseHelper;


    /**
     * Only builds the helper from the provider's Context and makes no database call. The database
     * is therefore first reached by the getReadableDatabase or getWritableDatabase call of the
     * first request. Returning true reports that the provider loaded.
     */
    @Override
    public boolean onCreate() {
        databaseHelper = new MovieDbHelper(getContext());
        return true;
    }

    /**
     * Resolves the URI to one table and returns a Cursor over it. For list codes, the caller's
     * projection, selection, selectionArgs and sortOrder pass straight to SQLiteDatabase.query.
     * For item codes, the caller's selection and selectionArgs are dropped and replaced by a
     * one-column equality on the last path segment; projection and sortOrder still apply. groupBy
     * and having are always null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Assigned in every non-default case, and the default throws, so the code after the switch
        // always has a cursor to register and return.
        Cursor retCursor;
        switch (uriMatcher.match(uri)) {
            case 100: {
                // A readable database is requested on each call. A null selection returns all rows
                // of the table, and a null projection returns every column.
                retCursor = databaseHelper.getReadableDatabase().query("movies", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 101: {
                // Example: for movies/42, getLastPathSegment() gives "42", so the query runs WHERE
                // id = ? with the argument "42". The segment is bound as a parameter, not spliced
                // into the SQL text. A segment that matches no id gives an empty cursor, not an
                // error.
                retCursor = databaseHelper.getReadableDatabase().query("movies", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 200: {
                retCursor = databaseHelper.getReadableDatabase().query("videos", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 201: {
                // The videos item route filters on movie_id, so videos/42 returns every video row
                // of movie 42, possibly several, rather than one video by its own id. The reviews,
                // genres, casts and crews item routes follow the same pattern.
                retCursor = databaseHelper.getReadableDatabase().query("videos", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 300: {
                retCursor = databaseHelper.getReadableDatabase().query("reviews", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 301: {
                retCursor = databaseHelper.getReadableDatabase().query("reviews", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 400: {
                retCursor = databaseHelper.getReadableDatabase().query("genres", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 401: {
                retCursor = databaseHelper.getReadableDatabase().query("genres", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 500: {
                // favourites_movies is a separate table from movies. Its item route keys on id, so
                // favourites_movies/42 looks only at the favourites copy of a row.
                retCursor = databaseHelper.getReadableDatabase().query("favourites_movies", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 501: {
                retCursor = databaseHelper.getReadableDatabase().query("favourites_movies", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 600: {
                // The tv list route accepts any caller selection. The item route below restricts
                // to one id and ignores whatever selection was passed.
                retCursor = databaseHelper.getReadableDatabase().query("tv", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 601: {
                retCursor = databaseHelper.getReadableDatabase().query("tv", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 700: {
                retCursor = databaseHelper.getReadableDatabase().query("similar_movies", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 701: {
                // similar_movies/42 selects every row whose id_old column holds "42". Several rows
                // can come back for one segment.
                retCursor = databaseHelper.getReadableDatabase().query("similar_movies", projection, "id_old = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 800: {
                // The casts route reads the table cast. Renaming either the path or the table
                // means editing this case and the matching cases in insert, delete, update and
                // bulkInsert, because each switch spells the table name out again.
                retCursor = databaseHelper.getReadableDatabase().query("cast", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }


            case 801: {
                retCursor = databaseHelper.getReadableDatabase().query("cast", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1000: {
                // The crews route reads the table crew. Its item case below matches movie_id, like
                // casts.
                retCursor = databaseHelper.getReadableDatabase().query("crew", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1001: {
                retCursor = databaseHelper.getReadableDatabase().query("crew", projection, "movie_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 900: {
                // people and people/<x> use the table of the same name. The item route keys on id.
                retCursor = databaseHelper.getReadableDatabase().query("people", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 901: {
                retCursor = databaseHelper.getReadableDatabase().query("people", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1100: {
                retCursor = databaseHelper.getReadableDatabase().query("movie_details", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1101: {
                // movie_details/<x> is a single-row lookup on id, like movies/<x>, but against a
                // different table.
                retCursor = databaseHelper.getReadableDatabase().query("movie_details", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1200: {
                retCursor = databaseHelper.getReadableDatabase().query("favourites_tv", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }


            case 1201: {
                retCursor = databaseHelper.getReadableDatabase().query("favourites_tv", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1300: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_details", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1301: {
                // tv_details/<x> keys on id, unlike the other tv_* item routes that follow, which
                // key on tv_id.
                retCursor = databaseHelper.getReadableDatabase().query("tv_details", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1400: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_creator", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1401: {
                // tv_creator/<x> returns every creator row whose tv_id equals the segment.
                // tv_episode_runtime, tv_genres, tv_networks, tv_seasons, tv_videos and tv_cast
                // below do the same on their own tables.
                retCursor = databaseHelper.getReadableDatabase().query("tv_creator", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1500: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_episode_runtime", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1501: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_episode_runtime", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1600: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_genres", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1601: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_genres", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1700: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_networks", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1701: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_networks", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1800: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_seasons", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1801: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_seasons", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 1900: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_videos", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 1901: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_videos", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 2000: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_cast", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 2001: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_cast", projection, "tv_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 2100: {
                // The tv_similar path reads the table similar_tv, and its item route below keys on
                // id_old, mirroring similar_movies.
                retCursor = databaseHelper.getReadableDatabase().query("similar_tv", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 2101: {
                retCursor = databaseHelper.getReadableDatabase().query("similar_tv", projection, "id_old = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 2200: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_episode_crew", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 2201: {
                // Episode crew rows are selected by episode_id, so tv_episode_crew/<x> gives all
                // crew rows of that episode.
                retCursor = databaseHelper.getReadableDatabase().query("tv_episode_crew", projection, "episode_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }


            case 2300: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_episode_guest_star", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }


            case 2301: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_episode_guest_star", projection, "episode_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }


            case 2400: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_episode", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }


            case 2401: {
                // tv_episode/<x> returns at most the rows whose id equals the segment.
                retCursor = databaseHelper.getReadableDatabase().query("tv_episode", projection, "id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 2500: {
                retCursor = databaseHelper.getReadableDatabase().query("tv_season_details", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 2501: {
                // season_id is the lookup column here, so tv_season_details/<x> is addressed by a
                // season's id, not by the row's own id.
                retCursor = databaseHelper.getReadableDatabase().query("tv_season_details", projection, "season_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            }

            case 3400: {
                // servers, episode, download and stream are readable only through their list URIs
                // here. The caller's selection is the only way to narrow the rows.
                retCursor = databaseHelper.getReadableDatabase().query("servers", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 3500: {
                retCursor = databaseHelper.getReadableDatabase().query("episode", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 3600: {
                retCursor = databaseHelper.getReadableDatabase().query("download", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            case 3700: {
                retCursor = databaseHelper.getReadableDatabase().query("stream", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }

            default: {
                // Reached for NO_MATCH and for registered codes with no case in this switch, such
                // as the item codes of servers, episode, download and stream and the
                // subtitleoffline list code. It throws before any database call is made.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // Ties the cursor to the request URI, including paths below it. A later notifyChange from
        // a write through this URI therefore reaches the cursor's observers, since every write
        // method here notifies with the URI it was given.
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return retCursor;
    }

    /**
     * Maps each code to a MIME type: vnd.android.cursor.dir/ for list codes and
     * vnd.android.cursor.item/ for item codes, followed by the authority and the path name. The
     * database is never touched, so this method works before any table exists.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            // A dir type tells callers the URI may yield many rows. Item types below are returned
            // for item routes that key on a foreign column as well.
            case 100: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/movies";
            }

            case 101: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/movies";
            }

            case 200: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/videos";
            }

            case 201: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/videos";
            }

            case 300: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/reviews";
            }

            case 301: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/reviews";
            }

            case 400: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/genres";
            }

            case 401: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/genres";
            }

            case 500: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/favourites_movies";
            }

            case 501: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/favourites_movies";
            }

            case 700: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/similar_movies";
            }

            case 701: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/similar_movies";
            }

            case 600: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv";
            }

            case 601: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv";
            }

            // The subtype uses the path name casts, not the table name cast. crews and tv_similar
            // below do the same.
            case 800: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/casts";
            }


            case 801: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/casts";
            }

            case 1000: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/crews";
            }

            case 1001: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/crews";
            }

            case 900: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/people";
            }

            case 901: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/people";
            }

            case 1100: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/movie_details";
            }

            case 1101: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/movie_details";
            }

            case 1200: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/favourites_tv";
            }


            case 1201: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/favourites_tv";
            }

            case 1300: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_details";
            }

            case 1301: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_details";
            }

            case 1400: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_creator";
            }

            case 1401: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_creator";
            }

            case 1500: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_episode_runtime";
            }

            case 1501: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_episode_runtime";
            }

            case 1600: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_genres";
            }

            case 1601: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_genres";
            }

            case 1700: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_networks";
            }

            case 1701: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_networks";
            }

            case 1800: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_seasons";
            }

            case 1801: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_seasons";
            }

            case 1900: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_videos";
            }

            case 1901: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_videos";
            }

            case 2000: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_cast";
            }

            case 2001: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_cast";
            }

            case 2100: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_similar";
            }

            case 2101: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_similar";
            }
            case 2200: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_episode_crew";
            }

            case 2201: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_episode_crew";
            }

            case 2300: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_episode_guest_star";
            }

            case 2301: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_episode_guest_star";
            }


            case 2400: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_episode";
            }

            case 2401: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_episode";
            }

            case 2500: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/tv_season_details";
            }

            case 2501: {
                return "vnd.android.cursor.item/com.syladex.hdmovieforwatch/tv_season_details";
            }

            // servers, episode, download and stream are described only as directories. Asking for
            // the type of one of their item URIs throws from the default branch.
            case 3400: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/servers";
            }

            case 3500: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/episode";
            }

            case 3600: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/download";
            }

            case 3700: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/stream";
            }

            // subtitleoffline is typed as a directory. 3800 is its only registered code.
            case 3800: {
                return "vnd.android.cursor.dir/com.syladex.hdmovieforwatch/subtitleoffline";
            }


            // Unknown URIs throw rather than return null, so a caller asking for the type of an
            // unregistered path gets an exception.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    /**
     * Inserts one row into the table of a list URI and returns a URI naming it. Only list codes
     * have cases, so inserting through an item URI such as movies/42 throws
     * UnsupportedOperationException. A failed insert throws SQLException before the notify step,
     * so observers are only woken after a row exists.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri returnUri;
        // The writable database is fetched before the match. Even a URI that then falls to the
        // default branch opens the database first.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 100: {
                // SQLiteDatabase.insert returns the new rowid, or -1 when SQLite rejects the row,
                // for example on a constraint. With null as the second argument, null or empty
                // values cannot form a row, so such calls also return -1 and reach the exception
                // below.
                long id = db.insert("movies", null, values);
                // Only positive ids count as success. The -1 failure value leads to the exception,
                // and no partial result URI is returned.
                if (id > 0) {
                    // Example: a new rowid of 7 gives the contract's movie content URI with /7
                    // appended as the final path segment. The number is the SQLite rowid that
                    // insert returned.
                    returnUri = ContentUris.withAppendedId(MovieContract.MovieEntry.CONTENT_URI, id);
                } else {
                    // android.database.SQLException is unchecked, so the switch is left without
                    // assigning returnUri and the notifyChange call after it is skipped.
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 200: {
                long id = db.insert("videos", null, values);
                if (id > 0) {
                    // Same pattern as movies: the videos table and the contract's video URI, with
                    // the rowid appended.
                    returnUri = ContentUris.withAppendedId(MovieContract.VideoEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 300: {
                long id = db.insert("reviews", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.ReviewEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 400: {
                long id = db.insert("genres", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.GenreEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 500: {
                long id = db.insert("favourites_movies", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.FavouriteMovieEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 600: {
                long id = db.insert("tv", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 700: {
                long id = db.insert("similar_movies", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.SimilarMovieEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 800: {
                // Inserts into the table cast although the path is casts. The returned URI is
                // built from the contract's cast entry, not from the request URI.
                long id = db.insert("cast", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.CastEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 900: {
                long id = db.insert("people", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.PeopleEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1000: {
                long id = db.insert("crew", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.CrewEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1100: {
                long id = db.insert("movie_details", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.MovieDetailsEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1200: {
                long id = db.insert("favourites_tv", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.FavouriteTvEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1300: {
                long id = db.insert("tv_details", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvDetailsEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1400: {
                long id = db.insert("tv_creator", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvCreatorEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1500: {
                long id = db.insert("tv_episode_runtime", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEpisodeRuntimeEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1600: {
                long id = db.insert("tv_genres", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvGenreEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1700: {
                long id = db.insert("tv_networks", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvNetworkEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1800: {
                long id = db.insert("tv_seasons", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvSeasonEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 1900: {
                long id = db.insert("tv_videos", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvVideoEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 2000: {
                long id = db.insert("tv_cast", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvCastEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 2100: {
                // The tv_similar path inserts into similar_tv.
                long id = db.insert("similar_tv", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.SimilarTvEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 2200: {
                long id = db.insert("tv_episode_crew", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEpisodeCrewEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 2300: {
                long id = db.insert("tv_episode_guest_star", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEpisodeGuestStarEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }




            case 2400: {
                long id = db.insert("tv_episode", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvEpisodeEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 2500: {
                long id = db.insert("tv_season_details", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.TvSeasonDetailsEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }


            case 3400: {
                long id = db.insert("servers", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.ServerEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 3500: {
                long id = db.insert("episode", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.EpisodeEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 3600: {
                long id = db.insert("download", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.DownloadEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 3700: {
                long id = db.insert("stream", null, values);
                if (id > 0) {
                    returnUri = ContentUris.withAppendedId(MovieContract.StreamEntry.CONTENT_URI, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            case 3800: {
                // subtitleoffline inserts into the table of the same name.
                long id = db.insert("subtitleoffline", null, values);
                if (id > 0) {
                    // Unlike the other cases, the new id is not appended. The result is the
                    // contract's subtitle content URI rebuilt as it is, so the row id cannot be
                    // read from it.
                    returnUri = MovieContract.SubtitleOfflineEntry.CONTENT_URI.buildUpon().build();
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            }

            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // Notifies with the request URI, which is always a list URI here, not with returnUri.
        // Cursors registered on that list path and paths below it are reached.
        getContext().getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    /**
     * The annotation only marks the method for API level HONEYCOMB in lint. The body closes the
     * helper's database before letting ContentProvider finish its own shutdown.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void shutdown() {
        databaseHelper.close();
        super.shutdown();
    }

    /**
     * Deletes rows from the matched table and returns how many were removed. List codes apply the
     * caller's selection and arguments. Item codes use their own equality clause on the last path
     * segment and ignore the caller's. The count then decides whether observers are notified.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int numberOfRowsDeleted;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // The match is computed once and reused by the switch, after the writable database is
        // already open.
        final int match = uriMatcher.match(uri);
        // A null selection becomes "1", a WHERE clause true for every row. Deleting through a list
        // URI with no selection therefore clears the whole table, and SQLite still reports how
        // many rows it removed. Only list cases read selection, so item cases are unaffected.
        if (null == selection) {
            selection = "1";
        }
        switch (match) {
            case 100: {
                numberOfRowsDeleted = db.delete("movies", selection, selectionArgs);
                break;
            }

            case 101: {
                // Example: movies/42 deletes rows whose id is "42"; selectionArgs passed by the
                // caller are not used. A segment matching no row deletes nothing and returns 0.
                numberOfRowsDeleted = db.delete("movies", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 200: {
                numberOfRowsDeleted = db.delete("videos", selection, selectionArgs);
                break;
            }

            case 201: {
                // videos/42 removes every video row of movie 42, not a single video.
                numberOfRowsDeleted = db.delete("videos", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 300: {
                numberOfRowsDeleted = db.delete("reviews", selection, selectionArgs);
                break;
            }

            case 301: {
                numberOfRowsDeleted = db.delete("reviews", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 400: {
                numberOfRowsDeleted = db.delete("genres", selection, selectionArgs);
                break;
            }

            case 401: {
                numberOfRowsDeleted = db.delete("genres", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 500: {
                numberOfRowsDeleted = db.delete("favourites_movies", selection, selectionArgs);
                break;
            }

            case 501: {
                numberOfRowsDeleted = db.delete("favourites_movies", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 600: {
                numberOfRowsDeleted = db.delete("tv", selection, selectionArgs);
                break;
            }

            case 601: {
                numberOfRowsDeleted = db.delete("tv", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 700: {
                numberOfRowsDeleted = db.delete("similar_movies", selection, selectionArgs);
                break;
            }

            case 701: {
                // similar_movies/<x> deletes every row whose id_old equals the segment.
                numberOfRowsDeleted = db.delete("similar_movies", "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 800: {
                numberOfRowsDeleted = db.delete("cast", selection, selectionArgs);
                break;
            }

            case 801: {
                // The casts item route deletes all cast rows whose movie_id matches, from the
                // table cast.
                numberOfRowsDeleted = db.delete("cast", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 900: {
                numberOfRowsDeleted = db.delete("people", selection, selectionArgs);
                break;
            }

            case 901: {
                numberOfRowsDeleted = db.delete("people", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1000: {
                numberOfRowsDeleted = db.delete("crew", selection, selectionArgs);
                break;
            }
            case 1001: {
                numberOfRowsDeleted = db.delete("crew", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1100: {
                numberOfRowsDeleted = db.delete("movie_details", selection, selectionArgs);
                break;
            }
            case 1101: {
                numberOfRowsDeleted = db.delete("movie_details", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1200: {
                numberOfRowsDeleted = db.delete("favourites_tv", selection, selectionArgs);
                break;
            }

            case 1201: {
                numberOfRowsDeleted = db.delete("favourites_tv", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1300: {
                numberOfRowsDeleted = db.delete("tv_details", selection, selectionArgs);
                break;
            }

            case 1301: {
                numberOfRowsDeleted = db.delete("tv_details", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1400: {
                numberOfRowsDeleted = db.delete("tv_creator", selection, selectionArgs);
                break;
            }

            case 1401: {
                numberOfRowsDeleted = db.delete("tv_creator", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1500: {
                numberOfRowsDeleted = db.delete("tv_episode_runtime", selection, selectionArgs);
                break;
            }

            case 1501: {
                numberOfRowsDeleted = db.delete("tv_episode_runtime", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1600: {
                numberOfRowsDeleted = db.delete("tv_genres", selection, selectionArgs);
                break;
            }

            case 1601: {
                numberOfRowsDeleted = db.delete("tv_genres", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1700: {
                numberOfRowsDeleted = db.delete("tv_networks", selection, selectionArgs);
                break;
            }

            case 1701: {
                numberOfRowsDeleted = db.delete("tv_networks", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1800: {
                numberOfRowsDeleted = db.delete("tv_seasons", selection, selectionArgs);
                break;
            }

            case 1801: {
                numberOfRowsDeleted = db.delete("tv_seasons", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1900: {
                numberOfRowsDeleted = db.delete("tv_videos", selection, selectionArgs);
                break;
            }

            case 1901: {
                numberOfRowsDeleted = db.delete("tv_videos", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 2000: {
                numberOfRowsDeleted = db.delete("tv_cast", selection, selectionArgs);
                break;
            }

            case 2001: {
                numberOfRowsDeleted = db.delete("tv_cast", "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 2100: {
                numberOfRowsDeleted = db.delete("similar_tv", selection, selectionArgs);
                break;
            }

            case 2101: {
                // tv_similar/<x> deletes from similar_tv by id_old.
                numberOfRowsDeleted = db.delete("similar_tv", "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 2200: {
                numberOfRowsDeleted = db.delete("tv_episode_crew", selection, selectionArgs);
                break;
            }

            case 2201: {
                numberOfRowsDeleted = db.delete("tv_episode_crew", "episode_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 2300: {
                numberOfRowsDeleted = db.delete("tv_episode_guest_star", selection, selectionArgs);
                break;
            }

            case 2301: {
                numberOfRowsDeleted = db.delete("tv_episode_guest_star", "episode_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 2400: {
                numberOfRowsDeleted = db.delete("tv_episode", selection, selectionArgs);
                break;
            }

            case 2401: {
                numberOfRowsDeleted = db.delete("tv_episode", "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 2500: {
                numberOfRowsDeleted = db.delete("tv_season_details", selection, selectionArgs);
                break;
            }

            case 2501: {
                // Deleting tv_season_details/<x> matches season_id, the same column query uses.
                numberOfRowsDeleted = db.delete("tv_season_details", "season_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 3400: {
                numberOfRowsDeleted = db.delete("servers", selection, selectionArgs);
                break;
            }

            case 3401: {
                // servers/<x> deletes by movie_id, and this is the only switch with a case for
                // that item code. The episode item route below does the same on its own table.
                numberOfRowsDeleted = db.delete("servers", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 3500: {
                numberOfRowsDeleted = db.delete("episode", selection, selectionArgs);
                break;
            }

            case 3501: {
                numberOfRowsDeleted = db.delete("episode", "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 3600: {
                numberOfRowsDeleted = db.delete("download", selection, selectionArgs);
                break;
            }

            case 3601: {
                // download/<x> matches the id_download column, in both delete and update.
                numberOfRowsDeleted = db.delete("download", "id_download = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 3700: {
                numberOfRowsDeleted = db.delete("stream", selection, selectionArgs);
                break;
            }

            case 3701: {
                // stream/<x> matches the alias column, so the segment is free text.
                // getLastPathSegment returns it already decoded, so an encoded alias such as one
                // with %20 is bound with a real space.
                numberOfRowsDeleted = db.delete("stream", "alias = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            default: {
                // Reached for NO_MATCH, for subtitleoffline and for any registered code without a
                // case here. The exception is thrown before any row is deleted, and the "1"
                // substitution above has no effect.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // Notify the resolver of a change and return the number of items deleted
        if (numberOfRowsDeleted != 0) {
            // Observers are woken only when something was removed. A delete that matched nothing,
            // for example movies/42 with no row 42, leaves open cursors alone.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // The count comes straight from SQLiteDatabase.delete, which may be 0.
        return numberOfRowsDeleted;
    }


    /**
     * Updates rows of the matched table with the given values and returns the number changed. List
     * codes use the caller's selection; item codes replace it with the same column equality query
     * uses for that route. Notification follows the count, as in delete.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int numberOfRowsUpdated;
        // Opened before the match, as in insert and delete.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 100: {
                // Unlike delete, a null selection is passed on unchanged. SQLiteDatabase.update
                // with a null where clause changes every row of the table.
                numberOfRowsUpdated = db.update("movies", values, selection, selectionArgs);
                break;
            }

            case 101: {
                // Example: movies/42 with values {title: "x"} updates rows whose id is "42"; the
                // caller's selection is ignored. The values set is not checked against the id
                // column, so it can change the id itself.
                numberOfRowsUpdated = db.update("movies", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 200: {
                numberOfRowsUpdated = db.update("videos", values, selection, selectionArgs);
                break;
            }

            case 201: {
                // videos/42 updates every video row whose movie_id is 42.
                numberOfRowsUpdated = db.update("videos", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 300: {
                numberOfRowsUpdated = db.update("reviews", values, selection, selectionArgs);
                break;
            }

            case 301: {
                numberOfRowsUpdated = db.update("reviews", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 400: {
                numberOfRowsUpdated = db.update("genres", values, selection, selectionArgs);
                break;
            }

            case 401: {
                numberOfRowsUpdated = db.update("genres", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 500: {
                numberOfRowsUpdated = db.update("favourites_movies", values, selection, selectionArgs);
                break;
            }

            case 501: {
                numberOfRowsUpdated = db.update("favourites_movies", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 600: {
                numberOfRowsUpdated = db.update("tv", values, selection, selectionArgs);
                break;
            }

            case 601: {
                numberOfRowsUpdated = db.update("tv", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 700: {
                numberOfRowsUpdated = db.update("similar_movies", values, selection, selectionArgs);
                break;
            }

            case 701: {
                // similar_movies/<x> updates by id_old, matching the delete and query routes.
                numberOfRowsUpdated = db.update("similar_movies", values, "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 800: {
                numberOfRowsUpdated = db.update("cast", values, selection, selectionArgs);
                break;
            }

            case 801: {
                // The casts path updates the table cast by movie_id.
                numberOfRowsUpdated = db.update("cast", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 900: {
                numberOfRowsUpdated = db.update("people", values, selection, selectionArgs);
                break;
            }

            case 901: {
                numberOfRowsUpdated = db.update("people", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1000: {
                numberOfRowsUpdated = db.update("crew", values, selection, selectionArgs);
                break;
            }
            case 1001: {
                numberOfRowsUpdated = db.update("crew", values, "movie_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1100: {
                numberOfRowsUpdated = db.update("movie_details", values, selection, selectionArgs);
                break;
            }
            case 1101: {
                numberOfRowsUpdated = db.update("movie_details", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1200: {
                numberOfRowsUpdated = db.update("favourites_tv", values, selection, selectionArgs);
                break;
            }

            case 1201: {
                numberOfRowsUpdated = db.update("favourites_tv", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1300: {
                numberOfRowsUpdated = db.update("tv_details", values, selection, selectionArgs);
                break;
            }

            case 1301: {
                numberOfRowsUpdated = db.update("tv_details", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1400: {
                numberOfRowsUpdated = db.update("tv_creator", values, selection, selectionArgs);
                break;
            }

            case 1401: {
                // tv_creator/<x> updates all rows of that tv_id at once.
                numberOfRowsUpdated = db.update("tv_creator", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1500: {
                numberOfRowsUpdated = db.update("tv_episode_runtime", values, selection, selectionArgs);
                break;
            }

            case 1501: {
                numberOfRowsUpdated = db.update("tv_episode_runtime", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1600: {
                numberOfRowsUpdated = db.update("tv_genres", values, selection, selectionArgs);
                break;
            }

            case 1601: {
                numberOfRowsUpdated = db.update("tv_genres", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1700: {
                numberOfRowsUpdated = db.update("tv_networks", values, selection, selectionArgs);
                break;
            }

            case 1701: {
                numberOfRowsUpdated = db.update("tv_networks", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1800: {
                numberOfRowsUpdated = db.update("tv_seasons", values, selection, selectionArgs);
                break;
            }

            case 1801: {
                numberOfRowsUpdated = db.update("tv_seasons", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 1900: {
                numberOfRowsUpdated = db.update("tv_videos", values, selection, selectionArgs);
                break;
            }

            case 1901: {
                numberOfRowsUpdated = db.update("tv_videos", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 2000: {
                numberOfRowsUpdated = db.update("tv_cast", values, selection, selectionArgs);
                break;
            }

            case 2001: {
                numberOfRowsUpdated = db.update("tv_cast", values, "tv_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 2100: {
                numberOfRowsUpdated = db.update("similar_tv", values, selection, selectionArgs);
                break;
            }

            case 2101: {
                // tv_similar/<x> updates similar_tv rows by id_old.
                numberOfRowsUpdated = db.update("similar_tv", values, "id_old = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 2200: {
                numberOfRowsUpdated = db.update("tv_episode_crew", values, selection, selectionArgs);
                break;
            }

            case 2201: {
                numberOfRowsUpdated = db.update("tv_episode_crew", values, "episode_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 2300: {
                numberOfRowsUpdated = db.update("tv_episode_guest_star", values, selection, selectionArgs);
                break;
            }

            case 2301: {
                numberOfRowsUpdated = db.update("tv_episode_guest_star", values, "episode_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 2400: {
                numberOfRowsUpdated = db.update("tv_episode", values, selection, selectionArgs);
                break;
            }

            case 2401: {
                numberOfRowsUpdated = db.update("tv_episode", values, "id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 2500: {
                numberOfRowsUpdated = db.update("tv_season_details", values, selection, selectionArgs);
                break;
            }

            case 2501: {
                // season_id again selects the rows, as in query and delete.
                numberOfRowsUpdated = db.update("tv_season_details", values, "season_id = ?", new String[]{uri.getLastPathSegment()});
                break;
            }


            case 3600: {
                // Of the routes registered after tv_season_details, only download and stream have
                // update cases. servers, episode and subtitleoffline URIs fall to the default
                // branch below.
                numberOfRowsUpdated = db.update("download", values, selection, selectionArgs);
                break;
            }

            case 3601: {
                // download/<x> updates by id_download.
                numberOfRowsUpdated = db.update("download", values, "id_download = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            case 3700: {
                numberOfRowsUpdated = db.update("stream", values, selection, selectionArgs);
                break;
            }

            case 3701: {
                // stream/<x> updates by alias, the decoded text of the last segment.
                numberOfRowsUpdated = db.update("stream", values, "alias = ?", new String[]{uri.getLastPathSegment()});
                break;
            }

            default: {
                // Thrown before any row changes. Because the writable database was already
                // obtained, an unknown URI still opens the database.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // As with delete, notification depends on a non-zero count. An update that matches no rows
        // returns 0 quietly, and SQLiteDatabase.update rejects null or empty values with
        // IllegalArgumentException before reaching this point.
        if (numberOfRowsUpdated != 0) {
            getContext().getContentResolver().

                    notifyChange(uri, null);
        }
        return numberOfRowsUpdated;
    }

    /**
     * Inserts many rows into one list-URI table inside a single transaction and returns how many
     * inserts produced a rowid. Each handled code has its own copy of the same loop. Codes with no
     * case are passed to ContentProvider's own bulkInsert at the end.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // One writable database handle is used for the whole batch and for its transaction.
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        // Shared by the cases, but each case returns directly, so only one case ever adds to it.
        int returnCount = 0;
        switch (match) {
            // Every case below repeats this shape with a different table: begin, insert each
            // value, mark success, notify, end, return the count.
            case 100:
                // One transaction turns the batch into a single commit instead of one per row. It
                // also lets the whole batch roll back if an exception escapes the loop.
                db.beginTransaction();
                try {
                    // A null values array fails here with NullPointerException after the
                    // transaction has begun; the finally block still ends it, rolling it back. An
                    // empty array inserts nothing, returns 0 and still notifies.
                    for (ContentValues value : values) {
                        long _id = db.insert("movies", null, value);
                        // Rows that fail return -1 and are skipped rather than ending the batch,
                        // so the result can be smaller than values.length while the other rows
                        // still commit. Example: three values where the second breaks a constraint
                        // give a count of 2.
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    // Must come after the loop and before endTransaction. If an exception skips
                    // it, endTransaction rolls back every row of the batch.
                    db.setTransactionSuccessful();
                    // Called once per batch rather than once per row, with the request list URI,
                    // and before endTransaction runs in the finally block.
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    // Runs on both normal and exceptional exit, so an exception from the loop does
                    // not leave the transaction open on this thread.
                    db.endTransaction();
                }
                // Counts only rows that got a rowid, not the number of values passed.
                return returnCount;

            case 200:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("videos", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 300:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("reviews", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 400:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("genres", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 500:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("favourites_movies", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 600:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // The tv batch uses the same loop as movies. Failed rows are skipped
                        // rather than rolled back.
                        long _id = db.insert("tv", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 700:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("similar_movies", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 800:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // Batches into the table cast for the casts path.
                        long _id = db.insert("cast", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 900:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("people", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1000:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // Batches into crew for the crews path.
                        long _id = db.insert("crew", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1100:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("movie_details", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1200:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("favourites_tv", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1300:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_details", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1400:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_creator", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1500:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_episode_runtime", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1600:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_genres", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1700:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_networks", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1800:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_seasons", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 1900:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_videos", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 2000:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_cast", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 2100:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // Batches into similar_tv for the tv_similar path.
                        long _id = db.insert("similar_tv", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 2200:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_episode_crew", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 2300:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_episode_guest_star", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;


            case 2400:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_episode", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 2500:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("tv_season_details", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;


            case 3400:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("servers", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 3500:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("episode", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 3600:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("download", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;

            case 3700:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long _id = db.insert("stream", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;
            case 3800:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // subtitleoffline is batched like the other tables. Only the count comes
                        // back, so no row URIs are built as in insert's case.
                        long _id = db.insert("subtitleoffline", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;
            // Code 3802 is not registered with the matcher
            case 3802:
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // Writes into favourites_movies with the same loop as case 500.
                        long _id = db.insert("favourites_movies", null, value);
                        if (_id != -1) {
                            returnCount++;
                        }
                    }
                    db.setTransactionSuccessful();
                    getContext().getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }
                return returnCount;
            default:
                // Codes with no case, including every item code and NO_MATCH, go to
                // ContentProvider.bulkInsert, which calls this class's insert once per value.
                // insert then throws UnsupportedOperationException for such URIs. An empty array
                // returns 0 without calling insert.
                return super.bulkInsert(uri, values);
        }
    }
}
