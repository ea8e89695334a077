/*
 * String keys shared by the code that puts extras into intents and bundles and the code that reads
 * them back, so both sides use the same names.
 */
package utils;

/**
 * Keys for the extras passed in bundles
 */

public class BundlesExtras {
    public static final String SING_ID = "singId";
    public static final String SING_PATH = "path";
    public static final String PLAYLIST_ID = "playlistId";
    public static final String PLAYLIST_NAME = "playlistName";
    public static final String IS_PLAY = "isPlay";
    public static final String IS_FIRST = "isFirst";
    public static final String DURATION = "duration";
}
