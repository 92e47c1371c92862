/*
 * Static helpers shared by the screens: dp and pixel conversion, request headers for the sync
 * endpoints, a download notification, and the two navigation forms. On phones setupNavigation
 * wires the toolbar and drawer, and each screen passes drawer clicks to navigate. On TV setupMenu
 * fills a RecyclerView with MenuAdapter, whose rows also call navigate. Both forms rely on
 * MENU_IDS, the menu title array and the screens array in navigate sharing one order, so an
 * entry's index is also the selectedMenu value each screen passes in. ResolveTask and load start
 * network work whose results arrive later through a listener or callback.
 */
package app.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DownloadActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_GenresActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HomeActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SearchActivity_NK;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_SettingActivity_NK;
import com.syladex.hdmovieforwatch.R;

import app.config.AppConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers: sizes, the phone drawer and TV side menu, notifications and request headers.
 */
public final class ListUtils {
    /** Navigation entries in menu order: home, search, genres, downloads, history, bookmarks, settings. */
    public static final int[] MENU_IDS = {R.id.nav_home, R.id.nav_search, R.id.nav_genres, R.id.nav_download,
            R.id.nav_history, R.id.nav_bookmark, R.id.nav_setting};

    public static float dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density for COMPLEX_UNIT_DIP; at density 2.0,
        // 16 dp gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float scaleToPixels(Context context, float dp) {
        // Returns exactly what dpToPx returns for the same arguments.
        return dpToPx(context, dp);
    }

    public static float pxToDp(Context context, float px) {
        // Inverse of dpToPx: at density 3.0, 1080 px gives 360.0 dp. The result is a float, and
        // callers such as the home screen truncate it to int.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        // Pixels, not dp; convert with pxToDp before comparing against dp sizes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A row inside the page scroller scrolls with the page. */
    public static void configure(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
    }

    public static String buildKey(String type, String traktId, String season) {
        // Plain concatenation with no separator; type "show", id "42" and season "1" give
        // "show421".
        return type + traktId + season;
    }

    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        // Every sync request carries JSON content, API version 2 and the client id from AppConfig.
        headers.put("Content-Type", "application/json");
        headers.put("trakt-api-version", "2");
        headers.put("trakt-api-key", AppConfig.traktClientId);
        // The token is read from preferences on each call, so a token saved later is used by the
        // next request. With no stored trakt_token the value is "Bearer " with nothing after it.
        headers.put("Authorization", "Bearer " + context.getSharedPreferences("defaultPreferences", Context.MODE_PRIVATE).getString("trakt_token", ""));
        return headers;
    }

    public static void notifyDownloadComplete(String title, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O); creating a channel whose id already
        // exists does not add a second one, so calling this on every completion is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("download", "Download", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Below API 26 the builder ignores the channel id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download")
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.download_complete))
                .setAutoCancel(true);
        // The title's hash is the notification id, so a second completion with the same title
        // replaces the earlier notification instead of adding one.
        manager.notify(title.hashCode(), builder.build());
    }

    /** Phone: toolbar with the screen title and the drawer toggle; returns the drawer's NavigationView. */
    public static NavigationView setupNavigation(Activity activity, String title) {
        // Requires an AppCompatActivity whose layout contains toolbar, toolbar_title,
        // drawer_layout and nav_view; otherwise the cast fails or a null view throws.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(title);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toggle icon to match whether the drawer is open right now.
        toggle.syncState();
        return activity.findViewById(R.id.nav_view);
    }

    /** Opens the screen of a navigation entry; the current entry opens nothing. */
    public static void navigate(int itemId, Activity activity, int selectedMenu) {
        // Linear search for itemId in MENU_IDS; when the id is absent, index stops at
        // MENU_IDS.length.
        int index = 0;
        while (index < MENU_IDS.length && MENU_IDS[index] != itemId) {
            index++;
        }
        // From genres (selectedMenu 2), tapping nav_genres finds index 2 and returns; an unknown
        // id gives index 7 and also returns, so screens[index] below is always within range.
        if (index == selectedMenu || index == MENU_IDS.length) {
            return;
        }
        // Parallel to MENU_IDS: entries 4 and 5 open the same screen and are told apart by the
        // title extra.
        Class<?>[] screens = {Nabhujayai_HomeActivity_NK.class, Nabhujayai_SearchActivity_NK.class, Nabhujayai_GenresActivity_NK.class,
                Nabhujayai_DownloadActivity_NK.class, Nabhujayai_HistoryActivity_NK.class, Nabhujayai_HistoryActivity_NK.class,
                Nabhujayai_SettingActivity_NK.class};
        Intent intent = new Intent(activity, screens[index]);
        intent.putExtra("index", String.valueOf(index));
        // The history screen picks its mode by whether the title contains "History", so these
        // exact titles select history or bookmarks.
        if (index == 4) {
            intent.putExtra("title", "History");
        } else if (index == 5) {
            intent.putExtra("title", "Bookmarks");
        }
        activity.startActivity(intent);
        // Every screen except home finishes itself, so the back stack holds home plus at most one
        // other screen.
        if (!(activity instanceof Nabhujayai_HomeActivity_NK)) {
            activity.finish();
        }
    }

    /** TV: side menu of the navigation entries, the current one marked. */
    public static void setupMenu(Activity activity, RecyclerView recyclerView, int selected) {
        // Rows appear in the order of nabhujayai_menu_titles; a clicked row's position indexes
        // MENU_IDS, so that array's order must match MENU_IDS.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new MenuAdapter(activity, activity.getResources().getStringArray(R.array.nabhujayai_menu_titles), selected));
    }

    public static void setupFrame(Activity activity, FrameLayout frameLayout) {
        frameLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorBackground));
    }

    /** Requests the genre list of the genres screen (navigation entry selectedMenu); GenresResponseCallback fills it in. */
    public static void load(Nabhujayai_GenresActivity_NK activity, String source, int selectedMenu) {
        c.t.a.ApiClient.retrofit().create(com.syladex.hdmovieforwatch.api.ApiService.class).getGenres(com.syladex.hdmovieforwatch.request.ApiParams.getParams())
                .enqueue(new app.details.listeners.GenresResponseCallback(activity));
    }

    /**
     * Rows of the TV side menu. selected is both the row marked with setSelected and the value
     * passed to navigate, so clicking the current row opens nothing.
     */
    public static class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        public final Activity activity;
        public final String[] titles;
        public final int selected;

        public MenuAdapter(Activity activity, String[] titles, int selected) {
            this.activity = activity;
            this.titles = titles;
            this.selected = selected;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.nabhujayai_row_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.title.setText(titles[position]);
            // Setting the flag on every bind also clears it on recycled rows, so only position
            // selected stays marked.
            holder.title.setSelected(position == selected);
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView title;

            public Holder(View view) {
                super(view);
                title = view.findViewById(R.id.menu_title);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The row position is turned back into a menu id through MENU_IDS before navigate
                // searches for it again.
                navigate(MENU_IDS[getAdapterPosition()], activity, selected);
            }
        }
    }

    /** Equal spacing around every item of a grid. */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int space;

        public ItemSpacingDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The same space goes on all four sides, so neighbouring items are 2 × space apart
            // while the outer edge gets space; with space 8 px, inner gaps are 16 px.
            outRect.set(space, space, space, space);
        }
    }

    public interface ResolveListener {
        /**
         * Called on the main thread with the address ResolveTask settled on.
         */
        void onResolved(String url);
    }

    /** Follows the redirects of a stream address and hands the final address to the listener. */
    public static class ResolveTask extends AsyncTask<String, Void, String> {
        public final ResolveListener listener;

        public ResolveTask(ResolveListener listener) {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                // Only urls[0] is used.
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Redirects are followed by HttpURLConnection itself, which does not follow a
                // switch between http and https; in that case the address before the switch is
                // returned.
                connection.setInstanceFollowRedirects(true);
                // Reading the response code forces the request and its redirects to run; only
                // afterwards does getURL give the last address reached.
                connection.getResponseCode();
                String url = connection.getURL().toString();
                connection.disconnect();
                return url;
            } catch (Exception e) {
                // On any failure the input address is passed on unchanged, so the listener always
                // receives a value.
                return urls[0];
            }
        }

        @Override
        protected void onPostExecute(String url) {
            // Runs on the main thread after doInBackground.
            listener.onResolved(url);
        }
    }
}
