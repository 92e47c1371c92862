/*
 * Holds the detail activity and its interstitial so the callbacks can reach both. The activity's
 * static adLoadingDialog must exist when onAdLoaded runs. Displays, clicks and impressions are
 * ignored.
 */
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
    public final InterstitialAd interstitialAd;

    public AdListenerImpl(Nabhujayai_DetailNewsActivity_NK activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The loading dialog is closed before show so it does not stay on screen over the ad or
        // after it.
        Nabhujayai_DetailNewsActivity_NK.adLoadingDialog.dismiss();
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // No interstitial is shown here; loadRewardedAd takes over the fallback with the same
        // activity.
        Nabhujayai_DetailNewsActivity_NK.loadRewardedAd(activity);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Posting NewsOpenTask to the current thread's looper opens the player after this
        // dismissal callback returns, not inside it.
        new Handler().post(new NewsOpenTask(this));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
