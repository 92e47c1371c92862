/*
 * A plain record for history and bookmark rows; year, time and date start as empty strings rather
 * than null.
 */
package app.movies.main.data.history;

/**
 * One watched or bookmarked title: its alias (id), "1" show / "0" movie (type), history ids,
 * title, poster, and for history rows the progress time and the watched or collected date.
 */
public class HistoryItem {
    public String id;
    public String type;
    public String traktId;
    public String season;
    public String title;
    public String poster;
    public String year = "";
    public String time = "";
    public String date = "";

    public HistoryItem(String id, String type, String traktId, String season, String title, String poster) {
        this.id = id;
        this.type = type;
        this.traktId = traktId;
        this.season = season;
        this.title = title;
        this.poster = poster;
    }

    /**
     * This form leaves poster empty by passing an empty string to the first constructor, then
     * fills in time and date.
     */
    public HistoryItem(String id, String type, String traktId, String season, String title, String time, String date) {
        this(id, type, traktId, season, title, "");
        this.time = time;
        this.date = date;
    }
}
