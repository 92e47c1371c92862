/*
 * Robolectric tests that drive the detail screen the way a user reaches it. A tap on the home
 * screen, or on the screen's own More like list, yields an Intent, and that Intent builds the
 * activity. TestServer is started before each test and answers the screen's requests;
 * TestServer.await polls a condition and tells whether it came true. Assertions read the
 * activity's public fields and the fragments' static views directly. Field a always holds the
 * screen built last, and click and the tests rely on that.
 */
package com.syladex.hdmovieforwatch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.ads.banner.Banner;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.adapters.MovieRowAdapter;
import app.config.AppConfig;
import app.details.listeners.ConfirmLinkCallback;
import app.details.listeners.DetailBinder;
import app.details.listeners.DriveWebViewClient;
import app.models.MovieItem;
import app.movies.core.ui.fragment.DetailFragment;
import app.movies.core.ui.fragment.EpisodeFragment;
import app.movies.core.ui.fragment.MoreLikeFragment;
import app.utils.ListUtils;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Detail screen from a list tap: details, tabs, stream search, play counter, bookmark, chips, close/back, banner. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Set by show; click reads the activities started from it, so it is only used after a screen
     * is open.
     */
    Nabhujayai_DetailNewsActivity_NK a;

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    /** Taps the title in the home screen's first row and shows the detail screen it opens. */
    Nabhujayai_DetailNewsActivity_NK open(String alias) throws Exception {
        Nabhujayai_HomeActivity_NK home = HomeTest.home();
        // The loop below stops at the first matching alias; an alias missing from the row ends in
        // IndexOutOfBoundsException from get.
        int i = 0;
        while (!home.firstRowAdapter.items.get(i).alias.equals(alias)) i++;
        return show(tap(home, home.firstRowList, i));
    }

    Nabhujayai_DetailNewsActivity_NK show(Intent intent) throws Exception {
        a = Robolectric.buildActivity(Nabhujayai_DetailNewsActivity_NK.class, intent).setup().get();
        // Waits until episodeAdapter is non-null, which the tests take as the detail having been
        // loaded and bound.
        assertTrue(TestServer.await(() -> a.episodeAdapter != null));
        return a;
    }

    static Intent tap(Activity screen, RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // The RecyclerView binds the row only after scrolling to it, so the holder is awaited
        // before the click.
        assertTrue(TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity takes the Intent off the queue and gives null when the click
        // started nothing, which the fourth play below relies on.
        return shadowOf(screen).getNextStartedActivity();
    }

    Intent click(View view) {
        view.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void phoneDetailsTabsStoresChipsBookmarkRotationBanner() throws Exception {
        open("the-long-orbit");
        // The no-connection layout stays hidden because the test server answered.
        assertEquals(View.GONE, a.rltNoConnect.getVisibility());
        assertEquals("The Long Orbit", text(a.tvTitle));
        // The fragment views are static, so they show the screen built last.
        assertEquals("iMDB Rating: 8.1", text(DetailFragment.ratingText));
        assertEquals("Duration: 2h 14m", text(DetailFragment.durationText));
        assertEquals("Release Day: 2021-03-12", text(DetailFragment.releaseDayText));
        assertEquals("HD | CC", text(DetailFragment.qualityText));
        assertTrue(text(DetailFragment.descriptionText).startsWith("A repair crew"));
        // The phone layout has three tabs with INFORMATION second; the TV test below expects only
        // two.
        assertEquals(3, a.tabLayout.getTabCount());
        assertEquals("INFORMATION", a.tabLayout.getTabAt(1).getText());
        a.tabLayout.getTabAt(2).select();
        assertEquals(2, a.contentPager.getCurrentItem());
        assertEquals(1, EpisodeFragment.episodeList.getAdapter().getItemCount());
        assertEquals(6, MoreLikeFragment.moreList.getAdapter().getItemCount());
        // Opening the title wrote one history row keyed by its id and one recent row, found here
        // by its title.
        assertEquals(1, a.historyRepo.getReadableDatabase().query("history", null, "id = 'the-long-orbit'", null, null, null, null).getCount());
        assertEquals(1, a.detailHelper.dbHelper.getReadableDatabase().query("recent", null, "title = 'The Long Orbit'", null, null, null, null).getCount());

        // chips: genre and keyword (director) to the category list, star to the star list
        Intent genre = click(DetailFragment.genreLayout.getChildAt(0));
        assertEquals(Nabhujayai_CategoryActivity_NK.class.getName(), genre.getComponent().getClassName());
        assertEquals("Sci-Fi", genre.getStringExtra("keyword"));
        assertEquals("Nina Holt", click(DetailFragment.keywordLayout.getChildAt(0)).getStringExtra("keyword"));
        Intent star = click(DetailFragment.starLayout.getChildAt(0));
        assertEquals(Nabhujayai_StarCategoryActivity_NK.class.getName(), star.getComponent().getClassName());
        // The star keyword is the name lower-cased with + for the space, so "Ava Stone" becomes
        // ava+stone, while title keeps the name as shown.
        assertEquals("ava+stone", star.getStringExtra("keyword"));
        assertEquals("Ava Stone", star.getStringExtra("title"));

        // bookmark toggles icon and store
        assertEquals(R.drawable.nabhujayai_ic_bookmark_border_white_24dp, shadowOf(a.bookmarkButton.getDrawable()).getCreatedFromResId());
        // The first click stores a bookmark row and swaps to the filled icon; the second removes
        // the row and restores the outline icon.
        a.bookmarkButton.performClick();
        assertEquals(R.drawable.nabhujayai_ic_bookmark_white_24dp, shadowOf(a.bookmarkButton.getDrawable()).getCreatedFromResId());
        assertEquals(1, a.historyRepo.query(a.historyItem).getCount());
        a.bookmarkButton.performClick();
        assertEquals(R.drawable.nabhujayai_ic_bookmark_border_white_24dp, shadowOf(a.bookmarkButton.getDrawable()).getCreatedFromResId());
        assertEquals(0, a.historyRepo.query(a.historyItem).getCount());

        // poster: 1.5 times its width in portrait, 240 dp wide after turning to landscape
        assertEquals((int) (a.posterImage.getMeasuredWidth() * 1.5), a.posterImage.getLayoutParams().height);
        Configuration landscape = new Configuration(a.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        a.onConfigurationChanged(landscape);
        // The float from dpToPx is cut to int before the 1.5 factor is applied, so the expected
        // height is (int)(width * 1.5).
        int width = (int) ListUtils.dpToPx(a, 240);
        assertEquals(width, a.posterImage.getLayoutParams().width);
        assertEquals((int) (width * 1.5), a.posterImage.getLayoutParams().height);

        // the Audience Network banner fails here, then the AdView fallback, then the StartApp banner shows
        ViewGroup adLayout = a.findViewById(R.id.layout_ad);
        // The ad layout reaches two children only after the earlier banners have failed, and the
        // second child must be the Banner.
        assertTrue(TestServer.await(() -> adLayout.getChildCount() == 2));
        assertTrue(adLayout.getChildAt(1) instanceof Banner);

        // the rating rule and empty fields, bound as the loader binds
        MovieItem item = new MovieItem("X", "x", "", "", " ", "", "", "false", "10.0", "", "false", "", "", "", "SD", "", "1", "", "", "");
        new DetailBinder(a, 0).bindDetails(item, null);
        // "10.0" shows as 10, while "8.1" above kept its decimal.
        assertEquals("iMDB Rating: 10", text(DetailFragment.ratingText));
        // With subtitle "false" the quality ends in a bare space and has no CC part, unlike "HD |
        // CC" above.
        assertEquals("SD ", text(DetailFragment.qualityText));
        // A blank description counts as empty, and an empty director or star hides its chip row.
        for (View v : new View[]{DetailFragment.durationText, DetailFragment.releaseDayText, DetailFragment.descriptionText, DetailFragment.keywordLayout, DetailFragment.starLayout}) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "television")
    public void tvDetailsNoStreamsAndBack() throws Exception {
        // Called before open, so it applies to every request this screen makes.
        TestServer.useTv();
        open("code-nine");
        assertTrue(Nabhujayai_HomeActivity_NK.isTv);
        assertEquals("iMDB Rating: 7.8", text(a.ratingText));
        assertEquals(2, a.lnrStar.getChildCount());
        assertEquals(2, a.tabLayout.getTabCount());
        assertEquals("More Like", a.tabLayout.getTabAt(1).getText());
        // On TV the content sits to the right of the side menu, hence a positive left margin.
        assertTrue(((FrameLayout.LayoutParams) a.linearLayout.getLayoutParams()).leftMargin > 0);
        assertFalse(Nabhujayai_DetailNewsActivity_NK.isShowStream(a));

        // the fourth episode has no stream: the panel opens, then closes with the toast
        tap(a, EpisodeFragment.episodeList, 3);
        // The panel opens at once and puts focus on its close button before the search has any
        // answer.
        assertEquals(View.VISIBLE, a.slideView.getVisibility());
        assertTrue(a.btnClose2.isFocused());
        // When the search ends with nothing, the panel hides by itself and leaves the toast.
        assertTrue(TestServer.await(() -> a.slideView.getVisibility() == View.GONE));
        assertEquals("This movie is not avaiable now.We will update it asap.", ShadowToast.getTextOfLatestToast());

        a.onBackPressed();
        // The first back only moves focus to the top close button; the screen finishes on the
        // second.
        assertTrue(a.btnClose.isFocused());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineShowsNoConnection() throws Exception {
        // With no active network, the screen is expected to skip the detail request.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Nabhujayai_DetailNewsActivity_NK.class)
                .putExtra("alias", "the-long-orbit").putExtra("title", "The Long Orbit");
        a = Robolectric.buildActivity(Nabhujayai_DetailNewsActivity_NK.class, intent).setup().get();
        // detailJson stays empty for the whole wait, so await returns false.
        assertFalse(TestServer.await(() -> a.detailJson.length() > 0));
        assertEquals(View.VISIBLE, a.rltNoConnect.getVisibility());
        assertNull(a.episodeAdapter);
    }

    /** Opens the show whose second episode has a source page, from the first title's "More like" tab. */
    void openHarborLights() throws Exception {
        open("the-long-orbit");
        // The More like list is searched by alias in its adapter's items, not on screen.
        int i = 0;
        while (!((MovieRowAdapter) MoreLikeFragment.moreList.getAdapter()).items.get(i).alias.equals("harbor-lights")) i++;
        // Selecting the More like tab lays out its list, and tap needs that to find the row's
        // holder.
        a.tabLayout.getTabAt(2).select();
        // tap reads the Intent from the first screen, then show replaces a with the screen it
        // opens.
        show(tap(a, MoreLikeFragment.moreList, i));
        assertEquals("Harbor Lights", text(a.tvTitle));
    }

    @Test
    public void streamsFromListAndSourcePageAndBackWithPanelOpen() throws Exception {
        openHarborLights();

        tap(a, EpisodeFragment.episodeList, 1);
        assertEquals(View.VISIBLE, a.slideView.getVisibility());
        // Indeterminate means the search is still running; it turns to 100 once every page has
        // reported.
        assertTrue(a.progressBar.isIndeterminate());
        // One WebView loads the source page, while the direct address from the list already makes
        // one stream row.
        assertTrue(TestServer.await(() -> a.hiddenWebViews.size() == 1 && a.streamCursor.getCount() == 1));
        String direct = AppConfig.serverUrl + "media/sample.mp4?ep=harbor-lights-1-2";
        assertEquals(direct, a.streamItems.get(0).url);
        WebView page = a.hiddenWebViews.get(0);
        assertEquals(AppConfig.serverUrl + "media/player.html", shadowOf(page).getLastLoadedUrl());

        // the page's script reports through the bridge as a page would; known addresses are skipped
        String file = AppConfig.serverUrl + "media/sample.mp4";
        ((Nabhujayai_DetailNewsActivity_NK.JsInterface) shadowOf(page).getJavascriptInterface("jsinterface")).getSomeString(
                "[{\"file\":\"" + direct + "\",\"label\":\"720p\"},{\"file\":\"" + file + "\",\"label\":\"720p\"},{\"file\":\"" + file + "\",\"label\":\"480p\"}]");
        // Of the three reported files only the second is new: the first repeats the list's direct
        // address and the third repeats the second's file under another label, so the count goes
        // from 1 to 2.
        assertEquals(2, a.streamCursor.getCount());
        assertEquals(file, a.streamItems.get(1).url);
        // That was the only page's report, so the search ends: the bar leaves indeterminate mode
        // and reaches 100.
        assertFalse(a.progressBar.isIndeterminate());
        assertEquals(100, a.progressBar.getProgress());
        assertTrue(TestServer.await(() -> a.recyclerView.getChildCount() == 2));
        // A row found through a page shows its origin and label, "Web - 720p".
        assertEquals("Web - 720p", text(a.recyclerView.getChildAt(1)));

        // back while a search is under way closes the panel and its pages; the next back leaves
        tap(a, EpisodeFragment.episodeList, 1);
        // Picking the episode again starts a new search: the rows are back to the one direct
        // address and a fresh page is loading.
        assertTrue(TestServer.await(() -> a.hiddenWebViews.size() == 1 && a.streamCursor.getCount() == 1));
        page = a.hiddenWebViews.get(0);
        // The page is attached to detailLayout while it works.
        assertEquals(a.detailLayout, page.getParent());
        a.onBackPressed();
        assertEquals(View.GONE, a.slideView.getVisibility());
        // Closing the panel with back also detaches the page from its parent, and the screen stays
        // open.
        assertNull(page.getParent());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void laterPickWithSilentPageStillEndsItsSearch() throws Exception {
        openHarborLights();
        // the third episode lists its page twice: the page loads once and its report ends the search
        tap(a, EpisodeFragment.episodeList, 2);
        assertTrue(TestServer.await(() -> a.hiddenWebViews.size() == 1));
        ((Nabhujayai_DetailNewsActivity_NK.JsInterface) shadowOf(a.hiddenWebViews.get(0)).getJavascriptInterface("jsinterface")).getSomeString("[]");
        // An empty report still counts as the page's answer and ends the search.
        assertFalse(a.progressBar.isIndeterminate());
        // The panel is closed so that the next pick starts from a hidden panel.
        a.btnClose2.performClick();

        // the second pick's page loads and never reports: 30 s later it counts as done and the search ends
        tap(a, EpisodeFragment.episodeList, 1);
        assertTrue(TestServer.await(() -> a.hiddenWebViews.size() == 1 && a.streamCursor.getCount() == 1));
        WebView page = a.hiddenWebViews.get(0);
        // Loading has finished without a report, so the search must still be running.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(a.progressBar.isIndeterminate());
        // Moving the main looper's clock 31 s forward lets the page's delayed timeout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(a.progressBar.isIndeterminate());
        assertEquals(100, a.progressBar.getProgress());
    }

    @Test
    public void youtubeSourceListsTheExtractorsQualities() throws Exception {
        open("paper-tigers");
        tap(a, EpisodeFragment.episodeList, 0);
        // Two rows appear once the extracted streams are listed.
        assertTrue(TestServer.await(() -> a.recyclerView.getChildCount() == 2));
        // the 240p format is left out; the search ends with the extracted streams
        String video = AppConfig.serverUrl + "media/sample.mp4?yt=PaperTig3rs&q=";
        // Rows keep the extractor's order, 720 before 360, with the quality as the q value.
        assertEquals(video + "720", a.streamItems.get(0).url);
        assertEquals(video + "360", a.streamItems.get(1).url);
        assertEquals("720p", text(a.recyclerView.getChildAt(0)));
        assertEquals("360p", text(a.recyclerView.getChildAt(1)));
        assertEquals(100, a.progressBar.getProgress());
    }

    @Test
    public void playCounterDriveLinkAndCloseButtons() throws Exception {
        open("the-long-orbit");
        tap(a, EpisodeFragment.episodeList, 0);
        assertTrue(TestServer.await(() -> a.recyclerView.getChildCount() == 1));
        // The counter is reset so the three plays below count from zero.
        AppConfig.adClickCount = 0;
        for (int n = 0; n < 3; n++) {
            // Each tap on the stream row goes straight to the player with the stream URL, the
            // title id, the imdb id and isMovie set to true.
            Intent player = tap(a, a.recyclerView, 0);
            assertEquals(Nabhujayai_VideoPlayerActivity_NK.class.getName(), player.getComponent().getClassName());
            assertEquals(AppConfig.serverUrl + "media/sample.mp4?q=360", player.getStringExtra("streaming"));
            assertEquals("the-long-orbit", player.getStringExtra("movie_id"));
            assertEquals("tt9000001", player.getStringExtra("imdbid"));
            assertTrue(player.getBooleanExtra("isMovie", false));
        }
        // the fourth play waits for the interstitial; its failure goes on to the player
        assertNull(tap(a, a.recyclerView, 0));
        assertTrue(Nabhujayai_DetailNewsActivity_NK.adLoadingDialog.isShowing());
        // After the interstitial fails, the player is started and the dialog is dismissed.
        assertTrue(TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertFalse(Nabhujayai_DetailNewsActivity_NK.adLoadingDialog.isShowing());

        // Drive: the last confirm token of the warning page is added to the download address
        String url = "https://drive.google.com/uc?export=download&id=D1";
        // Of the tokens x1 and Ab9 in the page, Ab9 is appended, and the resulting address is
        // loaded in browserView.
        new ConfirmLinkCallback(new DriveWebViewClient(a, url)).onReceiveValue("<a href=\"/uc?confirm=x1&amp;id=D1\">movie.mp4</a><a href=\"/uc?confirm=Ab9&amp;id=D1\">");
        assertEquals(url + "&confirm=Ab9", shadowOf(a.browserView).getLastLoadedUrl());

        // The panel's close button hides the streams panel, and the top close button finishes the
        // screen.
        a.btnClose2.performClick();
        assertEquals(View.GONE, a.slideView.getVisibility());
        a.btnClose.performClick();
        assertTrue(a.isFinishing());
    }
}
