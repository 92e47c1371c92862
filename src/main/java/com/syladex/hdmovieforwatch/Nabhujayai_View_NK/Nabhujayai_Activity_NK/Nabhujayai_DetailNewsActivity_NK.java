/*
 * Shows the detail screen for one title and gathers playable stream links for it. onCreate reads
 * the intent extras, picks the TV or phone layout, and sets up tabs, ads and a browser WebView. It
 * then checks the bookmark state and calls loadDetails, which clears cached rows and runs a
 * StreamLoader whose result goes to a DetailBinder. StreamTask asks the API for stream data;
 * handleResponse stores the source pages and per-domain scripts, and loadStreams opens each page
 * in an invisible WebView or the YouTube extractor, while the static atomicInteger counts pages
 * still pending. Found links pass through addStream into streamItems and streamCursor, page
 * scripts answer through JsInterface, and onStreamsFinished ends the search and has clearWebViews
 * tear the hidden views down. The many static getters and setters are how the separate listener
 * classes read and change this shared state.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.syladex.hdmovieforwatch.R;
import com.syladex.hdmovieforwatch.Nabhujayai_Common_NK.Nabhujayai_WrapContentViewPager_NK;
import com.commit451.youtubeextractor.YouTubeExtraction;
import com.commit451.youtubeextractor.YouTubeExtractor;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.github.ybq.android.spinkit.style.FadingCircle;

import com.syladex.hdmovieforwatch.ads.AdsHelper;
import app.config.AppConfig;
import e.f.a.c.DbHelper;
import e.f.a.c.DetailPagerAdapter;
import e.f.a.c.StreamAdapter;
import e.f.a.f.StreamItem;
import e.f.a.g.b.StreamLoader;
import e.f.a.g.c.DetailHelper;
import app.movies.main.data.history.HistoryItem;
import e.f.a.g.c.HistoryRepository;
import e.f.a.g.c.ProviderContracts;
import e.f.a.j.SlideController;
import app.utils.ListUtils;
import app.movies.main.util.NetworkUtils;
import app.details.listeners.AdListenerImpl;
import app.details.listeners.BannerAdSetup;
import app.details.listeners.BookmarkClickListener;
import app.details.listeners.Close2ClickListener;
import app.details.listeners.CloseClickListener;
import app.details.listeners.DetailBinder;
import app.details.listeners.DetailTabListener;
import app.details.listeners.DriveWebViewClient;
import app.details.listeners.PagerPageListener;
import app.details.listeners.PagerTouchListener;
import app.details.listeners.PosterTarget;
import app.details.listeners.RefreshListener;
import app.details.listeners.ResolveCallback;
import app.details.listeners.RewardCloseListener;
import app.details.listeners.ScriptRunnable;
import app.details.listeners.SourceWebViewClient;
import app.details.listeners.StreamAddedListener;
import app.details.listeners.StreamRequestCallback;
import app.details.listeners.TabSelectedListener;
import app.details.listeners.WebChromeListener;
import app.details.listeners.WebViewListener;
import app.movies.core.ui.fragment.EpisodeFragment;
import app.movies.core.ui.fragment.DetailFragment;
import app.movies.core.ui.fragment.MoreLikeFragment;
import com.syladex.hdmovieforwatch.request.ApiParams;
import com.syladex.hdmovieforwatch.api.ApiService;

import app.movies.core.adapter.EpisodeAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RewardedVideoAdListener so that loadRewardedAd can register the activity itself for
 * the rewarded-video callbacks further down.
 */
