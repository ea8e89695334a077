package model;

/**
 * One entry of a playlist: its own id and the song it holds.
 */
public class PlayListDetail {
    private int id;
    private Sing sing;

    public PlayListDetail(int id, Sing sing) {
        this.id = id;
        this.sing = sing;
    }

    public int getId() {
        return id;
    }

    public Sing getSing() {
        return sing;
    }
}
