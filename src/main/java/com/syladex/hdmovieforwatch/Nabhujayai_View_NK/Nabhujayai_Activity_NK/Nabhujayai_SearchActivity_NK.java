/*
 * Search screen whose layout is picked by isTv and whose user actions are each handled by a
 * listener object that calls back into this activity. search resets movieList, page and loading,
 * then searchMovies requests the current page, and SearchResultCallback rebuilds the grid on
 * movieList. loadPage asks for a chosen later page, and SearchLoadCallback appends it. Both
 * requests write CatID and PageNo into the shared ApiParams map before getParams reads it, so
 * those values stay in the map after the call.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.t.a.ApiClient;

import com.syladex.hdmovieforwatch.R;
import com.syladex.hdmovieforwatch.api.ApiService;
import com.syladex.hdmovieforwatch.request.ApiParams;

import app.adapters.MovieAdapter;
import app.adapters.MovieRowAdapter;
import app.details.listeners.SearchExpandListener;
import app.details.listeners.SearchFocusHighlighter;
import app.details.listeners.SearchFocusListener;
import app.details.listeners.SearchLoadCallback;
import app.details.listeners.SearchQueryListener;
import app.details.listeners.SearchRefreshListener;
import app.details.listeners.SearchResultCallback;
import app.details.listeners.SearchScrollListener;
import app.models.MovieItem;

import java.util.ArrayList;

/**
 * Search screen. A submitted query is sent as the CatID of ApiService.getMovies; the first page
 * goes to SearchResultCallback, which builds the grid, and later pages to SearchLoadCallback.
 */
public class Nabhujayai_SearchActivity_NK extends AppCompatActivity
{
    public ArrayList<MovieItem> movieList = new ArrayList<>();
    public TextView titleText;
    public TextView emptyText;
    public View offlineView;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public MovieAdapter tvAdapter;
    public MovieRowAdapter gridAdapter;
    public GridLayoutManager gridLayoutManager;
    public int shortestSide;
    public int columnCount;
    public boolean decorationAdded = false;
    public boolean loading = false;
    public String query;
    /**
     * One-based: the first request sends PageNo "1".
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Nabhujayai_HomeActivity_NK.isTv ? R.layout.nabhujayai_activity_search_tv : R.layout.nabhujayai_activity_search);
        titleText = findViewById(R.id.search_title);
        emptyText = findViewById(R.id.search_empty);
        offlineView = findViewById(R.id.search_offline);
        searchView = findViewById(R.id.search_field);
        recyclerView = findViewById(R.id.search_list);
        swipeRefresh = findViewById(R.id.search_refresh);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        searchView.setOnFocusChangeListener(new SearchFocusHighlighter(this));
        searchView.setOnClickListener(new SearchExpandListener(this));
        swipeRefresh.setOnRefreshListener(new SearchRefreshListener(this));
        // Nothing to refresh before the first query; SearchQueryListener enables it.
        swipeRefresh.setEnabled(false);
        // Paging on scroll is left to SearchScrollListener; getPage and setPage give outside code
        // access to page.
        recyclerView.addOnScrollListener(new SearchScrollListener(this));
    }

    /**
     * Static access to the page field from outside the class.
     */
    public static int getPage(Nabhujayai_SearchActivity_NK searchActivity) {
        return searchActivity.page;
    }

    public static void setPage(Nabhujayai_SearchActivity_NK searchActivity, int value) {
        searchActivity.page = value;
    }

    /**
     * Starts a new search from page 1 on a fresh list.
     */
    public void search(String query)
    {
        // A new list object is created rather than clearing the old one, so an adapter still
        // holding the old list keeps its rows until SearchResultCallback rebuilds the grid.
        movieList = new ArrayList<>();
        page = 1;
        // Resetting loading means a page request still flagged from an earlier query does not hold
        // back paging for the new one.
        loading = false;
        searchMovies(query);
    }

    /**
     * Requests the current page; SearchResultCallback rebuilds the grid on movieList.
     */
    public void searchMovies(String query)
    {
        ApiService request = ApiClient.retrofit().create(ApiService.class);
        // The query travels as CatID and the page as text, so page 1 is sent as "1".
        ApiParams.put("CatID", query);
        ApiParams.put("PageNo", page + "");
        request.getMovies(ApiParams.getParams()).enqueue(new SearchResultCallback(this));
    }

    /**
     * Requests a later page; SearchLoadCallback appends it to movieList.
     */
    public final void loadPage(String query, int page)
    {
        ApiService request = ApiClient.retrofit().create(ApiService.class);
        ApiParams.put("CatID", query);
        ApiParams.put("PageNo", page + "");
        request.getMovies(ApiParams.getParams()).enqueue(new SearchLoadCallback(this));
    }
}
