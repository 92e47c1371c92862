/*
 * Opens recent.db at version 1 and creates the recent table on first use; id is the primary key,
 * so a plain insert of an existing id fails.
 */
package e.f.a.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the titles recently opened on the detail screen (table recent, newest opened_at first).
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "recent.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recent (id TEXT PRIMARY KEY, type TEXT, trakt_id TEXT, season TEXT, title TEXT, poster TEXT, opened_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
