/*
 * Only onError acts. The fallback AdView is stored in activity.googleAdView and gets no listener
 * of its own, so its failure ends the chain.
 */
package app.details.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DownloadActivity_NK;

import app.config.AppConfig;
import app.lib.ads.helper.AdHelper;

/**
 * Runs when the downloads screen's banner fails: it loads a Google banner into layout_ad instead.
 */
public class DownloadAdListener implements AdListener {
    public final Nabhujayai_DownloadActivity_NK activity;

    public DownloadAdListener(Nabhujayai_DownloadActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The AdView is built with the application context, not the activity.
        activity.googleAdView = new AdView(activity.getApplicationContext());
        activity.googleAdView.setAdUnitId(AppConfig.adUnitId);
        activity.googleAdView.setAdSize(AdSize.SMART_BANNER);
        // Uses the static adLayout as the container, which the activity must have set beforehand;
        // it is not looked up here.
        activity.googleAdView.loadAd(AdHelper.buildRequest(Nabhujayai_DownloadActivity_NK.adLayout, activity.googleAdView, "B3EEABB8EE11C2BE770B684D95219ECB"));
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
