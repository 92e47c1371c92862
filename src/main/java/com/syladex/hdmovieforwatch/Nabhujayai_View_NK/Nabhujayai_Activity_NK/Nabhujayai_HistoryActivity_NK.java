/*
 * Lists the connected account's watch history or bookmarks. onCreate picks the mode from the title
 * extra (4 for history, 5 for bookmarks in the navigation order), builds the TV or phone layout,
 * and reads the saved progress JSON and token. Without a token it shows the not-connected dialog
 * and stops. Otherwise it shows a loading dialog and queues the first list page and the
 * last-activities request on one Volley queue. Listeners receive this activity and work through
 * loadItems, clearItems, the two adapters and the dialog getters, while rows call openItem and
 * showRemoveDialog.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.syladex.hdmovieforwatch.R;
import com.syladex.hdmovieforwatch.adapter.HistoryAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

import app.config.AppConfig;
import app.details.listeners.HistoryDismissListener;
import app.details.listeners.HistoryErrorListener;
import app.details.listeners.HistoryRemoveErrorListener;
import app.details.listeners.LastActivitiesErrorListener;
import app.details.listeners.HistoryRequest;
import app.details.listeners.HistoryGetRequest;
import app.details.listeners.HistoryResponseListener;
import app.details.listeners.HistoryRemoveResponseListener;
import app.details.listeners.HistoryTabListener;
import app.details.listeners.SettingsRedirectCallback;
import app.details.listeners.TraktCallback;
import app.lib.net.RequestCallbacks;
import app.lib.net.RequestError;
import app.movies.main.data.history.HistoryItem;
import app.utils.ListUtils;
import e.f.a.g.c.HistoryRepository;

/**
 * Watch history (a title containing "History") or bookmarks (any other title) of the connected
 * history account. Without an account a dialog leads to the settings.
 */
