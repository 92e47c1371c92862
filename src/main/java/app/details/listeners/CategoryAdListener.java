/*
 * Only onError acts. The fallback view is kept in activity.googleAdView and its container in the
 * static adLayout, where CategoryAdViewListener can reach them through this object.
 */
package app.details.listeners;


import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;
import com.syladex.hdmovieforwatch.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.lib.ads.helper.AdHelper;
import app.config.AppConfig;

/**
 * Runs when the category screen's first banner fails: it loads a smart-size AdView banner into
 * layout_ad instead.
 */
public class CategoryAdListener implements AdListener {
    public final Nabhujayai_CategoryActivity_NK activity;

    public CategoryAdListener(Nabhujayai_CategoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The container is looked up on failure and kept statically for the later stages.
        Nabhujayai_CategoryActivity_NK.adLayout = this.activity.findViewById(R.id.layout_ad);
        // The AdView is built with the application context, not the activity.
        this.activity.googleAdView = new AdView(this.activity.getApplicationContext());
        this.activity.googleAdView.setAdUnitId(AppConfig.adUnitId);
        this.activity.googleAdView.setAdSize(AdSize.SMART_BANNER);
        // buildRequest is given the container, the view and an id string, and returns the request
        // passed to loadAd.
        AdRequest request = AdHelper.buildRequest(Nabhujayai_CategoryActivity_NK.adLayout, this.activity.googleAdView, "B3EEABB8EE11C2BE770B684D95219ECB");
        // A failure of this banner is passed on to CategoryAdViewListener.
        this.activity.googleAdView.setAdListener(new CategoryAdViewListener(this));
        // Loading starts only after the listener is attached.
        this.activity.googleAdView.loadAd(request);
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
