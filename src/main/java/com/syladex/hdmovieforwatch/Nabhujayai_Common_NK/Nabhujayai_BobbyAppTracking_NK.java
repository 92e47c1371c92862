/*
 * Application subclass that does process-wide setup at startup. attachBaseContext runs before
 * onCreate and installs MultiDex so classes in secondary dex files can load. onCreate then
 * registers a receiver for DownloadManager completion broadcasts, swaps the serif typeface for a
 * bundled font, and records the first launch in shared preferences. It also resets the StrictMode
 * VM policy, initialises Audience Network and the Calligraphy default font, and starts OneSignal
 * with a notification-opened handler. startTracking is called from onCreate only on the first run.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_Common_NK;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.syladex.hdmovieforwatch.Nabhujayai_Listener_NK.Nabhujayai_DownloadListenerService_NK;
import com.syladex.hdmovieforwatch.R;
import com.facebook.ads.AudienceNetworkAds;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.lang.reflect.Field;

import nl.bravobit.ffmpeg.FFmpeg;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Per-process setup done in onCreate. attachBaseContext hands the new context to MultiDex only
 * after super has attached it.
 */
public class Nabhujayai_BobbyAppTracking_NK extends MultiDexApplication {
    /**
     * Handler passed to OneSignal in onCreate; when the user opens a notification it reads the
     * action type and the optional "customkey" entry of the payload's additional data, which may
     * be null.
     */
    private class CustomActionReceiver implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject additionalData = result.notification.payload.additionalData;
            if (additionalData != null) {
                additionalData.optString("customkey", null);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public final void startTracking() {
        FFmpeg.getInstance(this).isSupported();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 33 a receiver registered at runtime must say whether it is exported, so the
        // three-argument form with RECEIVER_EXPORTED is used there and the two-argument form on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new Nabhujayai_DownloadListenerService_NK(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
        registerReceiver(new Nabhujayai_DownloadListenerService_NK(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        final Context context = this.getApplicationContext();
        // Replace the default serif typeface with the bundled font
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/robotolight.ttf");
            // SERIF is a static field of Typeface, so it is set through reflection after
            // setAccessible; any failure, such as a missing asset or denied access, is swallowed
            // and the platform serif stays in place.
            Field serifField = Typeface.class.getDeclaredField("SERIF");
            serifField.setAccessible(true);
            serifField.set(null, font);
        } catch (Exception e) {
        }

        SharedPreferences prefs = getSharedPreferences("defaultPreferences", Context.MODE_PRIVATE);

        // A missing key reads as true, so the first launch sees true and stores false at once;
        // apply writes asynchronously, and later launches read false and skip startTracking.
        boolean isFirstRun = prefs.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            prefs.edit().putBoolean("isFirstRun", false).apply();
        }

        if (isFirstRun) {
            startTracking();
        }
        // A builder with nothing enabled builds an empty policy, which replaces any VM policy set
        // earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        AudienceNetworkAds.initialize(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Poppins-Medium_0.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        OneSignal.Builder config = OneSignal.startInit(this);
        CustomActionReceiver openedHandler = new CustomActionReceiver();

        config.setNotificationOpenedHandler(openedHandler);

        config.unsubscribeWhenNotificationsAreDisabled(true);

        // init comes after the handler and the unsubscribe option are set on the builder, so both
        // are in effect when OneSignal starts.
        config.init();
    }
}
