/*
 * Fixes the column order for download queries: each int constant is a position in COLUMNS, so
 * reordering COLUMNS means changing them too, e.g. STATUS 7 is "status".
 */
package com.syladex.hdmovieforwatch.database;

/**
 * Columns of the download table read by the downloads screen, with their index in COLUMNS.
 */
public class DownloadProjection {
    /**
     * _id at position 0 has no constant here.
     */
    public static final String[] COLUMNS = {"_id", "id_download", "title", "thumb", "file_path", "serial_id", "episode_alias", "status", "imdb"};
    public static final int ID_DOWNLOAD = 1;
    public static final int TITLE = 2;
    public static final int THUMB = 3;
    public static final int FILE_PATH = 4;
    public static final int SERIAL_ID = 5;
    public static final int EPISODE_ALIAS = 6;
    public static final int STATUS = 7;
    public static final int IMDB = 8;
}
