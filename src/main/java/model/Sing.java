package model;

/**
 * A saved song: linkFile is the page's og:url file, link the page itself.
 */
public class Sing {
    private int id;
    private String title;
    private String singer;
    private String thumbnailPath;
    private String songPath;
    private String linkFile;
    private String link;
    private boolean isVideo;

    public Sing(String title, String singer, String thumbnailPath, String songPath, String linkFile, String link, boolean isVideo) {
        this.title = title;
        this.singer = singer;
        this.thumbnailPath = thumbnailPath;
        this.songPath = songPath;
        this.linkFile = linkFile;
        this.link = link;
        this.isVideo = isVideo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getSinger() {
        return singer;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public String getLinkFile() {
        return linkFile;
    }

    public String getLink() {
        return link;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