public class Nabhujayai_HistoryActivity_NK extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public Activity hostActivity;
    public Context context;
    public String title;
    public String pageType;
    public String progressJson;
    public JSONObject progress;
    public HistoryAdapter historyAdapter;
    public HistoryAdapter collectionAdapter;
    public int loadCount = 0;
    public int selectedTab = 0;
    /**
     * Trakt id of the row last offered for removal; set in showRemoveDialog.
     */
    public int selectedId;
    public HistoryRepository historyDatabase;
    /**
     * Zero-based; the request sends page + 1.
     */
    public int page = 0;
    public int selectedMenu;
    public RequestQueue queue;
    public ProgressDialog loadingDialog;
    public MaterialDialog dialog;
    public NavigationView navigationView;
    public RecyclerView historyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        context = this;
        // Requires a title extra; if the intent has no extras, getExtras() returns null and
        // onCreate throws.
        title = getIntent().getExtras().getString("title");
        pageType = title;
        // Any title without "History" counts as bookmarks: "Bookmarks" gives 5.
        selectedMenu = title.contains("History") ? 4 : 5;
        if (Nabhujayai_HomeActivity_NK.isTv) {
            setContentView(R.layout.nabhujayai_activity_history_tv);
            // The TV layout is locked to landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            FrameLayout frameLayout = findViewById(R.id.frame_main);
            ListUtils.setupFrame(this, frameLayout);
            ListUtils.setupMenu(this, findViewById(R.id.recycleMenuProl), selectedMenu);
            LinearLayout menu = findViewById(R.id.lnr_menu_tv);
            // The TV side menu container is made visible here.
            menu.setVisibility(View.VISIBLE);
        } else {
            setContentView(R.layout.nabhujayai_activity_history);
            navigationView = ListUtils.setupNavigation(this, title);
            navigationView.setNavigationItemSelectedListener(this);
            navigationView.getMenu().getItem(selectedMenu).setChecked(true);
        }
        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new HistoryTabListener(this));
        // A single tab, labelled with the title.
        tabLayout.addTab(tabLayout.newTab().setText(title));
        historyAdapter = new HistoryAdapter(this);
        // Both adapters exist in either mode but only the one for the current mode is attached, so
        // clearItems can empty both without checking the mode.
        collectionAdapter = new HistoryAdapter(this);
        historyList = findViewById(R.id.recycler_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(title.contains("History") ? historyAdapter : collectionAdapter);
        historyDatabase = new HistoryRepository(this);
        progressJson = getSharedPreferences("defaultPreferences", Context.MODE_PRIVATE).getString("trakt_progress", "");
        try {
            // progress stays null when nothing is stored or the stored text is not valid JSON, so
            // code reading progress must handle null.
            progress = new JSONObject(progressJson);
        } catch (Exception e) {
            progress = null;
        }
        queue = Volley.newRequestQueue(this);
        // With no token, the dialog offers the settings screen, and the return skips the loading
        // dialog and both requests, so loadingDialog stays null.
        if (getSharedPreferences("defaultPreferences", Context.MODE_PRIVATE).getString("trakt_token", "").length() == 0) {
            new MaterialDialog.Builder(this)
                    .title(title)
                    .content(getString(R.string.history_not_connected))
                    .positiveText(getString(R.string.history_settings))
                    .negativeText(getString(R.string.history_cancel))
                    .onPositive(new SettingsRedirectCallback(this))
                    .dismissListener(new HistoryDismissListener(this))
                    .show();
            return;
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
        // The list page and the last-activities request run side by side on the queue, and their
        // responses may arrive in either order.
        loadItems();
        queue.add(new HistoryGetRequest(this, Request.Method.GET, AppConfig.serverUrl + "trakt/sync/last_activities",
                new TraktCallback(this), new LastActivitiesErrorListener(this)));
    }

    /** Requests list page page of the current mode. */
    public void loadItems() {
        RequestCallbacks.ResultListener resultListener = new HistoryResponseListener(this);
        RequestCallbacks.FailureListener failureListener = new HistoryErrorListener(this);
        // Page 0 requests "?page=1".
        String path = title.contains("History") ? "trakt/sync/history/shows" : "trakt/sync/collection/shows";
        queue.add(new HistoryGetRequest(this, Request.Method.GET, AppConfig.serverUrl + path + "?page=" + (page + 1),
                resultListener::onResult, error -> failureListener.onFailure(new RequestError(error))));
    }

    public void loadHistory() {
        // Gives the same result as calling loadItems.
        loadItems();
    }

    public void clearItems() {
        historyAdapter.setItems(new ArrayList<>());
        collectionAdapter.setItems(new ArrayList<>());
    }

    /** Opens the detail screen of a row. */
    public void openItem(HistoryItem item) {
        Intent intent = new Intent(this, Nabhujayai_DetailNewsActivity_NK.class);
        Bundle bundle = new Bundle();
        bundle.putString("alias", item.id);
        bundle.putString("title", item.title);
        bundle.putString("trakt_id", item.traktId);
        bundle.putString("season", item.season);
        bundle.putString("is_show", item.type);
        bundle.putString("poster", item.poster);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** Asks whether to remove the row's season from the history (type 1) or the bookmarks (type 2). */
    public void showRemoveDialog(HistoryItem item) {
        // traktId must be a decimal integer, or parseInt throws.
        selectedId = Integer.parseInt(item.traktId);
        int type = title.contains("History") ? 1 : 2;
        String url = AppConfig.serverUrl + (type == 1 ? "trakt/sync/history/remove" : "trakt/sync/collection/remove");
        // Built by concatenation with traktId and season unquoted, so both must be numbers: id 42,
        // season 1 gives {"shows":[{"ids":{"trakt":42},"seasons":[{"number":1}]}]}.
        String body = "{\"shows\":[{\"ids\":{\"trakt\":" + item.traktId + "},\"seasons\":[{\"number\":" + item.season + "}]}]}";
        dialog = new MaterialDialog.Builder(this)
                .title(item.title)
                .positiveText(getString(R.string.history_remove))
                .negativeText(getString(R.string.history_cancel))
                .onPositive((materialDialog, which) -> queue.add(new HistoryRequest(this, Request.Method.POST, url,
                        new HistoryRemoveResponseListener(this, type), new HistoryRemoveErrorListener(this), body)))
                .show();
    }

    /**
     * Static access to the dialogs for the listener classes; getLoadingDialog returns null when no
     * token was found.
     */
    public static Dialog getDialog(Nabhujayai_HistoryActivity_NK activity) {
        return activity.dialog;
    }

    public static Dialog getLoadingDialog(Nabhujayai_HistoryActivity_NK activity) {
        return activity.loadingDialog;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        ListUtils.navigate(menuItem.getItemId(), this, selectedMenu);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
