// Stand-in for the YouTube extractor (Commit451 YouTubeExtractor, obfuscated as e.e.a.*): the deferred
// extraction of one video. YouTube cannot be reached here, so the extraction fails.
package e.e.a;

import io.reactivex.Single;
import io.reactivex.SingleSource;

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
    public SingleSource<T> call() {
        return Single.error(new IOException("YouTube is not reachable: " + videoId));
    }
}
