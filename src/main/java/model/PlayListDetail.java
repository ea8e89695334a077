package model;

/**
 * One entry of a playlist: its own id and the song it holds.
 */
public class PlayListDetail {
    private int id;
    private Sing lstSing;

    public PlayListDetail(int id, Sing lstSing) {
        this.id = id;
        this.lstSing = lstSing;
    }

    public int getId() {
        return id;
    }

    public Sing getLstSing() {
        return lstSing;
    }
}
