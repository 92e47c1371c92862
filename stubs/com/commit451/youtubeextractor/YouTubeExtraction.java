// Stand-in for the YouTube extractor (Commit451 YouTubeExtractor): the result of an extraction, its video
// streams; called members only.
package com.commit451.youtubeextractor;

import java.util.ArrayList;
import java.util.List;

public class YouTubeExtraction {
    public List<Stream.VideoStream> streams = new ArrayList<>();
}
