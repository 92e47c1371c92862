package app.details.listeners;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_DetailNewsActivity_NK;

/**
 * Interstitial before the player: shown once loaded, the player opens when it is dismissed; when it
 * fails, the rewarded video is tried, whose failure opens the player.
 */
public class AdListenerImpl implements InterstitialAdListener {
    public final Nabhujayai_DetailNewsActivity_NK activity;
    public final InterstitialAd ad;

    public AdListenerImpl(Nabhujayai_DetailNewsActivity_NK activity, InterstitialAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad paramAd) {
        Nabhujayai_DetailNewsActivity_NK.adLoadingDialog.dismiss();
        ad.show();
    }

    @Override
    public void onError(Ad paramAd, AdError paramAdError) {
        Nabhujayai_DetailNewsActivity_NK.loadRewardedAd(activity);
    }

    @Override
    public void onInterstitialDismissed(Ad paramAd) {
        new Handler().post(new NewsOpenTask(this));
    }

    @Override
    public void onInterstitialDisplayed(Ad paramAd) {}

    @Override
    public void onAdClicked(Ad paramAd) {}

    @Override
    public void onLoggingImpression(Ad paramAd) {}
}
