// Stand-in for the YouTube extractor (Commit451 YouTubeExtractor): the extractor made by its Builder, and the
// deferred extraction of one video. YouTube itself is replaced by the stand-in server's youtube/ endpoint
// (AppConfig.serverUrl + "youtube/formats?v=ID"), whose formats become the extraction's video streams.
package com.commit451.youtubeextractor;

import app.config.AppConfig;
import io.reactivex.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

public class YouTubeExtractor {
    private YouTubeExtractor() {
    }

    public Single<YouTubeExtraction> extract(String videoId) {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder().url(AppConfig.serverUrl + "youtube/formats?v=" + videoId).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("YouTube video not available: " + videoId + " (" + response.code() + ")");
                }
                JSONArray formats = new JSONObject(response.body().string()).getJSONArray("formats");
                YouTubeExtraction extraction = new YouTubeExtraction();
                for (int i = 0; i < formats.length(); i++) {
                    Stream.VideoStream stream = new Stream.VideoStream();
                    stream.url = formats.getJSONObject(i).getString("url");
                    stream.resolution = formats.getJSONObject(i).getString("quality");
                    extraction.streams.add(stream);
                }
                return extraction;
            }
        });
    }

    public static class Builder {
        public YouTubeExtractor build() {
            return new YouTubeExtractor();
        }
    }
}
