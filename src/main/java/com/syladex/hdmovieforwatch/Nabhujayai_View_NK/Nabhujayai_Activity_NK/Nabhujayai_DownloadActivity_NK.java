/*
 * Lists the app's downloads from the download table and lets the user play or delete them.
 * onCreate picks either a TV layout (landscape, side menu, margins) or a phone layout (portrait,
 * navigation drawer), then starts a CursorLoader whose rows fill a single-column RecyclerView
 * through DownloadListAdapter. Context-menu items 1002 and 1003 act on the filePath field set
 * through setFilePath and remove the table row, or the row and the file. Playing passes a path and
 * metadata to openPlayer, which packs them into the player activity's extras. Back needs two
 * presses before the task is finished.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.syladex.hdmovieforwatch.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import com.syladex.hdmovieforwatch.ads.AdsHelper;
import app.config.AppConfig;
import com.syladex.hdmovieforwatch.adapter.DownloadListAdapter;
import com.syladex.hdmovieforwatch.database.DownloadProjection;
import app.movies.data.local.database.MovieContract;
import app.utils.ListUtils;

import app.details.listeners.DownloadAdListener;
import app.details.listeners.DownloadItemClickListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;

public class Nabhujayai_DownloadActivity_NK extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,NavigationView.OnNavigationItemSelectedListener
{
    public RecyclerView downloadList;
    public Activity activity;
    public View view;
    public TextView emptyView;
    public RecyclerView menuRecycler;
    public NavigationView navigationView;
    public TextView titleView;
    /**
     * Used as the id_download value when deleteFile gets a null path. It starts as "download_id",
     * and setDownloadIdKey replaces it.
     */
    public String downloadIdKey = "download_id";
    /**
     * The path that the context-menu delete actions use. It starts as "file_path" until
     * setFilePath replaces it.
     */
    public String filePath = "file_path";
    public boolean backPressedOnce = false;
    /**
     * Starts as "LOCAL"; in this class only the static getter and setter touch it.
     */
    public String sourceType = "LOCAL";
    public WebView downLoadWebview;

    //    for admobs/facebook ad
    public com.google.android.gms.ads.AdView googleAdView;
    public static AdView adView;//facebook
    public FrameLayout frameLayout;
    public static RelativeLayout adLayout;
    public static RelativeLayout mainLayout;
    public RelativeLayout relativeLayout;
    /**
     * The drawer item checked on phones. On TV it is overwritten from the "index" extra.
     */
    public int selectedMenu = 3;

    //Setup Banner Ad
    public void setupAds(){
        adLayout = findViewById(R.id.layout_ad);
        adView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adLayout.addView(adView);
        adView.loadAd();
        adView.setAdListener(new DownloadAdListener(this));
        AdsHelper.init(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        handleBack(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Nabhujayai_HomeActivity_NK.isTv) {
            setContentView(R.layout.nabhujayai_download_tv);
            setupAds();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            menuRecycler = (findViewById(R.id.recycleMenuProl));
            frameLayout = findViewById(R.id.frame_main);
            ListUtils.setupFrame(this, frameLayout);
            String index = getIntent().getExtras().getString("index");
            // index must be a decimal integer string or Integer.parseInt throws. The value is kept
            // in selectedMenu and passed to ListUtils.setupMenu.
            selectedMenu = Integer.parseInt(index);
            ListUtils.setupMenu(this, menuRecycler, selectedMenu);
            LinearLayout menu = (findViewById(R.id.lnr_menu_tv));
            menu.setVisibility(View.VISIBLE);
            view = findViewById(android.R.id.content);
            emptyView = view.findViewById(R.id.empty_download);
            // On TV the empty label stays hidden until onLoadFinished finds no rows. The phone
            // branch instead shows it until rows arrive.
            emptyView.setVisibility(View.GONE);
            relativeLayout = findViewById(R.id.relative_layout);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
            // Uses the same 5% margins as the category screen. For example, a height of 1080 gives
            // 5 * 1080 / 100 = 54 before dpToPx converts it.
            lp.setMargins((int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenWidth/ 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenHeight / 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenWidth/ 100)), (int) (ListUtils.dpToPx(this, 5 * Nabhujayai_HomeActivity_NK.screenHeight / 100)));
            relativeLayout.setLayoutParams(lp);
        }
        else
        {
            setContentView(R.layout.nabhujayai_download);
            setupAds();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            navigationView = ListUtils.setupNavigation(this,"Download");
            navigationView.setNavigationItemSelectedListener(this);
            // Checks the drawer item at position selectedMenu, which is 3 by default, so the
            // drawer menu needs at least four items or getItem throws.
            navigationView.getMenu().getItem(selectedMenu).setChecked(true);
            titleView = findViewById(R.id.toolbar_title);
            view = findViewById(android.R.id.content);
            emptyView = view.findViewById(R.id.empty_download);
            emptyView.setVisibility(View.VISIBLE);

            TypedValue typedValue = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
            {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            }
            titleView.setPadding((int) ListUtils.scaleToPixels(this,0), 0, 0, 0);
        }
        // activity is the Activity that the adapter, deleteFile and deleteFromDatabase use. Both
        // branches also assign view and emptyView before the loader is set up, because
        // onLoadFinished reads them.
        activity = this;
        // Start the download list loader (id 0), reusing an existing one if present
        LoaderManager.getInstance(this).initLoader(0, null, this);
        // Both layouts must contain R.id.browser_download, or the calls below throw
        // NullPointerException. Cache and history are cleared, then JavaScript, script-opened
        // windows and DOM storage are enabled.
        downLoadWebview = view.findViewById(R.id.browser_download);
        downLoadWebview.setWebChromeClient(new WebChromeClient());
        downLoadWebview.setWebViewClient(new WebViewClient());
        downLoadWebview.clearCache(true);
        downLoadWebview.clearHistory();
        downLoadWebview.getSettings().setJavaScriptEnabled(true);
        downLoadWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        downLoadWebview.getSettings().setDomStorageEnabled(true);
        downLoadWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            case R.id.search_icon:
                Intent searchIntent = new Intent(this,Nabhujayai_SearchActivity_NK.class);
                startActivity(searchIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Only loader id 0 is known; any other id gets null.
        if (id != 0) return null;
        // Sorted by descending _id. The adapter shows the cursor this loader delivers.
        return new CursorLoader(this, MovieContract.DownloadEntry.CONTENT_URI, DownloadProjection.COLUMNS, null, null, "_id DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        switch (loader.getId()) {
            case 0:
                // A cursor with at least one row gets a fresh single-column GridLayoutManager and
                // adapter on every delivery. An empty cursor fails moveToFirst and goes to the "NO
                // DATA" branch.
                if (data.moveToFirst()) {
                    emptyView.setVisibility(View.GONE);
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
                    // The adapter shows the delivered cursor, which the loader closes when it
                    // delivers the next one.
                    DownloadListAdapter adapter = new DownloadListAdapter(data, activity);
                    downloadList = view.findViewById(R.id.recyclerview_dowload_list);
                    downloadList.setAdapter(adapter);
                    downloadList.setVisibility(View.VISIBLE);
                    downloadList.setLayoutManager(layoutManager);
                    // The click listener is set after the adapter is attached and receives both
                    // this activity and the adapter.
                    adapter.clickListener = new DownloadItemClickListener(this,adapter);
                    downloadList.requestFocus();
                    break;
                }
                else
                {
                    // On TV the label is made opaque with a transparent background. The list is
                    // hidden only if an earlier non-empty delivery created it.
                    if (Nabhujayai_HomeActivity_NK.isTv) {
                        emptyView.setAlpha(1);
                        emptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    emptyView.setText("NO DATA");
                    emptyView.setVisibility(View.VISIBLE);
                    if (downloadList != null) {
                        downloadList.setVisibility(View.GONE);
                        break;
                    } break;
                }
            // Reached only for loader ids other than 0, because both id-0 branches break.
            default:
                throw new UnsupportedOperationException("Unknown Loader");
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {}

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // navigationView exists only on phones, so TV skips this. On return to the front, the
        // check restores the drawer highlight on selectedMenu.
        if (!Nabhujayai_HomeActivity_NK.isTv) {
            navigationView.getMenu().getItem(selectedMenu).setChecked(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The static banner and its layout would keep this screen alive: destroy the banner, let go of both.
        if (adView != null) adView.destroy();
        adView = null;
        adLayout = null;
        super.onDestroy();
    }

    /**
     * title goes through openPlayer's ":::" split, and imdbId lands
     * under "imdbid".
     */
    public static void playLocalVideo(Nabhujayai_DownloadActivity_NK download, Activity activity, String path,
                                      String title, String movieId, String imdbId,String episodeAlias,String thumbUrl) {
        download.openPlayer(activity,path,title,movieId,imdbId,episodeAlias,thumbUrl);
    }

    @Override
    public boolean deleteFile(String path) {
        deleteFromDatabase(path);
        if (path == null) {
            activity.getContentResolver().delete(MovieContract.DownloadEntry.buildUri(), "id_download = ? ", new String[]{downloadIdKey});
            return true;
        }
        File file = new File(Uri.parse(path).getPath());
        boolean deleted = file.delete();
        // If the plain delete left the file in place, the canonical path is tried next. After
        // that, the application context's deleteFile is called on the bare name, which targets the
        // app's private files directory and does not re-enter this override. The returned value is
        // still the result of the first attempt.
        if (file.exists()) {
            try {
                file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file.exists()) {
                getApplicationContext().deleteFile(file.getName());
            }
        }
        return deleted;
    }

    /**
     * A title of the form "id:::name" marks a movie: "42:::Heat" puts "42" under idKey, "Heat" as
     * movie_name and isMovie true. Any other title goes whole into movie_name with isMovie false.
     * The path is stored as both streaming and streaming_cast, and "local" is the string "true".
     * The player is started from this activity, not from the activity passed in.
     */
    public final void openPlayer(Activity activity, String streamingUrl,String title,String movieId,String imdbId,String episodeAlias,String thumbUrl) {
        Intent intent = new Intent(activity, Nabhujayai_VideoPlayerActivity_NK.class);
        Bundle bundle = new Bundle();
        if(title.contains(":::"))
        {
            String titleParts[] = title.split(":::");
            String id = titleParts[0];
            String name = titleParts[1];
            bundle.putString(Nabhujayai_VideoPlayerActivity_NK.idKey,id);
            bundle.putString("movie_name",name);
            bundle.putBoolean("isMovie",true);
        }else {
            bundle.putString("movie_name",title);
            bundle.putBoolean("isMovie",false);
        }
        bundle.putString("streaming",streamingUrl);
        bundle.putString("streaming_cast",streamingUrl);
        bundle.putString("movie_id",movieId);
        bundle.putString("local","true");
        bundle.putString("imdbid",imdbId);
        bundle.putString("cover",thumbUrl);
        bundle.putString("movieAlias",episodeAlias);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // ListUtils.navigate gets the chosen item id and this screen's selectedMenu. The drawer is
        // then closed in every case, and returning true marks the item as handled.
        ListUtils.navigate(menuItem.getItemId(),this, selectedMenu);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Deletes by exact file_path match and returns true even when no row matches.
     */
    public boolean deleteFromDatabase(String path)
    {
        activity.getContentResolver().delete(
                MovieContract.DownloadEntry.buildUri(),
                "file_path = ? ",
                new String[]{
                        path
                });

        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // 1001 does nothing but is still consumed. 1002 removes only the table row for filePath.
        // 1003 goes through deleteFile, which removes the row and then the file. Unknown ids
        // return false so that normal menu handling continues.
        switch (item.getItemId())
        {
            case 1001:
                break;
            case 1002:
                deleteFromDatabase(filePath);
                break;
            case 1003:
                deleteFile(filePath);
                return true;
            default:
                return false;
        }
        return true;
    }

    /**
     * Static accessors over filePath, downloadIdKey and sourceType; each setter returns the value
     * it stored.
     */
    public static String getFilePath(Nabhujayai_DownloadActivity_NK download) {
        return download.filePath;
    }

    public static String setFilePath(Nabhujayai_DownloadActivity_NK download, String path) {
        return download.filePath = path;

    }


    public static String setDownloadIdKey(Nabhujayai_DownloadActivity_NK download,String key) {
        return download.downloadIdKey = key;

    }


    public static String getSourceType(Nabhujayai_DownloadActivity_NK download){
        return download.sourceType;
    }

    public static String setSourceType(Nabhujayai_DownloadActivity_NK download, String type) {
        return download.sourceType =type;
    }


    /**
     * The first press shows a toast and sets the flag. The next press runs the dispatcher's back
     * handling and then finishAffinity. Nothing in this class clears the flag, so every press
     * after the first one exits.
     */
    public void handleBack(Activity activity)
    {
        if (backPressedOnce) {
            getOnBackPressedDispatcher().onBackPressed();
            this.finishAffinity();
            return;
        }
        Toast.makeText(activity,"Press Back again to Exit.", Toast.LENGTH_SHORT).show();
        backPressedOnce = true;
    }

    public static Activity getActivity(Nabhujayai_DownloadActivity_NK download)
    {
        return download.activity;
    }
}
