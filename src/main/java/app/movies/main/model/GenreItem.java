/*
 * Stores three strings exactly as given; GenresAdapter shows the name and cover, while the keyword
 * stays with the item.
 */
package app.movies.main.model;

/**
 * One genre of the genres screen: its name, the keyword the category screen requests, and its image.
 */
public class GenreItem {
    public String name;
    public String keyword;
    public String cover;

    public GenreItem(String name, String keyword, String cover) {
        this.name = name;
        this.keyword = keyword;
        this.cover = cover;
    }
}
