/*
 * Falls back to an AdView banner when the star category screen's first ad fails. onError finds the
 * layout_ad container, stores it in the activity's static adLayout, builds a smart-banner AdView
 * with the configured unit id, and loads a request built by AdHelper. The other callbacks do
 * nothing.
 */
package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;
import com.syladex.hdmovieforwatch.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.lib.ads.helper.AdHelper;
import app.config.AppConfig;

public class StarCategoryAdListener implements AdListener {
    public final Nabhujayai_StarCategoryActivity_NK activity;

    public StarCategoryAdListener(Nabhujayai_StarCategoryActivity_NK activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // adLayout is a static field, so it is shared by every instance of the activity and holds
        // the container from the latest error.
        Nabhujayai_StarCategoryActivity_NK.adLayout = this.activity.findViewById(R.id.layout_ad);
        this.activity.adView = new AdView(this.activity.getApplicationContext());
        this.activity.adView.setAdUnitId(AppConfig.adUnitId);
        this.activity.adView.setAdSize(AdSize.SMART_BANNER);
        // The request is built from the container, the new view and the given string, and it is
        // loaded only after the listener below is attached.
        AdRequest request = AdHelper.buildRequest(Nabhujayai_StarCategoryActivity_NK.adLayout, this.activity.adView, "B3EEABB8EE11C2BE770B684D95219ECB");
        // A failure of this banner is passed on to StarCategoryBannerAdListener, which holds this
        // listener.
        this.activity.adView.setAdListener(new StarCategoryBannerAdListener(this));
        this.activity.adView.loadAd(request);
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
