/*
 * Shows the genre list as a grid. onCreate inflates either the TV category layout with the side
 * menu or the phone layout with the drawer, starts the refresh spinner and asks ListUtils.load for
 * the genres; GenresResponseCallback fills the list later. selectedMenu 2 is this screen's
 * position in the navigation order, so it marks the current entry and keeps navigate from
 * reopening it.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.syladex.hdmovieforwatch.R;

import app.movies.main.adapter.GenresAdapter;
import app.movies.main.model.GenreItem;
import app.utils.ListUtils;

import java.util.ArrayList;

/**
 * Grid of genres (navigation entry 2); a tap opens the category screen of that genre. TV reuses
 * the category screen's TV layout.
 */
public class Nabhujayai_GenresActivity_NK extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    public TextView messageView;
    public String source = "genres";
    public TextView tvTitleView;
    public int minScreenSize;
    public int spanCount;
    public GenresAdapter adapter;
    public ArrayList<GenreItem> genres = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public RecyclerView tvRecyclerView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public int selectedMenu = 2;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // isTv is a static field set in the home screen's onCreate; until that runs it is false.
        if (Nabhujayai_HomeActivity_NK.isTv) {
            setContentView(R.layout.nabhujayai_activity_category_tv);
            tvTitleView = findViewById(R.id.title_category);
            tvTitleView.setText(R.string.lists_genres_title);
            // Only one of tvRecyclerView and recyclerView is assigned, depending on the mode, and
            // the other stays null.
            tvRecyclerView = findViewById(R.id.gridview_movie);
            ListUtils.setupMenu(this, findViewById(R.id.recycleMenuProl), selectedMenu);
            ListUtils.setupFrame(this, findViewById(R.id.frame_main));
        } else {
            setContentView(R.layout.nabhujayai_activity_genres);
            NavigationView navigationView = ListUtils.setupNavigation(this, getString(R.string.lists_genres_title));
            navigationView.setNavigationItemSelectedListener(this);
            // getItem works by position, so selectedMenu must match the drawer menu's item order.
            navigationView.getMenu().getItem(selectedMenu).setChecked(true);
            recyclerView = findViewById(R.id.gridview_movie);
        }
        messageView = findViewById(R.id.emptyy);
        refreshLayout = findViewById(R.id.refreshmain);
        // The spinner stays on until the response callback stops it.
        refreshLayout.setRefreshing(true);
        ListUtils.load(this, source, selectedMenu);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        ListUtils.navigate(menuItem.getItemId(), this, selectedMenu);
        // drawer_layout exists only in the phone layout, which is also the only layout that
        // registers this listener.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
