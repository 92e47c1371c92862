/*
 * Reacts to banner ad events for the screen reached through a BannerAdSetup: when the ad fails to
 * load, a Banner from the other imported ad library is placed in the layout_ad container. Every
 * other callback does nothing.
 */
package app.details.listeners;

import android.widget.RelativeLayout;

import com.syladex.hdmovieforwatch.R;
import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.ads.banner.Banner;

import app.lib.ads.helper.AdHelper;

public class BannerAdListener extends AdListener {
    public final BannerAdSetup owner;

    public BannerAdListener(BannerAdSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is ignored, so every failure gets the same fallback; it is built with the
        // application context and centred horizontally at wrap-content size.
        Banner banner = new Banner(this.owner.activity.getApplicationContext());
        AdHelper.addBanner(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_HORIZONTAL, this.owner.activity.findViewById(R.id.layout_ad), banner);
    }

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdOpened() {}
}
