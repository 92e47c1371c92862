// Stand-in for the YouTube extractor (Commit451 YouTubeExtractor, obfuscated as e.e.a.*): the extractor
// made from its Builder (d_2.a_2); called members only.
package e.e.a;

public class d_2 {
    public final a_2 builder;

    public d_2(a_2 builder, Object defaultConstructorMarker) {
        this.builder = builder;
    }

    public static class a_2 {
    }
}
