/*
 * Value holder for one found stream: the episode key it belongs to, its URL, server, name, quality
 * and an int type, all set once in the constructor.
 */
package e.f.a.f;

/**
 * One stream found for an episode.
 */
public class StreamItem {
    public String episodeKey;
    public String url;
    public String server;
    public String name;
    public String quality;
    public int type;

    public StreamItem(String episodeKey, String url, String server, String name, String quality, int type) {
        this.episodeKey = episodeKey;
        this.url = url;
        this.server = server;
        this.name = name;
        this.quality = quality;
        this.type = type;
    }
}
