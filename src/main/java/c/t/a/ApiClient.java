/*
 * Network helpers built on one shared OkHttpClient. decode turns base64 text into a string with a
 * repeating XOR key; fetch performs a blocking GET after URL-encoding the query values; retrofit
 * hands out a cached Retrofit bound to the current server URL. Because fetch and every Retrofit
 * instance use the same client, they share its connection pool.
 */
package c.t.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.config.AppConfig;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Network helpers: decode() reads server data, fetch() gets a URL, retrofit() gives the API client.
 */
public final class ApiClient {
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Last Retrofit built and the base URL it was built for; both are read and written only inside
     * the synchronized retrofit().
     */
    private static Retrofit retrofit;
    private static String retrofitUrl;

    /** Base64-decodes data, XORs the bytes with the UTF-8 bytes of key (cycled) and reads them as UTF-8. */
    public static String decode(String data, String key) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // The key repeats: with a 3-byte key, data byte 3 uses key byte 0 (3 % 3).
            bytes[i] = (byte) (bytes[i] ^ keyBytes[i % keyBytes.length]);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Blocking GET; the values of the query part are URL-encoded here. Body text, or null on any failure. */
    public static String fetch(String url) {
        try {
            int queryStart = url.indexOf('?');
            if (queryStart >= 0) {
                StringBuilder builder = new StringBuilder(url.substring(0, queryStart + 1));
                // Each pair is split at its first '=' and only the value is encoded: "q=a b"
                // becomes "q=a+b". A pair without '=' is copied unchanged.
                String[] pairs = url.substring(queryStart + 1).split("&");
                for (int i = 0; i < pairs.length; i++) {
                    int eq = pairs[i].indexOf('=');
                    builder.append(i > 0 ? "&" : "");
                    builder.append(eq < 0 ? pairs[i] : pairs[i].substring(0, eq + 1) + URLEncoder.encode(pairs[i].substring(eq + 1), "UTF-8"));
                }
                url = builder.toString();
            }
            // execute blocks the calling thread, so this must not run on the main thread.
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                // The response is closed in every case, which releases the connection even when
                // the body is not read.
                response.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Retrofit for AppConfig.serverUrl + "api/", rebuilt when serverUrl changes; callbacks run on the main thread. */
    public static synchronized Retrofit retrofit() {
        String url = AppConfig.serverUrl + "api/";
        // Rebuilt whenever AppConfig.serverUrl differs from the last build; callers that kept an
        // older instance keep its old base URL.
        if (retrofit == null || !url.equals(retrofitUrl)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            // Every callback is posted to the main looper, so callbacks may touch
                            // views.
                            handler.post(runnable);
                        }
                    })
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }
}
