// Stand-in for the YouTube extractor (Commit451 YouTubeExtractor, obfuscated as e.e.a.*): the deferred
// extraction of one video. YouTube itself is replaced by the stand-in server's youtube/ endpoint
// (AppConfig.serverUrl + "youtube/formats?v=ID"), whose formats become the extraction's video streams.
package e.e.a;

import app.config.AppConfig;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Callable;

public class e_2<T> implements Callable<SingleSource<T>> {
    public final d_2 extractor;
    public final String videoId;

    public e_2(d_2 extractor, String videoId) {
        this.extractor = extractor;
        this.videoId = videoId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SingleSource<T> call() {
        Request request = new Request.Builder().url(AppConfig.serverUrl + "youtube/formats?v=" + videoId).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("YouTube video not available: " + videoId + " (" + response.code() + ")");
            }
            JSONArray formats = new JSONObject(response.body().string()).getJSONArray("formats");
            c_2 extraction = new c_2();
            for (int i = 0; i < formats.length(); i++) {
                b_2 stream = new b_2();
                stream.a = formats.getJSONObject(i).getString("url");
                stream.c = formats.getJSONObject(i).getString("quality");
                extraction.c.add(stream);
            }
            return Single.just((T) extraction);
        } catch (Exception e) {
            return Single.error(e);
        }
    }
}
