/*
 * Parses a JSON array response into HistoryItem rows and hands them to either the history or the
 * collection adapter, chosen by whether the activity's title contains "History". Entries are
 * walked from last to first. For a history title, each entry may give one row from its show and
 * episode, then one row per listed season; for any other title only the per-season rows are built.
 * Each row's time comes from the activity's progress object when progressJson is longer than five
 * characters. The activity counts responses, and from the second response on it restarts the
 * history screen with the same title.
 */
package app.details.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lib.net.RequestCallbacks;
import app.movies.main.data.history.HistoryItem;
import app.utils.ListUtils;

public class HistoryResponseListener implements RequestCallbacks.ResultListener {
    public final Nabhujayai_HistoryActivity_NK activity;

    public HistoryResponseListener(Nabhujayai_HistoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // result has to be a String holding a JSON array. A parse failure is printed and leaves
        // entries null.
        String response = (String) result;
        JSONArray entries;
        try {
            entries = new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
            entries = null;
        }
        // previousItem is a blank placeholder for the first comparison below. After that it holds
        // the most recently added episode row.
        HistoryItem previousItem = new HistoryItem("", "", "", "", "", "");
        // collectionItems collects collection items and historyItems collects history items. Only one of the two
        // reaches an adapter.
        ArrayList<HistoryItem> collectionItems = new ArrayList<>();
        ArrayList<HistoryItem> historyItems = new ArrayList<>();
        // Counting j down reverses the response order. Example: entries [a, b, c] are read as c,
        // b, a, so the last JSON entry becomes the first row.
        for (int j = entries.length() - 1; j >= 0; j--) {
            int season;
            // The episode-based row is built only for history titles. Other titles set season to 0
            // and go straight to the seasons array.
            if (this.activity.title.contains("History")) {
                JSONObject entry;
                try {
                    entry = entries.getJSONObject(j);
                } catch (JSONException e) {
                    e.printStackTrace();
                    entry = null;
                }
                JSONObject show;
                try {
                    show = entry.getJSONObject("show");
                } catch (JSONException e) {
                    e.printStackTrace();
                    show = null;
                }
                String date;
                if (this.activity.title.contains("History")) {
                    try {
                        date = entry.getString("watched_at");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        date = null;
                    }
                } else {
                    try {
                        date = entry.getString("last_collected_at");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        date = null;
                    }
                }
                String showTitle;
                try {
                    showTitle = show.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showTitle = null;
                }
                int traktId;
                try {
                    // A missing ids object or trakt field makes traktId 0, and that 0 then appears
                    // in both the row and the progress key.
                    traktId = show.getJSONObject("ids").getInt("trakt");
                } catch (JSONException e) {
                    e.printStackTrace();
                    traktId = 0;
                }
                JSONObject episode;
                try {
                    episode = entry.getJSONObject("episode");
                } catch (JSONException e) {
                    e.printStackTrace();
                    episode = null;
                }
                try {
                    season = episode.getInt("season");
                } catch (JSONException e) {
                    e.printStackTrace();
                    season = 0;
                }
                // Example: show "Foo" with season 2 gives "Foo - Season 2". A missing title gives
                // "null - Season 2", because Java string concatenation writes null as "null".
                String seasonTitle = showTitle + " - Season " + season;
                String time;
                // Any lookup failure, including a missing key, gives an empty time, and a
                // progressJson of five characters or fewer also gives "".
                if (this.activity.progressJson.length() > 5) {
                    try {
                        // The progress key is built by ListUtils.buildKey from the type "1", the
                        // trakt id and the season number.
                        time = this.activity.progress.getString(ListUtils.buildKey("1", String.valueOf(traktId), String.valueOf(season)));
                    } catch (Exception exception) {
                        time = "";
                    }
                } else {
                    time = "";
                }
                // Every row built here has an empty first field and type "1".
                HistoryItem historyItem = new HistoryItem("", "1", String.valueOf(traktId), String.valueOf(season), seasonTitle, time, date);
                if (!this.activity.title.contains("History")) {
                    collectionItems.add(historyItem);
                    historyItem = previousItem;
                } else if (previousItem.time != historyItem.time) {
                    historyItems.add(historyItem);
                } else {
                    historyItem = previousItem;
                }
                previousItem = historyItem;
            } else {
                season = 0;
            }
            // Every entry is read again here for its seasons array, so for history titles one show
            // yields both the episode row and its season rows.
            JSONObject entry;
            try {
                entry = entries.getJSONObject(j);
            } catch (JSONException e) {
                e.printStackTrace();
                entry = null;
            }
            JSONObject show;
            try {
                show = entry.getJSONObject("show");
            } catch (JSONException e) {
                e.printStackTrace();
                show = null;
            }
            // In this block a missing date falls back to "" rather than the null used in the
            // episode block above.
            String date;
            if (this.activity.title.contains("History")) {
                try {
                    date = entry.getString("watched_at");
                } catch (JSONException e) {
                    e.printStackTrace();
                    date = "";
                }
            } else {
                try {
                    date = entry.getString("last_collected_at");
                } catch (JSONException e) {
                    e.printStackTrace();
                    date = "";
                }
            }
            String showTitle;
            try {
                showTitle = show.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
                showTitle = null;
            }
            int traktId;
            try {
                traktId = show.getJSONObject("ids").getInt("trakt");
            } catch (JSONException e) {
                e.printStackTrace();
                traktId = 0;
            }
            // A missing seasons array becomes an empty array, so that entry adds no season rows.
            JSONArray seasons;
            try {
                seasons = entry.getJSONArray("seasons");
            } catch (JSONException e) {
                e.printStackTrace();
                seasons = new JSONArray();
            }
            // one item per listed season of the show
            for (int seasonIndex = 0; seasonIndex < seasons.length(); seasonIndex++) {
                try {
                    // A failed read keeps season from the previous season, or from the episode season,
                    // rather than 0.
                    season = seasons.getJSONObject(seasonIndex).getInt("number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String seasonTitle = showTitle + " - Season " + season;
                String time;
                // Here a failed progress lookup gives a null time, unlike the "" in the episode
                // block. A short progressJson still gives "".
                if (this.activity.progressJson.length() > 5) {
                    try {
                        time = this.activity.progress.getString(ListUtils.buildKey("1", String.valueOf(traktId), String.valueOf(season)));
                    } catch (Exception e) {
                        time = null;
                    }
                } else {
                    time = "";
                }
                HistoryItem seasonItem = new HistoryItem("", "1", String.valueOf(traktId), String.valueOf(season), seasonTitle, time, date);
                if (this.activity.title.contains("History")) {
                    historyItems.add(seasonItem);
                } else {
                    collectionItems.add(seasonItem);
                }
            }
        }
        if (this.activity.title.contains("History")) {
            this.activity.historyAdapter.setItems(historyItems);
        } else {
            this.activity.collectionAdapter.setItems(collectionItems);
        }
        // loadCount counts responses for the activity's lifetime. The first response only fills
        // the list. Each later one starts a new history screen with the same title, flagged as a
        // new task, and finishes hostActivity.
        this.activity.loadCount++;
        if (this.activity.loadCount > 1) {
            Intent intent = new Intent(this.activity.hostActivity, Nabhujayai_HistoryActivity_NK.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("title", this.activity.title);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
            this.activity.hostActivity.finish();
        }
    }
}
