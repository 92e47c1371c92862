/*
 * Only onError acts. The fallback banner is kept in activity.adMobAdView and its container in the
 * static adLayout, so BannerAdListener can reach both through this object.
 */
package app.details.listeners;


import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;
import com.syladex.hdmovieforwatch.R;

import app.config.AppConfig;
import app.lib.ads.helper.AdHelper;

/**
 * Detail banner: when the Audience Network banner fails, a smart-size AdView banner goes into
 * layout_ad, whose own failure BannerAdListener handles.
 */
public class BannerAdSetup implements AdListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;

    public BannerAdSetup(Nabhujayai_DetailNewsActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The container is looked up only when the first banner fails, and is then kept statically
        // for the next stage.
        Nabhujayai_DetailNewsActivity_NK.adLayout = activity.findViewById(R.id.layout_ad);
        // The AdView gets the application context, not the activity.
        activity.adMobAdView = new AdView(activity.getApplicationContext());
        activity.adMobAdView.setAdUnitId(AppConfig.adUnitId);
        activity.adMobAdView.setAdSize(AdSize.SMART_BANNER);
        // AdHelper.buildRequest receives the container, the new view and an id string, and returns
        // the request that loadAd uses below.
        AdRequest request = AdHelper.buildRequest(Nabhujayai_DetailNewsActivity_NK.adLayout, activity.adMobAdView, "B3EEABB8EE11C2BE770B684D95219ECB");
        // The listener is attached before loadAd so that no failure of this load is missed.
        activity.adMobAdView.setAdListener(new BannerAdListener(this));
        activity.adMobAdView.loadAd(request);
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
