/*
 * Holds one title's data as public, unvalidated strings that list, row and detail code read
 * directly. The long constructor takes the twenty values of a server entry in a fixed order and
 * also copies several of them into second fields, so id, poster, stars, series, closedCaptions,
 * releaseDay, keywords and genres each carry the same value as an earlier argument, while keyword
 * stays null. The short constructor sets only title, keyword and cover and leaves every other
 * field null.
 */
package app.models;

/**
 * One movie or show: a list entry, a home row-2 entry (title, keyword, cover) or the detail item.
 */
public class MovieItem {
    public String title;
    public String alias;
    public String keyword;
    public String cover;
    public String backdrop;
    public String description;
    public String director;
    public String star;
    public String tvshow;
    public String rating;
    public String tags;
    public String subtitle;
    public String duration;
    public String releaseDate;
    public String trailer;
    public String quality;
    public String year;
    public String episodesCount;
    public String imdb;
    public String trakt;
    public String season;
    public String id;
    public String poster;
    public String stars;
    public String series;
    public String closedCaptions;
    public String releaseDay;
    public String keywords;
    public String genres;

    /**
     * Argument order must match the callers' JSON reads exactly; a swapped pair still compiles
     * because every parameter is a String.
     */
    public MovieItem(String name, String alias, String cover, String backdrop, String description, String director,
                     String star, String tvshow, String rating, String tags, String subtitle, String duration,
                     String releaseDate, String trailer, String quality, String year, String episodesCount,
                     String imdb, String trakt, String season) {
        this.title = name;
        this.alias = alias;
        this.cover = cover;
        this.backdrop = backdrop;
        this.description = description;
        this.director = director;
        this.star = star;
        this.tvshow = tvshow;
        this.rating = rating;
        this.tags = tags;
        this.subtitle = subtitle;
        this.duration = duration;
        this.releaseDate = releaseDate;
        this.trailer = trailer;
        this.quality = quality;
        this.year = year;
        this.episodesCount = episodesCount;
        this.imdb = imdb;
        this.trakt = trakt;
        this.season = season;
        // These copies are taken once here, so assigning alias or cover afterwards leaves id and
        // poster holding the old value.
        this.id = alias;
        this.poster = cover;
        this.stars = star;
        this.series = tvshow;
        this.closedCaptions = subtitle;
        this.releaseDay = releaseDate;
        this.keywords = director;
        this.genres = tags;
    }

    public MovieItem(String title, String keyword, String cover) {
        this.title = title;
        this.keyword = keyword;
        this.cover = cover;
    }
}
