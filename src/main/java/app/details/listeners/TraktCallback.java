/*
 * Handles the Trakt last-activity response for the history screen. The response's all value is
 * compared with the one stored for the current page type. A new value is saved and the list is
 * reloaded from page 0, while an unchanged one only dismisses the loading dialog. Any parse or
 * other error also reloads from page 0.
 */
package app.details.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

import org.json.JSONObject;

public class TraktCallback implements Response.Listener<String> {

    public final Nabhujayai_HistoryActivity_NK activity;

    public TraktCallback(Nabhujayai_HistoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            String all = new JSONObject(response).getString("all");
            // History and bookmarks keep separate keys in the same file.
            SharedPreferences settings = activity.context.getSharedPreferences("lastTraktActivity", Context.MODE_PRIVATE);
            String last_trakt_activity = activity.pageType.contains("History") ?
                    settings.getString("lasttrakthis", "") : settings.getString("lasttraktbookmark", "");

            // The check is a substring test on the stored text; on first run nothing is stored, so
            // any non-empty value counts as new.
            if (!last_trakt_activity.contains(all)) {
                SharedPreferences.Editor prefEditor = activity.context.getSharedPreferences("lastTraktActivity", Context.MODE_PRIVATE).edit();

                if (activity.pageType.contains("History")) {
                    prefEditor.putString("lasttrakthis", all);
                } else {
                    prefEditor.putString("lasttraktbookmark", all);
                }
                prefEditor.apply();
                // page is reset before clearItems and loadItems so that loading restarts at the
                // first page.
                activity.page = 0;
                activity.clearItems();
                activity.loadItems();
            } else {
                if (Nabhujayai_HistoryActivity_NK.getLoadingDialog(activity) != null) {
                    Nabhujayai_HistoryActivity_NK.getLoadingDialog(activity).dismiss();
                }
            }
        } catch (Exception e) {
            activity.page = 0;
            activity.clearItems();
            activity.loadItems();
        }
    }

}
