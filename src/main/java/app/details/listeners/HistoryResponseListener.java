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

/**
 * Turns a JSON array of show entries into HistoryItems. A title containing "History" fills the
 * history adapter, and any other title fills the collection adapter.
 */
public class HistoryResponseListener implements RequestCallbacks.ResultListener {
    public final Nabhujayai_HistoryActivity_NK activity;

    public HistoryResponseListener(Nabhujayai_HistoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        System.currentTimeMillis();
        JSONArray jsonarray;
        try {
            jsonarray = new JSONArray(response);
        } catch (JSONException e2) {
            e2.printStackTrace();
            jsonarray = null;
        }
        // Starts as the "previous item" that each episode item is compared with, and it begins
        // with empty fields.
        HistoryItem historyitem1 = new HistoryItem("", "", "", "", "", "");
        // datok collects collection items and datok1 collects history items. Only one of the two
        // reaches an adapter.
        ArrayList<HistoryItem> datok = new ArrayList<>();
        ArrayList<HistoryItem> datok1 = new ArrayList<>();
        // Walks the array from its last element back, so items come out in reverse response order.
        for (int j = jsonarray.length() - 1; j >= 0; j--) {
            int k;
            // In history mode, each entry first yields one item for its "episode" season, then
            // further items for its "seasons" below.
            if (this.activity.title.contains("History")) {
                System.currentTimeMillis();
                JSONObject jsonobject;
                // A failed field read falls back to null, 0 or an empty string instead of stopping
                // the loop.
                try {
                    jsonobject = jsonarray.getJSONObject(j);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonobject = null;
                }
                JSONObject jsonobject1;
                try {
                    jsonobject1 = jsonobject.getJSONObject("show");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    jsonobject1 = null;
                }
                String s;
                if (this.activity.title.contains("History")) {
                    try {
                        s = jsonobject.getString("watched_at");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        s = null;
                    }
                } else {
                    try {
                        s = jsonobject.getString("last_collected_at");
                    } catch (JSONException e5) {
                        e5.printStackTrace();
                        s = null;
                    }
                }
                String s1;
                try {
                    s1 = jsonobject1.getString("title");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    s1 = null;
                }
                int l;
                try {
                    l = jsonobject1.getJSONObject("ids").getInt("trakt");
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    l = 0;
                }
                JSONObject jsonobject7;
                try {
                    jsonobject7 = jsonobject.getJSONObject("episode");
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    jsonobject7 = null;
                }
                try {
                    k = jsonobject7.getInt("season");
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    k = 0;
                }
                // For example, title "Show" with season 2 gives "Show - Season 2". A failed read
                // gives season 0.
                String s11 = s1 + " - Season " + k;
                String time;
                // Progress is looked up only when progressJson is longer than 5 characters. A
                // missing key leaves time empty.
                if (this.activity.progressJson.length() > 5) {
                    try {
                        // The key is built from "1", the show id and the season number.
                        time = this.activity.progress.getString(ListUtils.buildKey("1", String.valueOf(l), String.valueOf(k)));
                    } catch (Exception exception) {
                        time = "";
                    }
                } else {
                    time = "";
                }
                HistoryItem historyitem = new HistoryItem("", "1", String.valueOf(l), String.valueOf(k), s11, time, s);
                if (!this.activity.title.contains("History")) {
                    datok.add(historyitem);
                    historyitem = historyitem1;
                } else if (historyitem1.time != historyitem.time) {
                    datok1.add(historyitem);
                } else {
                    historyitem = historyitem1;
                }
                historyitem1 = historyitem;
            } else {
                // Collection mode starts with season 0 until a season number is read.
                k = 0;
            }
            JSONObject jsonobject2;
            try {
                jsonobject2 = jsonarray.getJSONObject(j);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonobject2 = null;
            }
            JSONObject jsonobject3;
            try {
                jsonobject3 = jsonobject2.getJSONObject("show");
            } catch (JSONException e2) {
                e2.printStackTrace();
                jsonobject3 = null;
            }
            String s4;
            if (this.activity.title.contains("History")) {
                try {
                    s4 = jsonobject2.getString("watched_at");
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    s4 = "";
                }
            } else {
                try {
                    s4 = jsonobject2.getString("last_collected_at");
                } catch (JSONException e) {
                    e.printStackTrace();
                    s4 = "";
                }
            }
            String s5;
            try {
                s5 = jsonobject3.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
                s5 = null;
            }
            int i1;
            try {
                i1 = jsonobject3.getJSONObject("ids").getInt("trakt");
            } catch (JSONException e) {
                e.printStackTrace();
                i1 = 0;
            }
            JSONArray jsonarray1;
            try {
                jsonarray1 = jsonobject2.getJSONArray("seasons");
            } catch (JSONException e) {
                e.printStackTrace();
                jsonarray1 = new JSONArray();
            }
            // one item per listed season of the show
            for (int k1 = 0; k1 < jsonarray1.length(); k1++) {
                try {
                    // A failed read keeps k from the previous season, or from the episode season,
                    // rather than 0.
                    k = jsonarray1.getJSONObject(k1).getInt("number");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                String s13 = s5 + " - Season " + k;
                String time1;
                if (this.activity.progressJson.length() > 5) {
                    try {
                        time1 = this.activity.progress.getString(ListUtils.buildKey("1", String.valueOf(i1), String.valueOf(k)));
                    } catch (Exception e4) {
                        time1 = null;
                    }
                } else {
                    time1 = "";
                }
                HistoryItem historyitem3 = new HistoryItem("", "1", String.valueOf(i1), String.valueOf(k), s13, time1, s4);
                // Each season item goes to the history list or the collection list, depending on
                // the title.
                if (this.activity.title.contains("History")) {
                    datok1.add(historyitem3);
                } else {
                    datok.add(historyitem3);
                }
            }
            System.currentTimeMillis();
        }
        // Only the list for the current mode reaches its adapter, and the other list is dropped.
        if (this.activity.title.contains("History")) {
            this.activity.historyAdapter.setItems(datok1);
        } else {
            this.activity.collectionAdapter.setItems(datok);
        }
        // From the second response on, the activity relaunches itself with the same title and
        // finishes hostActivity.
        this.activity.loadCount++;
        if (this.activity.loadCount > 1) {
            Intent intent = new Intent(this.activity.hostActivity, Nabhujayai_HistoryActivity_NK.class);
            // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(0x10000000);
            Bundle bundle = new Bundle();
            bundle.putString("title", this.activity.title);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
            this.activity.hostActivity.finish();
        }
    }
}
