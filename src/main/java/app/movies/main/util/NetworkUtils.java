/*
 * Static helpers for connectivity, the current time in Unix seconds and a short hex token built
 * from a key and a time.
 */
package app.movies.main.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static long getTime(Context context) {
        return System.currentTimeMillis() / 1000;
    }

    public static String createToken(String key, long time) {
        // toHexString reads the hash as unsigned, so a hash of -1 gives ffffffff.
        return Integer.toHexString((key + time).hashCode());
    }
}
