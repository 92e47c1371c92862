/*
 * AdMob listener that ignores every callback except a failed load; on a failed load it adds a
 * StartApp banner, centred horizontally at wrap-content size, to the layout_ad container of the
 * host's activity.
 */
package app.details.listeners;

import android.widget.RelativeLayout;

import app.lib.ads.helper.AdHelper;

import com.syladex.hdmovieforwatch.R;
import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.ads.banner.Banner;

public class StarCategoryBannerAdListener extends AdListener {
    public final StarCategoryAdListener host;

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    public StarCategoryBannerAdListener(StarCategoryAdListener loader) {
        host = loader;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The findViewById result is passed as the RelativeLayout parent, so layout_ad must be a
        // RelativeLayout in that activity's layout.
        AdHelper.addBanner(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_HORIZONTAL,
                host.activity.findViewById(R.id.layout_ad), new Banner(host.activity.getApplicationContext()));
    }
}
