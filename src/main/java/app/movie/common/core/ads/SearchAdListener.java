/*
 * Provides the fallback banner for Jayantyai_SearchAct_JK: when its first banner errors, a new
 * SMART_BANNER AdView built on the application context is stored on the activity. That view is
 * then loaded with the request AdHelper.buildRequest makes from the static container field and the
 * view. The success, click and impression callbacks need no action.
 */
package app.movie.common.core.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syladex.hdmovieforwatch.Jayantyai_MVLove_JK.Jayantyai_Somework_JK.Jayantyai_SearchAct_JK;
import com.syladex.hdmovieforwatch.R;

import app.config.AppConfig;
import app.lib.ads.helper.AdHelper;

/**
 * Runs when the first banner fails: it loads a smart-size AdView banner into the ad container
 * instead.
 */
public class SearchAdListener implements AdListener {
    public final Jayantyai_SearchAct_JK activity;

    public SearchAdListener(Jayantyai_SearchAct_JK activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Jayantyai_SearchAct_JK.adPlaceholderLayout = this.activity.findViewById(R.id.adView);
        this.activity.adMobView = new AdView(this.activity.getApplicationContext());
        // The unit id and size come first because an AdView will not load until both are set.
        this.activity.adMobView.setAdUnitId(AppConfig.adUnitId);
        this.activity.adMobView.setAdSize(AdSize.SMART_BANNER);
        this.activity.adMobView.loadAd(AdHelper.buildRequest(Jayantyai_SearchAct_JK.adPlaceholderLayout, this.activity.adMobView, null));
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
