/*
 * A plain holder for one parsed result; the rating is kept as text and the id as an int.
 */
package app.movie.common.core.data;

/**
 * One entry of a TMDB-like result list.
 */
public class Movie {
    public int id;
    public String title;
    public String releaseDate;
    public String backdropPath;
    public String posterPath;
    public String rating;
    public String overview;
}
