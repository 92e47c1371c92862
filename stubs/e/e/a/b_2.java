// Stand-in for the YouTube extractor (Commit451 YouTubeExtractor, obfuscated as e.e.a.*): one video
// stream, its url in a and its resolution in c; called members only.
package e.e.a;

public class b_2 {
    public String a;
    public Object c;
}
