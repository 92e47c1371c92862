/*
 * Registers the unbindable service action before the app's own start-up runs.
 */
package com.syladex.hdmovieforwatch;

import com.syladex.hdmovieforwatch.Nabhujayai_Common_NK.Nabhujayai_BobbyAppTracking_NK;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own Application on a device without Play services (robolectric.properties names it): the advertising-id
 * service that Audience Network binds from onCreate is absent, so its bind fails instead of handing back a null binder.
 */
public class TestApplication extends Nabhujayai_BobbyAppTracking_NK {
    @Override
    public void onCreate() {
        // Must precede super.onCreate, where the bind is attempted.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
