/*
 * Launcher screen that records process-wide values the other screens read: isTv from the UI mode,
 * the screen size in dp and the server URL. It then inflates the TV layout with the side menu or
 * the phone layout with the drawer, and requests the home data through Retrofit;
 * HomeResponseCallback fills the two rows. Because these values are static, other screens see
 * correct ones only after this onCreate has run in the process.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syladex.hdmovieforwatch.R;
import com.syladex.hdmovieforwatch.api.ApiService;

import java.util.HashMap;

import app.config.AppConfig;
import app.details.listeners.HomeResponseCallback;
import app.movies.main.adapter.FirstRowAdapter;
import app.movies.main.adapter.SecondRowAdapter;
import app.utils.ListUtils;

/**
 * Launcher screen: decides TV or phone for every screen, then shows the two home rows.
 */
public class Nabhujayai_HomeActivity_NK extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static boolean isTv;
    /** Screen size in dp. */
    public static int screenWidth;
    public static int screenHeight;
    public static String baseUrl;
    public static String apiPath = "api";

    public TextView messageView;
    public View topSection;
    public View middleSection;
    public View bottomSection;
    public NestedScrollView scrollView;
    public RecyclerView firstRowList;
    public RecyclerView secondRowList;
    public FirstRowAdapter firstRowAdapter;
    public SecondRowAdapter secondRowAdapter;
    public NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Only the television UI mode counts as TV; every other mode uses the phone layouts.
        isTv = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // At density 2.75 a 1080 px width gives 392.7 dp, truncated to 392.
        screenWidth = (int) ListUtils.pxToDp(this, metrics.widthPixels);
        screenHeight = (int) ListUtils.pxToDp(this, metrics.heightPixels);
        // A copy taken at this moment; a later change to AppConfig.serverUrl does not update it,
        // though retrofit() follows the change.
        baseUrl = AppConfig.serverUrl;
        if (isTv) {
            setContentView(R.layout.nabhujayai_activity_home_tv);
            // 0 is home's position in the navigation order.
            ListUtils.setupMenu(this, findViewById(R.id.recycleMenuProl), 0);
        } else {
            setContentView(R.layout.nabhujayai_activity_home);
            navigationView = ListUtils.setupNavigation(this, getString(R.string.app_name));
            navigationView.setNavigationItemSelectedListener(this);
            navigationView.getMenu().getItem(0).setChecked(true);
        }
        messageView = findViewById(R.id.home_message);
        topSection = findViewById(R.id.home_top);
        middleSection = findViewById(R.id.home_middle);
        bottomSection = findViewById(R.id.home_bottom);
        scrollView = findViewById(R.id.home_scroll);
        firstRowList = findViewById(R.id.home_first_row);
        secondRowList = findViewById(R.id.home_second_row);
        // Placeholder text until the response callback replaces it.
        messageView.setText(R.string.loading);
        loadHome();
    }

    public void loadHome() {
        // The home request sends an empty parameter map, and its callback runs on the main thread.
        c.t.a.ApiClient.retrofit().create(ApiService.class).getHome(new HashMap<String, String>()).enqueue(new HomeResponseCallback(this));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Passing 0 makes the home entry open nothing. navigate also never finishes home, so home
        // stays below the screen it opens.
        ListUtils.navigate(menuItem.getItemId(), this, 0);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
