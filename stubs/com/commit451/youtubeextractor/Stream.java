// Stand-in for the YouTube extractor (Commit451 YouTubeExtractor): one video stream, its url and its resolution;
// called members only.
package com.commit451.youtubeextractor;

public class Stream {
    public static class VideoStream extends Stream {
        public String url;
        public Object resolution;
    }
}
