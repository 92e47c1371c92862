/*
 * Static, non-final settings read across the app, so any class can change them at runtime.
 */
package app.config;

/**
 * App settings: server address, response key and ad ids.
 */
public class AppConfig {
    public static String serverUrl = "http://127.0.0.1:8089/";
    public static String dataKey = "hdmovieforwatch";
    /**
     * Takes dataKey's value when the class is initialised; a later change to dataKey does not
     * carry over.
     */
    public static String responseKey = dataKey;
    public static String tokenKey = "hdmovieforwatch-token";
    public static String scriptKey = "hdmovieforwatch";
    public static String adUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static String bannerPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String interstitialPlacementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String traktClientId = "hdmovieforwatch";
    /**
     * A single static counter shared by all screens; it starts at 0 on each process start.
     */
    public static int adClickCount = 0;
}
