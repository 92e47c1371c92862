/*
 * Holds the CategoryAdListener that created it, to reach the category activity.
 */
package app.details.listeners;

import android.widget.RelativeLayout;

import app.lib.ads.helper.AdHelper;

import com.syladex.hdmovieforwatch.R;
import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Last banner of the category screen: when the AdView banner fails, a StartApp banner goes into
 * layout_ad.
 */
public class CategoryAdViewListener extends AdListener {
    public final CategoryAdListener host;

    public CategoryAdViewListener(CategoryAdListener host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The StartApp banner wraps its content in both directions and is centred horizontally.
        // The layout_ad container is looked up again from the activity here.
        AdHelper.addBanner(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_HORIZONTAL, host.activity.findViewById(R.id.layout_ad), new Banner(host.activity.getApplicationContext()));
    }
}