public class Nabhujayai_DetailNewsActivity_NK extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Static fields are shared by every instance of this activity, so opening another detail
     * screen overwrites movieAlias, movieTitle, the dialogs and the views held here, and readers
     * elsewhere see the most recently assigned values.
     */
    public static String movieAlias="";
    public static ProgressDialog progressDownload;
    /**
     * Intent launched by startNextActivity; it is assigned outside this file, and while it is null
     * startNextActivity does nothing.
     */
    public static Intent nextIntent;
    public static ProgressDialog adLoadingDialog;
    public static NestedScrollView scrollView;
    public static SwipeRefreshLayout detailSwipeRefresh;
    public static Nabhujayai_WrapContentViewPager_NK contentPager;
    public static AdView bannerAd;
    public static RelativeLayout adContainer;
    public static RelativeLayout adLayout;
    /**
     * Number of source pages still being resolved. loadStreams adds one per new page URL, the
     * YouTube path in loadSource subtracts one when it ends, and onStreamsFinished treats a value
     * below 1 as nothing pending. Being static, it is shared across instances and is not reset in
     * this class.
     */
    public static AtomicInteger atomicInteger = new AtomicInteger();
    public static String movieTitle="";
    /**
     * Delay in milliseconds before RewardCloseListener runs after a rewarded video closes.
     */
    public static int adDelayMillis=2500;
    public ViewPager detailPager;
    /**
     * Source pages from the API reply, each an object with url and to keys; set by
     * StreamTask.handleResponse and walked by loadStreams.
     */
    public JSONArray sourceWebList;
    /**
     * Per-domain entries with domain, js, useragent and allows keys; loadSource picks one by the
     * page's host.
     */
    public JSONArray webScripts;
    public int screenWidth;
    public RewardedVideoAd rewardedVideoAd;
    public DetailHelper detailHelper;
    public com.google.android.gms.ads.AdView adMobAdView;
    public boolean isBookmarked;
    public DbHelper dbHelper;
    public FlowLayout lnrDirector;
    public FlowLayout lnrGenres;
    public FlowLayout lnrStar;
    public LinearLayout linearLayout;
    public StreamAdapter adapter;
    public HistoryItem historyItem;
    public Runnable pendingRunnable;
    public ImageView posterImage;
    public ImageView ivPosterBackground;
    public RecyclerView recyclerView;
    public RelativeLayout rltNoConnect;
    public int season;
    public SlideController slideController;
    public View slideView;
    /**
     * Found streams in the column order episode, url, server, name, quality, type; addStream
     * appends rows and onStreamsFinished checks the count. It is assigned through setStreamCursor.
     */
    public MatrixCursor streamCursor;
    public DetailPagerAdapter pagerAdapter;
    /**
     * Allowed hosts taken from the chosen webScripts entry. loadSource also appends each page host
     * to it, so it grows from page to page.
     */
    public JSONArray allowList;
    public ImageButton bookmarkButton;
    public TabLayout tabLayout;
    public HistoryRepository historyRepo;
    public int traktId;
    public WebView browserView;
    public TextView tvDescription;
    public ImageButton btnClose;
    public TextView durationText;
    public ImageButton btnClose2;
    public TextView tvQuality;
    public TextView ratingText;
    public TextView releaseDayText;
    public String driveLink;
    public TextView tvTitle;
    public ProgressBar progressBar;
    public ViewGroup detailLayout;
    /**
     * Set by addStream for the URL it is checking: true when that URL is already listed.
     */
    public boolean isDuplicate = false;
    public String posterUrl="";
    public int retry=0,current_recursive=0;
    public int maxAttempts = 10;
    public String seasonKey = "";
    public String episodeKey = "";
    /**
     * Script text passed to loadSource with every page. An entry's to value replaces it only when
     * longer than four characters; otherwise the last value carries over to the next page.
     */
    public String epScript = "var epPos=1;var epNum=1;";
    /**
     * TV back-key flag, set outside this file; while true, a single back press finishes the
     * screen.
     */
    public boolean isEnable = false;
    public Handler handler = new Handler();
    /**
     * Starts as the four-letter text null, not as a null reference.
     */
    public String lastToken = "null";
    public String scriptUrl = "";
    public int loadCount = 0;
    public boolean scriptLoaded = false;
    /**
     * While true, addStream ignores new links, loadSource creates no WebViews, onStreamsFinished
     * does nothing and JsInterface drops script results. onResume and onBackPressed set it; other
     * classes change it through setClosing.
     */
    public boolean isClosing = false;
    public boolean isShowStream = true;
    public int isShow = 0;
    /**
     * JavaScript for the current page's domain. It starts from shared preferences in onCreate and
     * is replaced by loadSource when a webScripts entry matches.
     */
    public String scriptSource ="";
    /**
     * Page URLs already opened. loadSource skips any URL in this set, and clearWebViews empties it
     * so the same pages can be loaded again in a later search.
     */
    public HashSet<String> requestedUrls = new HashSet<>();
    /**
     * Streams listed in the current search, used by addStream to spot repeated URLs; loadStreams
     * replaces it with an empty list.
     */
    public ArrayList<StreamItem> streamItems = new ArrayList<>();
    /**
     * Invisible WebViews created by loadSource; clearWebViews destroys them and detaches them from
     * detailLayout.
     */
    public ArrayList<WebView> hiddenWebViews = new ArrayList<>();
    /**
     * Plot text returned by getDescription until setDescription replaces it.
     */
    public String defaultPlot = "In the season premiere, fresh start at university, and once again Uehara's popularity creates a challenge for him, for Nao, and their relationship. Old friends come by, and new ones appear.\n" +
            "HD Movies is great app entertainment for friend, your friends and your family. With over ton movies and tv shows are free to bring you excitement, comfortable to use.";
    public String selectedRes="";
    /**
     * Stays 0 until a search outcome has been handled; onStreamsFinished sets it to 1 so the
     * not-available toast appears only once.
     */
    public int readyState = 0;
    /**
     * URL of the latest direct stream found; onStreamsFinished treats a value longer than ten
     * characters as a usable result.
     */
    public String lastStreamUrl = "";
    public String lastUrl = "";
    /**
     * Raw detail JSON. loadStreams reads data.did from it, so an empty or malformed value makes
     * loadStreams end the search at once.
     */
    public String detailJson = "";
    /**
     * User agent given to new hidden WebViews: the device default from onCreate until a webScripts
     * entry supplies another one.
     */
    public String userAgent = "";
    public String streamUrl = "";
    public int currentIndex=0;
    public boolean rewarded = false;
    public EpisodeAdapter episodeAdapter;
    public String episodeLink = "";
    public String episodeTitle = "";
    public String castUrl = "";
    public String subtitle = "";
    public String imdbId = "";

    /**
     * This and the static getters and setters that follow give the listener classes in
     * app.details.listeners access to the activity's fields. Every setter returns the value it
     * stored, so a call can be used inline.
     */
    public static String getLastUrl(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.lastUrl;
    }

    public static String getDetailJson(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.detailJson;
    }

    public static boolean isScriptLoaded(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.scriptLoaded;
    }

    /**
     * Static bridge to startNextActivity, which does nothing while nextIntent is null.
     */
    public static void startNextFor(Nabhujayai_DetailNewsActivity_NK activity) {
        activity.startNextActivity();
    }

    public static boolean isClosing(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.isClosing;
    }

    public static String getEpScript(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.epScript;
    }

    public static boolean isBookmarked(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.isBookmarked;
    }

    public static ImageButton getBookmarkButton(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.bookmarkButton;
    }

    /**
     * Returns defaultPlot, the same field that setDescription writes.
     */
    public static String getDescription(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.defaultPlot;
    }

    public static boolean isShowStream(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.isShowStream;
    }

    public static String getDriveLink(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.driveLink;
    }

    public static DbHelper getDbHelper(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.dbHelper;
    }

    public static String setDetailJson(Nabhujayai_DetailNewsActivity_NK activity, String json) {
        activity.detailJson=json;return json;
    }

    public static MatrixCursor getStreamCursor(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.streamCursor;
    }

    public static StreamAdapter getAdapter(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.adapter;
    }

    public static String getLastToken(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.lastToken;
    }

    /**
     * The season and episode accessors read the string keys seasonKey and episodeKey, not the
     * integer season parsed from the intent.
     */
    public static String getSeasonNumber(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.seasonKey;
    }

    public static String getEpisodeNumber(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.episodeKey;
    }

    public static String getSelectedRes(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.selectedRes;
    }

    public static String getStreaming(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.streamUrl;
    }

    public static String getScriptUrl(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.scriptUrl;
    }

    public static int getLoadCount(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.loadCount;
    }

    public static Runnable getRetryRunnable(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.pendingRunnable;
    }

    public static Handler getHandler(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.handler;
    }

    public static WebView getBrowserView(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.browserView;
    }

    public static JSONArray getAllowList(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.allowList;
    }

    public static int getCurrentIndex(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.currentIndex;
    }

    public static String getScriptSource(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.scriptSource;
    }

    public static String getLastStreamUrl(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.lastStreamUrl;
    }

    public static String setPosterUrl(Nabhujayai_DetailNewsActivity_NK activity, String url) {
        activity.posterUrl=url;return url;
    }

    public static String getPosterUrl(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.posterUrl;
    }

    public static EpisodeAdapter setEpisodeAdapter(Nabhujayai_DetailNewsActivity_NK activity, EpisodeAdapter adapter) {
        activity.episodeAdapter=adapter;return adapter;
    }

    public static EpisodeAdapter getEpisodeAdapter(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.episodeAdapter;
    }

    public static String setEpisodeLink(Nabhujayai_DetailNewsActivity_NK activity, String link) {
        activity.episodeLink=link;return link;
    }

    public static String setEpisodeTitle(Nabhujayai_DetailNewsActivity_NK activity, String title) {
        activity.episodeTitle=title;return title;
    }

    public static String getEpisodeTitle(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.episodeTitle;
    }

    public static int setEpisodeIndex(Nabhujayai_DetailNewsActivity_NK activity, int index) {
        activity.currentIndex=index;return index;
    }

    public static String setSelectedServer(Nabhujayai_DetailNewsActivity_NK activity, String server) {
        activity.selectedRes=server;return server;
    }

    /**
     * getServerId, getHeaderStreaming, getSelectedRes and setSelectedServer all share the single
     * selectedRes field.
     */
    public static String getServerId(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.selectedRes;
    }

    public static String getHeaderStreaming(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.selectedRes;
    }

    public static String setCastUrl(Nabhujayai_DetailNewsActivity_NK activity, String url) {
        activity.castUrl=url;return url;
    }

    public static String getStreamingCast(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.castUrl;
    }

    public static String getSubtitle(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.subtitle;
    }

    public static String getImdbId(Nabhujayai_DetailNewsActivity_NK activity) {
        return activity.imdbId;
    }

    /**
     * Back first closes an open stream panel. Otherwise phones finish at once. On TV the first
     * press moves focus to the close button and a second press on it finishes, unless isEnable
     * lets a single press finish.
     */
    @Override
    public void onBackPressed() {
        if (slideView.getVisibility()==View.VISIBLE) {
            // Hidden WebViews are torn down before the panel collapses, so no page keeps reporting
            // streams into a closed panel.
            clearWebViews();
            if (Nabhujayai_HomeActivity_NK.isTv) {
                // On TV, any exception while collapsing is swallowed and the back press simply
                // ends.
                try {
                    isClosing = true;
                    slideController.collapse();
                    slideView.setVisibility(View.GONE);
                }catch (Exception e){}
            } else {
                isClosing = true;
                slideController.collapse();
                slideView.setVisibility(View.GONE);
            }

        } else if (!Nabhujayai_HomeActivity_NK.isTv) {
            // isClosing is raised before finish so that late stream callbacks are ignored.
            isClosing = true;
            finish();
            super.onBackPressed();
        } else if (!isEnable && !btnClose.isFocused()) {
            // With focus elsewhere on TV, this press only moves focus to btnClose and nothing
            // finishes.
            btnClose.requestFocus();
        } else if (!isEnable && btnClose.isFocused()) {
            finish();
            super.onBackPressed();
        } else if (isEnable) {
            isEnable = false;
            isClosing = true;
            finish();
            super.onBackPressed();
        }
    }

    /**
     * On phones only, the poster is resized to a 2:3 width-to-height ratio for the new
     * orientation; TV keeps its layout as is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!Nabhujayai_HomeActivity_NK.isTv) {
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE: {
                    // Landscape uses a fixed width of 240 dp, so the height becomes 360 dp.
                    int width = (int) ListUtils.dpToPx(Nabhujayai_DetailNewsActivity_NK.this, 240.0F);
                    posterImage.getLayoutParams().width = width;
                    posterImage.getLayoutParams().height = (int) (width * 1.5);
                    posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    posterImage.requestLayout();
                    break;
                }
                case Configuration.ORIENTATION_PORTRAIT: {
                    // Portrait fills the screen width less 100 dp. For example, a 1080 px wide
                    // screen at density 3 gives 1080 − 300 = 780 px wide and 1170 px tall.
                    int width = (int) (ListUtils.getScreenWidth(Nabhujayai_DetailNewsActivity_NK.this) - (ListUtils.dpToPx(Nabhujayai_DetailNewsActivity_NK.this, 100.0F)));
                    posterImage.getLayoutParams().width = width;
                    posterImage.getLayoutParams().height = (int) (width * 1.5);
                    posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    posterImage.requestLayout();
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll turns off StrictMode's thread checks, so network or disk work done on the UI
        // thread is not rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        if (getIntent().getExtras() != null) {

            movieTitle = getIntent().getExtras().getString("title");
            movieAlias = getIntent().getExtras().getString("alias");
            // trakt_id controls the numeric extras: when it is absent or empty, traktId, season
            // and isShow stay 0.
            String id = getIntent().getExtras().getString("trakt_id");
            if(id!=null)
            if (id.length() > 0) {
                // Integer.parseInt throws on a missing or non-numeric value, so season and is_show
                // must also be present as numbers whenever trakt_id is set.
                traktId = Integer.parseInt(getIntent().getExtras().getString("trakt_id"));
                season = Integer.parseInt(getIntent().getExtras().getString("season"));

                isShow = Integer.parseInt(getIntent().getExtras().getString("is_show"));
            }
            posterUrl = getIntent().getExtras().getString("poster");
            // historyItem is built only when extras exist. Without extras it stays null, the
            // bookmark lookup below is skipped, and loadDetails passes null to StreamLoader.
            historyItem = new HistoryItem(movieAlias,String.valueOf(isShow),String.valueOf(traktId),String.valueOf(season), movieTitle, posterUrl);


        }

        // setupBannerAd must come after setContentView on both paths, because it looks up its
        // container in the layout that was just set.
        if (Nabhujayai_HomeActivity_NK.isTv) {
            setContentView(R.layout.nabhujayai_activity_detail_news_tv);
            setupBannerAd();
            linearLayout = findViewById(R.id.lnr_layout);
            int height =ListUtils.getScreenHeight(Nabhujayai_DetailNewsActivity_NK.this);
            // The width is read here as well; it was only set further down, so the side margins were 0.
            screenWidth = ListUtils.getScreenWidth(this);
            // Each margin is 5% of the screen size, passed through pxToDp. For example, a 1920 px
            // wide screen gives 1920 * 5 / 100 = 96 before conversion.
            FrameLayout.LayoutParams lnrParams = (FrameLayout.LayoutParams)
                    linearLayout.getLayoutParams();
            // 5% margins around the content
            lnrParams.setMargins(
                    (int) ListUtils.pxToDp(Nabhujayai_DetailNewsActivity_NK.this,screenWidth * 5 / 100),
                    (int) ListUtils.pxToDp(Nabhujayai_DetailNewsActivity_NK.this,height * 5 / 100),
                    (int) ListUtils.pxToDp(Nabhujayai_DetailNewsActivity_NK.this,screenWidth * 5 / 100),
                    (int) ListUtils.pxToDp(Nabhujayai_DetailNewsActivity_NK.this,height * 5 / 100));

            linearLayout.setLayoutParams(lnrParams);

            // TV binds views only after the margins are set, then builds the two-tab pager.
            bindViews();
            setupTabs();

        } else {
            setContentView(R.layout.nabhujayai_activity_detail_news);
            setupBannerAd();
            bindViews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // FLAG_LAYOUT_NO_LIMITS lets the window draw under the status bar. The refresh
                // layout and slide panel below therefore get explicit top margins, plus a 53 dp
                // bottom margin.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(metrics);
                final float densityDpi = metrics.densityDpi;
                // top offset (dp) for the status bar, by screen density
                int topOffsetDp = 25;

                // Only exact density matches change the offset: low gives 38, medium 25 and high
                // 19. Any other density, for example xhdpi, keeps 25.
                if (densityDpi == DisplayMetrics.DENSITY_LOW)
                    topOffsetDp = 38;
                else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM)
                    topOffsetDp = 25;
                else if (densityDpi == DisplayMetrics.DENSITY_HIGH)
                    topOffsetDp = 19;

                FrameLayout.LayoutParams refreshParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                refreshParams.setMargins(0, (int) ListUtils.dpToPx(Nabhujayai_DetailNewsActivity_NK.this, topOffsetDp), 0, (int) ListUtils.dpToPx(Nabhujayai_DetailNewsActivity_NK.this, 53.0F));
                detailSwipeRefresh.setLayoutParams(refreshParams);


                FrameLayout.LayoutParams slideParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                // The slide panel sits 10 dp in from each side and 10 dp lower than the refresh
                // layout.
                slideParams.setMargins((int) ListUtils.dpToPx(Nabhujayai_DetailNewsActivity_NK.this, 10.0F), (int) ListUtils.dpToPx(Nabhujayai_DetailNewsActivity_NK.this, topOffsetDp + 10), (int) ListUtils.dpToPx(Nabhujayai_DetailNewsActivity_NK.this, 10.0F), (int) ListUtils.dpToPx(Nabhujayai_DetailNewsActivity_NK.this, 53.0F));
                slideView.setLayoutParams(slideParams);

            }
            setupTabsWithInfo();
            tvTitle.setText(movieTitle);

        }


        // Pull-to-refresh starts disabled; RefreshListener is attached below only on phones that
        // are online.
        detailSwipeRefresh.setEnabled(false);

        historyRepo = new HistoryRepository(this);
        detailHelper = new DetailHelper(this);
        // screenWidth is read again for both layouts once the views are bound.
        screenWidth = ListUtils.getScreenWidth(this);

        btnClose.setOnClickListener(new CloseClickListener(this));
        btnClose2.setOnClickListener(new Close2ClickListener(this));

        // A throwaway WebView supplies the device's default user agent, which loadSource uses
        // until a webScripts entry overrides it. The view is destroyed straight away.
        WebView webView = new WebView(this);
        userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
        // browserView is the layout's own WebView. loadDriveLink and loadBrowserUrl reuse it and
        // swap in their own clients.
        browserView = findViewById(R.id.browser);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, third-party cookies are allowed per WebView; earlier versions only
            // have the global cookie switch.
            CookieManager.getInstance().setAcceptThirdPartyCookies(browserView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        browserView.setWebChromeClient(new WebChromeClient());
        browserView.setWebViewClient(new WebViewClient());
        browserView.clearCache(true);
        browserView.clearHistory();
        browserView.getSettings().setJavaScriptEnabled(true);
        browserView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        browserView.getSettings().setDomStorageEnabled(true);
        browserView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Removes any favorite row whose id_old equals this title's alias.
        getContentResolver().delete(ProviderContracts.FavoriteEntry.CONTENT_URI, "id_old = ? ", new String[]{movieAlias});

        // Cached page script stored under script plus AppConfig.scriptKey; when no value is
        // stored, the current value stays.
        scriptSource = getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("script" + AppConfig.scriptKey, scriptSource);

        // Both dialogs go into static fields so that listener classes can show or dismiss them.
        adLoadingDialog = new ProgressDialog(this);
        progressDownload = new ProgressDialog(this);

        progressDownload.setIndeterminateDrawable(new FadingCircle());
        progressDownload.setCancelable(false);
        progressDownload.setCanceledOnTouchOutside(false);
        progressDownload.setMessage("Downloading New Version Android Webview ...");
        adLoadingDialog.setMessage("Loading ...");

        // Only when online are the refresh listener, bookmark state and detail loading set up;
        // offline, the screen just shows the no-connection view.
        if (NetworkUtils.isConnected(this)) {
            rltNoConnect.setVisibility(View.GONE);
            if (!Nabhujayai_HomeActivity_NK.isTv) {
                detailSwipeRefresh.setOnRefreshListener(new RefreshListener(this));
            }
            if (historyItem != null) {

                Cursor cursor = historyRepo.query(historyItem);
                // A successful moveToFirst already means at least one row, so any matching history
                // row marks the title bookmarked and shows the filled icon.
                if (cursor != null && cursor.moveToFirst() && cursor.getCount() != 0) {
                    isBookmarked = true;
                    bookmarkButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nabhujayai_ic_bookmark_white_24dp));
                } else {
                    isBookmarked = false;
                    bookmarkButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nabhujayai_ic_bookmark_border_white_24dp));
                }
                // The cursor is closed after either branch, before the click listener is attached.
                if (cursor != null) cursor.close();

                bookmarkButton.setOnClickListener(new BookmarkClickListener(this));
            }
            // Index 0 is handed on to DetailBinder.
            loadDetails(0);
        } else {
            rltNoConnect.setVisibility(View.VISIBLE);

            // Offline, adLoadingDialog is replaced by a spinner-style dialog with its own title
            // and message.
            adLoadingDialog = new ProgressDialog(this);
            adLoadingDialog.setMax(100);
            adLoadingDialog.setMessage("Video Ad Loading....");
            adLoadingDialog.setTitle("Please Watch Full Ad For Watch Movie");
            adLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

    }

    @Override
    public void onResume() {
        // Every resume sets isClosing, so addStream, loadSource and onStreamsFinished stay
        // inactive until another class clears it with setClosing.
        isClosing = true;
        if (!Nabhujayai_HomeActivity_NK.isTv) {
            // On phones, the pager asks its parents not to intercept touches, and focus moves to
            // the scroll view.
            contentPager.requestDisallowInterceptTouchEvent(true);
            scrollView.requestFocus();
        }
        super.onResume();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only records the reward in rewarded; the follow-up happens in onRewardedVideoAdClosed
        // after a delay.
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new Handler on the calling thread's looper runs RewardCloseListener after
        // adDelayMillis, which is 2500 ms unless changed.
        new Handler().postDelayed(new RewardCloseListener(this), adDelayMillis);

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed rewarded ad still lets the user go on: the dialog closes and nextIntent is
        // started.
        adLoadingDialog.dismiss();
        startNextActivity();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The ad is shown as soon as it loads, and the loading dialog is dismissed after that.
        rewardedVideoAd.show();
        adLoadingDialog.dismiss();
    }

    public static boolean setClosing(Nabhujayai_DetailNewsActivity_NK activity, boolean closing) {
        activity.isClosing=closing;return closing;
    }

    public static boolean setBookmarked(Nabhujayai_DetailNewsActivity_NK activity, boolean bookmarked) {
        activity.isBookmarked=bookmarked;return bookmarked;
    }

    public static boolean setMovieMode(Nabhujayai_DetailNewsActivity_NK activity, boolean showStream) {
        activity.isShowStream=showStream;return showStream;
    }

    public static String setSeasonNumber(Nabhujayai_DetailNewsActivity_NK activity, String seasonNumber) {
        activity.seasonKey=seasonNumber;return seasonNumber;
    }

    public static String setEpisodeNumber(Nabhujayai_DetailNewsActivity_NK activity, String episodeNumber) {
        activity.episodeKey=episodeNumber;return episodeNumber;
    }

    public static String setStreamUrl(Nabhujayai_DetailNewsActivity_NK activity, String url) {
        activity.streamUrl=url;return url;
    }

    public static String setScriptUrl(Nabhujayai_DetailNewsActivity_NK activity, String url) {
        activity.scriptUrl = url;return url;
    }

    public static String setLastStreamUrl(Nabhujayai_DetailNewsActivity_NK activity, String url) {
        activity.lastStreamUrl = url; return url;
    }

    public static String setLastUrl(Nabhujayai_DetailNewsActivity_NK activity, String url) {
        activity.lastUrl=url;return url;
    }

    public static void loadRewardedAd(Nabhujayai_DetailNewsActivity_NK activity) {
        // Fetches the shared rewarded-video instance, registers this activity for its callbacks
        // and starts loading; onRewardedVideoAdLoaded then shows the ad.
        activity.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity.getApplicationContext());
        activity.rewardedVideoAd.setRewardedVideoAdListener(activity);
        activity.rewardedVideoAd.loadAd(AppConfig.rewardedAdUnitId, new AdRequest.Builder().build());
    }

    public static void addStreamTo(Nabhujayai_DetailNewsActivity_NK activity, String url, String server, String name, String quality, int type) {
        // Static bridge that lets listener classes add a found stream through addStream.
        activity.addStream(url, server, name, quality, type);
    }

    public static String setDriveLink(Nabhujayai_DetailNewsActivity_NK activity, String link) {
        activity.driveLink=link;return link;
    }

    public static String setLastToken(Nabhujayai_DetailNewsActivity_NK activity, String token) {
        activity.lastToken=token;return token;
    }

    public static boolean setScriptLoaded(Nabhujayai_DetailNewsActivity_NK activity, boolean loaded) {
        activity.scriptLoaded=loaded;return loaded;
    }

    /**
     * Looks up every view the rest of the class uses, so it must run after setContentView. It also
     * creates and initialises the SlideController and tints the progress bar.
     */
    private void bindViews() {
        detailSwipeRefresh = findViewById(R.id.detail_swipe_refresh);
        posterImage = findViewById(R.id.poster);
        ivPosterBackground = findViewById(R.id.poster_background);
        // TV and phone share the viewPagerContent id but store it in different fields, detailPager
        // or the static contentPager. The other field stays unset, so setupTabs and
        // setupTabsWithInfo are each called only for their own layout.
        if (Nabhujayai_HomeActivity_NK.isTv)
            detailPager = findViewById(R.id.viewPagerContent);
        else
            contentPager = findViewById(R.id.viewPagerContent);

        tabLayout = findViewById(R.id.tablayout);
        scrollView = findViewById(R.id.scrollView);

        tvTitle = findViewById(R.id.tvTitle);

        rltNoConnect = findViewById(R.id.rltNoConnect);

        btnClose = findViewById(R.id.btnClose);

        slideView = findViewById(R.id.slideView2);
        // SlideController wraps the stream panel; onBackPressed and onStreamsFinished collapse it,
        // and addStream sets its listener.
        slideController = new SlideController(slideView);
        slideController.init();
        detailLayout = findViewById(R.id.detail_layout);
        btnClose2 = findViewById(R.id.btnclose2);
        bookmarkButton = findViewById(R.id.btnBookmark);
        progressBar = findViewById(R.id.determinateBar);


        AppBarLayout appBarLayout = findViewById(R.id.appbar);

        releaseDayText = findViewById(R.id.tvReleaseDay);
        durationText = findViewById(R.id.tvDuration);
        ratingText = findViewById(R.id.tvRating);

        tvDescription = findViewById(R.id.tvDescription);

        RelativeLayout rltIcon = findViewById(R.id.rltIcon);
        lnrStar = findViewById(R.id.lnrStar);
        lnrDirector = findViewById(R.id.lnrDirector);
        lnrGenres = findViewById(R.id.lnrGenres);

        tvQuality = findViewById(R.id.tvQuality);

        // tint the progress indicator; pre-Lollipop needs a wrapped drawable
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The wrapped copy is tinted with player_seekbar and then unwrapped back onto the bar.
            Drawable progressDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(progressDrawable, ContextCompat.getColor(getApplicationContext(), R.color.player_seekbar));
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(progressDrawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.player_seekbar), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setupTabs() {
        // TV tabs are Episode and More Like. MoreLikeFragment.loaded is static, so it is reset
        // first to let the new fragment load its list again.
        MoreLikeFragment.loaded = false;
        EpisodeFragment episodes = new EpisodeFragment();
        MoreLikeFragment more = new MoreLikeFragment();
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(episodes);
        pagerAdapter.titles.add("Episode");
        pagerAdapter.fragments.add(more);
        pagerAdapter.titles.add("More Like");
        detailPager.setAdapter(pagerAdapter);
        // A limit of 10 is more than the two pages, so both fragments stay alive while the user
        // switches tabs.
        detailPager.setOffscreenPageLimit(10);
        tabLayout.setupWithViewPager(detailPager);
        tabLayout.setOnTabSelectedListener(new DetailTabListener(this));

    }

    public void setupTabsWithInfo() {
        // Phone tabs add an INFORMATION page between the episode list and the similar titles. The
        // titles list must stay in the same order as the fragments list, because tabs take their
        // titles by position.
        MoreLikeFragment.loaded = false;
        EpisodeFragment episodes = new EpisodeFragment();
        DetailFragment info = new DetailFragment();
        MoreLikeFragment more = new MoreLikeFragment();
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(episodes);
        pagerAdapter.titles.add("EPISODE");
        pagerAdapter.fragments.add(info);
        pagerAdapter.titles.add("INFORMATION");
        pagerAdapter.fragments.add(more);
        pagerAdapter.titles.add("MORE LIKE");
        contentPager.setAdapter(pagerAdapter);
        contentPager.setOnTouchListener(new PagerTouchListener(this));
        tabLayout.setupWithViewPager(contentPager);
        // A limit of 3 keeps all three pages in memory, and the touch and page listeners pass
        // pager events on to the activity.
        contentPager.setOffscreenPageLimit(3);
        contentPager.addOnPageChangeListener(new PagerPageListener(this));
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

    }

    /**
     * Ends a stream search. Once isClosing is set it does nothing; otherwise it either marks
     * success or reports that nothing was found, and in both cases then tears down the hidden
     * WebViews.
     */
    public  void onStreamsFinished() {


        if (!isClosing) {
            // Success needs a stream URL longer than ten characters and no pages still pending.
            // For example, an empty lastStreamUrl with the counter at 0 falls through to the
            // empty-cursor check instead.
            if (lastStreamUrl != null && lastStreamUrl.length() > 10 && atomicInteger.intValue() < 1) {
                // Raising isClosing here makes later callbacks skip adding streams and skip this
                // method's work.
                isClosing = true;
                readyState = 1;
                progressBar.setIndeterminate(false);
                progressBar.setProgress(100);
            }else {
                // Only an empty cursor on the first outcome, with readyState still 0, collapses
                // the panel and shows the toast; when rows are already listed, nothing is shown.
                if (streamCursor.getCount()<1) {
                    if (readyState == 0) {
                        readyState = 1;
                        if (Nabhujayai_HomeActivity_NK.isTv) {

                            slideController.collapse();
                            showToast("This movie is not avaiable now.We will update it asap.");
                        } else {
                            slideController.collapse();
                            showToast("This movie is not avaiable now.We will update it asap.");
                        }
                    }
                }
            }
            clearWebViews();
        }

    }

    public final void startNextActivity() {

        // Does nothing while nextIntent is null.
        if (nextIntent != null) {
            startActivity(nextIntent);
        }

    }

    public static void loadDetailsFor(Nabhujayai_DetailNewsActivity_NK activity, int index) {
        activity.loadDetails(index);
    }

    public static int setLoadCount(Nabhujayai_DetailNewsActivity_NK activity, int count) {
        activity.loadCount=count;return count;
    }

    public static int setReadyState(Nabhujayai_DetailNewsActivity_NK activity, int state) {
        activity.readyState=state;return state;
    }

    public void clearWebViews() {
        // Each hidden WebView is destroyed and removed from detailLayout, after which the list and
        // requestedUrls are emptied; any exception is swallowed.
        try {
            if (hiddenWebViews != null && hiddenWebViews.size() > 0) {
                for (int i = 0; i < hiddenWebViews.size(); i++) {
                    hiddenWebViews.get(i).destroy();
                    detailLayout.removeView(hiddenWebViews.get(i));
                }
            }
            hiddenWebViews.clear();
            // Emptying requestedUrls lets loadSource open the same pages again in the next search.
            requestedUrls.clear();
        } catch (Exception e) {
        }
    }

    public static String setDescription(Nabhujayai_DetailNewsActivity_NK activity, String description) {
        activity.defaultPlot=description;return description;
    }

    public static JSONArray setWebScripts(Nabhujayai_DetailNewsActivity_NK activity, JSONArray array) {
        activity.webScripts=array;return array;
    }

    public void loadInterstitialAd() {
        // Creates a new interstitial on every call and gives AdListenerImpl the ad object together
        // with the activity.
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new AdListenerImpl(this, interstitialAd));
        interstitialAd.loadAd();
    }

    public static DbHelper setDbHelper(Nabhujayai_DetailNewsActivity_NK activity, DbHelper db) {
        activity.dbHelper=db;return db;
    }

    public void setupBannerAd() {
        // Puts a 50-dp-high banner into layout_ad_detail and starts loading it. The container and
        // banner are static, so a newer screen replaces these references.
        adContainer = findViewById(R.id.layout_ad_detail);
        bannerAd = new AdView(this.getApplicationContext(), AppConfig.bannerPlacementId,
                AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        bannerAd.setAdListener(new BannerAdSetup(this));
        AdsHelper.init(getApplicationContext());

    }

    public static MatrixCursor setStreamCursor(Nabhujayai_DetailNewsActivity_NK activity, MatrixCursor cursor) {
        activity.streamCursor=cursor;return cursor;
    }

    public static StreamAdapter setAdapter(Nabhujayai_DetailNewsActivity_NK activity, StreamAdapter adapter) {
        activity.adapter=adapter;return adapter;
    }

    /**
     * Picasso holds a Target only weakly, so the PosterTarget is stored as the image view's tag to
     * keep it alive until the load ends. The default movie drawable covers both loading and
     * failure, and any exception is ignored.
     */
    public void loadPosterBackground(String url) {
        try {
            PosterTarget target = new PosterTarget(this);
            ivPosterBackground.setTag(target);
            RequestCreator request = Picasso.get().load(url);
            request.placeholder(R.drawable.nabhujayai_default_movie);
            request.error(R.drawable.nabhujayai_default_movie);
            request.into(target);
        } catch (Exception e) {
        }
    }

    public static JSONArray setSourceWebList(Nabhujayai_DetailNewsActivity_NK activity, JSONArray array) {
        activity.sourceWebList=array;return array;
    }

    public void showToast(String message) {
        // Uses the application context, so the toast is not tied to this activity's window.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public static Runnable setPendingRunnable(Nabhujayai_DetailNewsActivity_NK activity, Runnable runnable) {
        activity.pendingRunnable = runnable;
        return runnable;
    }

    /**
     * Starts a stream search. It resets streamItems, fetches a Drive link when the detail JSON has
     * a non-empty data.did, and then opens every source page through loadSource. With no source
     * pages, or on any JSON error such as a missing did or unreadable detailJson, it calls
     * onStreamsFinished straight away.
     */
    public void loadStreams(int index) {
        // Only streamItems is replaced here; streamCursor keeps its earlier rows, and repeats are
        // checked against this search's list alone.
        streamItems = new ArrayList<>();
        try {
            String did = new JSONObject(detailJson).getJSONObject("data").getString("did");
            if (did.length() > 0) {
                loadDriveLink(did);
            }
            if (sourceWebList == null || sourceWebList.length() <= 0) {
                onStreamsFinished();
                return;
            }
            for (int i = 0; i < sourceWebList.length(); i++) {
                JSONObject source = sourceWebList.getJSONObject(i);
                // For example, an entry whose to value is longer than four characters switches the
                // script, while a later entry with an empty to reuses that same script.
                if (source.getString("to").length() > 4) {
                    epScript = source.getString("to");
                }
                String url = source.getString("url");
                // A page already asked for is not loaded again, so it is not counted again either.
                if (!requestedUrls.contains(url)) atomicInteger.incrementAndGet();
                // For example, three distinct URLs raise the counter by three, while a URL
                // repeated in the list raises it once and loadSource skips the repeat.
                loadSource(url, epScript, 0);
            }
        } catch (JSONException e) {
            onStreamsFinished();
            e.printStackTrace();
        }
    }

    /**
     * Lists a found link unless the search is closing. Duplicates are found by exact URL match
     * against streamItems, and a new link goes into both streamItems and streamCursor with the
     * current episodeKey. The adapter is refreshed and the panel listener replaced on every call,
     * even for a duplicate or when streamCursor is null.
     */
    public final void addStream(String url, String server, String name, String quality, int type) {
        isDuplicate = false;
        if (!isClosing) {
            if (streamCursor != null) {
                for (int i = 0; i < streamItems.size(); i++) {
                    if (url.equals(streamItems.get(i).url)) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    streamItems.add(new StreamItem(episodeKey, url, server, name, quality, type));
                    // Row values follow the cursor's column order, with the type boxed as an
                    // Integer.
                    streamCursor.addRow(new Object[]{episodeKey, url, server, name, quality, Integer.valueOf(type)});
                }
            }
            adapter.notifyDataSetChanged();
            if (!isClosing) {
                SlideController slideController = this.slideController;
                if (slideController != null) {
                    // Each call replaces the previous listener, so the panel holds one
                    // StreamAddedListener for this activity.
                    slideController.listener = new StreamAddedListener(this);
                }
            }
        }
    }

    /**
     * Appends the id to the Drive download address and loads it in browserView with a fixed mobile
     * user agent, and DriveWebViewClient handles what comes back. The user agent stays on
     * browserView for any later load.
     */
    public final void loadDriveLink(String id) {
        String downloadUrl = "https://drive.google.com/uc?export=download&id=" + id;
        browserView.getSettings()
                .setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
        browserView.setWebViewClient(new DriveWebViewClient(this, downloadUrl));
        browserView.loadUrl(downloadUrl);
    }

    public static void loadBrowserUrl(Nabhujayai_DetailNewsActivity_NK activity, String url, int i) {
        // Loads a URL in browserView with a WebViewListener client, replacing whatever client
        // loadDriveLink set.
        activity.browserView.setWebViewClient(new WebViewListener(activity));
        activity.browserView.loadUrl(url);
    }

    /**
     * Opens one source page only once. YouTube URLs are resolved directly with the extractor; any
     * other URL gets a configured invisible WebView whose client and injected interface collect
     * the links. A URL already in requestedUrls returns at once without touching the counter.
     */
    public void loadSource(String url, String script, int index) {
        if (!requestedUrls.contains(url)) {
            requestedUrls.add(url);
            // Any URL that contains youtube anywhere takes the extractor path.
            boolean isYoutube = url.contains("youtube");
            int i = 0;
            if (isYoutube) {
                // resolve YouTube links directly through the extractor
                try {
                    YouTubeExtractor extractor = new YouTubeExtractor.Builder().build();
                    // The id is everything after watch?v=; for example, a URL ending in
                    // watch?v=abc123 gives abc123, and any query parameters after it stay in the
                    // id. Without the marker, indexOf gives -1 and the text from index 7 on is
                    // used.
                    String videoId = url.substring(url.indexOf("watch?v=") + 8);
                    // blockingGet waits on the calling thread until extraction succeeds or fails.
                    YouTubeExtraction extraction = extractor.extract(videoId).blockingGet();
                    for (; i < extraction.streams.size(); i++) {
                        String quality = extraction.streams.get(i).resolution.toString();
                        // Only 360, 480, 720 and 1080 resolutions are kept. Each is added with
                        // server 0, an empty name and type 5, and lastStreamUrl ends up as the
                        // last one kept.
                        if (quality.contains("360") || quality.contains("480") || quality.contains("720") || quality.contains("1080")) {
                            lastStreamUrl = extraction.streams.get(i).url;
                            addStream(extraction.streams.get(i).url, "0", "", extraction.streams.get(i).resolution.toString(), 5);
                        }
                    }
                    // Both the success and failure paths release this page from the counter, and
                    // they finish the search when it was the last page pending.
                    atomicInteger.decrementAndGet();
                    if (atomicInteger.intValue() < 1) {
                        onStreamsFinished();
                    }
                    return;
                } catch (Exception e) {
                    atomicInteger.decrementAndGet();
                    if (atomicInteger.intValue() < 1) {
                        onStreamsFinished();
                    }
                    return;
                }
            }
            // pick the page script, user agent and allowed hosts for this domain
            try {
                String host = new URL(url).getHost();
                // An entry whose domain text contains the host wins and stops the loop. A wildcard
                // entry sets its values but lets the loop continue, so a later exact match still
                // overrides it. With no match, the values from the previous page or the defaults
                // stay.
                for (int j = 0; j < webScripts.length(); j++) {
                    JSONObject webScript = webScripts.getJSONObject(j);
                    String domain = webScript.getString("domain");
                    if (domain.contains(host)) {
                        scriptSource = webScript.getString("js");
                        userAgent = webScript.getString("useragent");
                        allowList = webScript.getJSONArray("allows");
                        break;
                    } else if (domain.contains("*")) {
                        allowList = webScript.getJSONArray("allows");
                        scriptSource = webScript.getString("js");
                        userAgent = webScript.getString("useragent");
                    }
                }
                // A non-empty allow list also admits the page's own host, and since allowList is
                // shared, hosts accumulate over calls. A null allowList or a malformed URL lands
                // in the catch, and the page still loads with whatever settings remain.
                if (allowList.length() > 0) {
                    allowList.put(host);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No WebView is created once the search is closing, but the URL stays in
            // requestedUrls.
            if (!isClosing) {
                WebView view = new WebView(this);
                hiddenWebViews.add(view);
                view.getSettings().setUserAgentString(userAgent);
                // The view is attached to detailLayout but INVISIBLE, so it lays out and runs
                // scripts without being seen.
                detailLayout.addView(view);
                view.setVisibility(View.INVISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
                } else {
                    CookieManager.getInstance().setAcceptCookie(true);
                }
                view.setWebChromeClient(new WebChromeListener(this));
                view.clearCache(true);
                view.clearHistory();
                view.getSettings().setJavaScriptEnabled(true);
                view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                view.getSettings().setSupportMultipleWindows(false);
                view.getSettings().setDomStorageEnabled(true);
                view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                // Page script reports back through window.jsinterface, which maps to
                // JsInterface.getSomeString.
                view.addJavascriptInterface(new JsInterface(), "jsinterface");
                // File access is off while content access stays on; from Lollipop, mixed content
                // runs in compatibility mode, so https pages may load some http resources.
                view.getSettings().setAllowFileAccessFromFileURLs(false);
                view.getSettings().setAllowUniversalAccessFromFileURLs(false);
                view.getSettings().setAllowFileAccess(false);
                view.getSettings().setAllowContentAccess(true);
                view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WebSettings settings = view.getSettings();
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                view.setWebViewClient(new SourceWebViewClient(this));
                try {
                    // Exceptions from loadUrl are swallowed.
                    view.loadUrl(url);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Removes this alias's cached stream and episode rows from the content provider, then runs
     * StreamLoader for historyItem with a DetailBinder that carries index. The deletes finish on
     * the calling thread before the task starts.
     */
    public final void loadDetails(int index) {
        getContentResolver().delete(ProviderContracts.StreamEntry.CONTENT_URI, "movie_id = ? ", new String[]{movieAlias});
        getContentResolver().delete(ProviderContracts.EpisodeEntry.CONTENT_URI.buildUpon().build(), "movie_id = ? ", new String[]{movieAlias});
        StreamLoader loader = new StreamLoader(this);
        loader.callback = new DetailBinder(this, index);
        loader.execute(new HistoryItem[]{historyItem});
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    // receives the result of the injected page script
    public final class JsInterface {
        public Nabhujayai_DetailNewsActivity_NK getActivity() {
            return Nabhujayai_DetailNewsActivity_NK.this;
        }

        /**
         * Runs on a WebView background thread, so the result is handed to ScriptRunnable on the UI
         * thread. scriptLoaded is set even when the result is then dropped because the search is
         * closing.
         */
        @JavascriptInterface
        public void getSomeString(String result) {
            Nabhujayai_DetailNewsActivity_NK.setScriptLoaded(Nabhujayai_DetailNewsActivity_NK.this, true);
            if (!Nabhujayai_DetailNewsActivity_NK.isClosing(Nabhujayai_DetailNewsActivity_NK.this)) {
                Nabhujayai_DetailNewsActivity_NK.this.runOnUiThread(new ScriptRunnable(this, result));
            }
        }
    }

    /**
     * Fetches stream data for one episode. doInBackground only queues an asynchronous API call,
     * StreamRequestCallback receives the reply, and handleResponseFor lets that callback reach
     * handleResponse.
     */
    public class StreamTask extends AsyncTask {
        public StreamTask(Context context) {}

        public Nabhujayai_DetailNewsActivity_NK getActivity() {
            return Nabhujayai_DetailNewsActivity_NK.this;
        }

        public static void handleResponseFor(StreamTask task, JSONObject object) throws JSONException {
            task.handleResponse(object);
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Params must be a String array with at least three entries. Only the third, the
            // episode id, is sent, under the EpicodeID key of the shared ApiParams.
            String[] args = (String[]) params;
            ApiService service = c.t.a.ApiClient.retrofit().create(ApiService.class);
            ApiParams.put("EpicodeID", args[2]);
            // enqueue returns immediately, so doInBackground returns null before any reply arrives
            // and onPostExecute has nothing to do.
            service.getStreams(ApiParams.getParams()).enqueue(new StreamRequestCallback(this));
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
        }

        /**
         * Stores sourceWebList and webscript from data, then starts the page search, resolves the
         * last direct stream, or both. A missing key or any other exception ends the search
         * through onStreamsFinished.
         */
        public final void handleResponse(JSONObject object) throws JSONException {
            try {
                JSONObject data = object.getJSONObject("data");
                JSONArray streamList = data.getJSONArray("streamList");
                Nabhujayai_DetailNewsActivity_NK.setSourceWebList(Nabhujayai_DetailNewsActivity_NK.this,
                        data.getJSONArray("sourceWebList"));
                Nabhujayai_DetailNewsActivity_NK.setWebScripts(Nabhujayai_DetailNewsActivity_NK.this,
                        data.getJSONArray("webscript"));
                // Without source pages the search ends as soon as it starts: with a direct stream it
                // now ends once that stream is resolved and listed (ResolveCallback), not before.
                if (streamList.length() == 0 || Nabhujayai_DetailNewsActivity_NK.this.sourceWebList.length() > 0) {
                    // For example, no direct streams and two source pages: loadStreams opens both.
                    // One direct stream and no pages: loadStreams is skipped and only the resolve
                    // below runs.
                    Nabhujayai_DetailNewsActivity_NK.this.loadStreams(1);
                }
                if (streamList.length() > 0) {
                    // Only the last entry's streamUrl is used, for example index 2 of three
                    // entries; it becomes lastStreamUrl before it is resolved.
                    Nabhujayai_DetailNewsActivity_NK.setLastStreamUrl(Nabhujayai_DetailNewsActivity_NK.this,
                            streamList.getJSONObject(streamList.length() - 1).getString("streamUrl"));
                    AsyncTask<String, Void, String> task = new ListUtils.ResolveTask(new ResolveCallback(this));
                    String[] urls = {Nabhujayai_DetailNewsActivity_NK.getLastStreamUrl(Nabhujayai_DetailNewsActivity_NK.this)};
                    // The resolve runs on the thread pool, so it does not wait behind other serial
                    // AsyncTasks, and ResolveCallback gets its result.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Nabhujayai_DetailNewsActivity_NK.this.onStreamsFinished();
            }
        }
    }
}
