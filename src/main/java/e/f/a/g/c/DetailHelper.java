/*
 * Records titles opened on the detail screen in DbHelper's recent table, stamping each with the
 * time it was opened.
 */
package e.f.a.g.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.movies.main.data.history.HistoryItem;
import e.f.a.c.DbHelper;

/**
 * The "recent" list of the detail screen: a title opened again moves back to the top.
 */
public class DetailHelper {
    public final DbHelper dbHelper;

    public DetailHelper(Context context) {
        dbHelper = new DbHelper(context);
    }

    public void addRecent(HistoryItem item) {
        ContentValues values = HistoryRepository.toValues(item);
        // The time is taken fresh on each call, so a title opened again carries a newer opened_at.
        // Under CONFLICT_REPLACE a clashing row is deleted and this one is inserted in its place.
        values.put("opened_at", System.currentTimeMillis());
        dbHelper.getWritableDatabase().insertWithOnConflict("recent", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
