/*
 * Creates and versions the app's SQLite file. Each row of TABLES names a table and its column
 * definitions. onCreate turns every row into a CREATE TABLE with an auto-increment _id key, and
 * onUpgrade drops all the tables and runs onCreate again.
 */
package app.movies.data.local.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind Nabhujayai_MovieProvider: one table per provider route, each with an
 * _id key and the columns the provider filters on and the app reads and writes.
 */
public class MovieDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "movies.db";
    /**
     * SQLiteOpenHelper runs onCreate on a new file and onUpgrade only when this number rises, so
     * edits to TABLES reach existing installs only after it is raised.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String[][] TABLES = {
            {"movies", "id TEXT"}, {"videos", "movie_id TEXT"}, {"reviews", "movie_id TEXT"},
            {"genres", "movie_id TEXT"}, {"favourites_movies", "id TEXT, id_old TEXT"}, {"tv", "id TEXT"},
            {"similar_movies", "id_old TEXT"}, {"cast", "movie_id TEXT"}, {"people", "id TEXT"},
            {"crew", "movie_id TEXT"}, {"movie_details", "id TEXT"}, {"favourites_tv", "id TEXT"},
            {"tv_details", "id TEXT"}, {"tv_creator", "tv_id TEXT"}, {"tv_episode_runtime", "tv_id TEXT"},
            {"tv_genres", "tv_id TEXT"}, {"tv_networks", "tv_id TEXT"}, {"tv_seasons", "tv_id TEXT"},
            {"tv_videos", "tv_id TEXT"}, {"tv_cast", "tv_id TEXT"}, {"similar_tv", "id_old TEXT"},
            {"tv_episode_crew", "episode_id TEXT"}, {"tv_episode_guest_star", "episode_id TEXT"},
            {"tv_episode", "id TEXT"}, {"tv_season_details", "season_id TEXT"}, {"servers", "movie_id TEXT"},
            {"episode", "movie_id TEXT"},
            {"download", "id_download TEXT, title TEXT, thumb TEXT, file_path TEXT, serial_id TEXT, episode_alias TEXT, status INTEGER, imdb TEXT"},
            {"stream", "movie_id TEXT, alias TEXT"}, {"subtitleoffline", "movie_id TEXT"}};

    public MovieDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] table : TABLES) {
            // For {"stream", "movie_id TEXT, alias TEXT"} this runs CREATE TABLE stream (_id
            // INTEGER PRIMARY KEY AUTOINCREMENT, movie_id TEXT, alias TEXT).
            db.execSQL("CREATE TABLE " + table[0] + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + table[1] + ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String[] table : TABLES) {
            // Every stored row, downloads included, is discarded on upgrade; IF EXISTS keeps the
            // loop from failing on a table the old file lacked.
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        onCreate(db);
    }
}
