/*
 * Static helpers for ad banners: addBanner attaches a view to a RelativeLayout with a given size
 * and one layout rule, and buildRequest attaches an AdMob view that way, centred, before building
 * a request marked for one test device.
 */
package app.lib.ads.helper;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdHelper {

    public static void addBanner(int width, int height, int rule, RelativeLayout parent, View child) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Only one verb rule is applied; rules that need an anchor view, such as BELOW, cannot be
        // set through this helper.
        params.addRule(rule);
        parent.addView(child, params);
    }

    public static AdRequest buildRequest(RelativeLayout parent, AdView adView, String testDeviceId) {
        addBanner(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_HORIZONTAL, parent, adView);
        return new AdRequest.Builder().addTestDevice(testDeviceId).build();
    }
}
