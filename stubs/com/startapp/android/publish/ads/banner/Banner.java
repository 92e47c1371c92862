// Stand-in for StartApp's banner (com.startapp.android.publish.ads.banner.Banner): an empty view,
// no ad network here.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
