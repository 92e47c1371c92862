/*
 * Keeps watched and bookmarked titles in one SQLite file with two tables of the same shape, both
 * keyed by the title id. toValues maps a HistoryItem to those columns and is also used by
 * DetailHelper, so the keys it writes must keep matching the column names. Every write replaces
 * any row with the same id instead of failing.
 */
package e.f.a.g.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.movies.main.data.history.HistoryItem;

/**
 * Local store of watched titles (table history) and bookmarked titles (table bookmark), one row
 * per title id.
 */
public class HistoryRepository extends SQLiteOpenHelper {

    public HistoryRepository(Context context) {
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (id TEXT PRIMARY KEY, type TEXT, trakt_id TEXT, season TEXT, title TEXT, poster TEXT)");
        db.execSQL("CREATE TABLE bookmark (id TEXT PRIMARY KEY, type TEXT, trakt_id TEXT, season TEXT, title TEXT, poster TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The keys here match the columns of both CREATE TABLE statements; a key with no matching
     * column makes the insert fail.
     */
    public static ContentValues toValues(HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("type", item.type);
        values.put("trakt_id", item.traktId);
        values.put("season", item.season);
        values.put("title", item.title);
        values.put("poster", item.poster);
        return values;
    }

    /** Adds the title to the watch history, or refreshes its row. */
    public void addHistory(HistoryItem item) {
        // id is the primary key, so adding the same title twice leaves one row holding the newer
        // values.
        getWritableDatabase().insertWithOnConflict("history", null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The bookmark row of the title; empty when it is not bookmarked. */
    public Cursor query(HistoryItem item) {
        // The caller owns the returned Cursor and has to close it; getCount is 0 or 1 because id
        // is unique.
        return getReadableDatabase().query("bookmark", null, "id = ?", new String[]{item.id}, null, null, null);
    }

    /** Bookmarks the title, or refreshes its bookmark row. */
    public void addBookmark(HistoryItem item) {
        getWritableDatabase().insertWithOnConflict("bookmark", null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Removes the bookmark of the title id. */
    public void deleteBookmark(String id) {
        getWritableDatabase().delete("bookmark", "id = ?", new String[]{id});
    }

    /** Removes the watch-history rows of the history id key. */
    public void delete(String key) {
        // Matches on trakt_id, not id, so every history row with that trakt id is removed,
        // whatever its title id.
        getWritableDatabase().delete("history", "trakt_id = ?", new String[]{key});
    }
}
