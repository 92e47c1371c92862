/*
 * A plain holder whose four strings are stored as given; the episode value is what episode rows
 * display after the word Episode.
 */
package app.movies.core.model;

/**
 * One playable entry of a title: its link, episode number, season and title (the episode id the
 * stream request asks for).
 */
public class EpisodeItem {
    public String link;
    public String episode;
    public String season;
    public String title;

    public EpisodeItem(String link, String episode, String season, String title) {
        this.link = link;
        this.episode = episode;
        this.season = season;
        this.title = title;
    }
}
