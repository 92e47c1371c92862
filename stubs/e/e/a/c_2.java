// Stand-in for the YouTube extractor (Commit451 YouTubeExtractor, obfuscated as e.e.a.*): the result of an
// extraction, its video streams in c; called members only.
package e.e.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public List<b_2> c = new ArrayList<>();
}
