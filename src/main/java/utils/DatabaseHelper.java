package utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.PlayList;
import model.PlayListDetail;
import model.Sing;

/**
 * Stores the songs, the playlists and the playlists' entries.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String SING_COLUMNS = "s.id, s.title, s.singer, s.thumbnailPath, s.songPath, s.linkFile, s.link, s.isVideo";

    public DatabaseHelper(Context context) {
        super(context, "music.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sing (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, singer TEXT, thumbnailPath TEXT,"
                + " songPath TEXT, linkFile TEXT, link TEXT, isVideo INTEGER)");
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE playlist_detail (id INTEGER PRIMARY KEY AUTOINCREMENT, playlistId INTEGER, singId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int addSing(Sing sing) {
        ContentValues values = new ContentValues();
        values.put("title", sing.getTitle());
        values.put("singer", sing.getSinger());
        values.put("thumbnailPath", sing.getThumbnailPath());
        values.put("songPath", sing.getSongPath());
        values.put("linkFile", sing.getLinkFile());
        values.put("link", sing.getLink());
        values.put("isVideo", sing.isVideo());
        return (int) getWritableDatabase().insert("sing", null, values);
    }

    public List<Sing> getAllSings() {
        List<Sing> lstSing = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + SING_COLUMNS + " FROM sing s", null);
        while (cursor.moveToNext())
            lstSing.add(readSing(cursor, 0));
        cursor.close();
        return lstSing;
    }

    public Sing getSing(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + SING_COLUMNS + " FROM sing s WHERE s.id = ?",
                new String[]{String.valueOf(id)});
        Sing sing = cursor.moveToFirst() ? readSing(cursor, 0) : null;
        cursor.close();
        return sing;
    }

    /**
     * Adds the song to the playlist of that name, making the playlist when no playlist has it.
     */
    public void addToPlaylist(String name, int singId) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM playlist WHERE name = ?", new String[]{name});
        long playlistId;
        if (cursor.moveToFirst()) {
            playlistId = cursor.getLong(0);
        } else {
            ContentValues values = new ContentValues();
            values.put("name", name);
            playlistId = db.insert("playlist", null, values);
        }
        cursor.close();
        ContentValues values = new ContentValues();
        values.put("playlistId", playlistId);
        values.put("singId", singId);
        db.insert("playlist_detail", null, values);
    }

    public List<PlayList> getAllPlaylists() {
        List<PlayList> lstPlaylist = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM playlist", null);
        while (cursor.moveToNext())
            lstPlaylist.add(new PlayList(cursor.getInt(0), cursor.getString(1)));
        cursor.close();
        return lstPlaylist;
    }

    public void deletePlaylist(int id) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(id)};
        db.delete("playlist_detail", "playlistId = ?", args);
        db.delete("playlist", "id = ?", args);
    }

    public List<PlayListDetail> getPlaylistDetails(int playlistId) {
        List<PlayListDetail> lstDetail = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT d.id, " + SING_COLUMNS
                        + " FROM playlist_detail d JOIN sing s ON s.id = d.singId WHERE d.playlistId = ?",
                new String[]{String.valueOf(playlistId)});
        while (cursor.moveToNext())
            lstDetail.add(new PlayListDetail(cursor.getInt(0), readSing(cursor, 1)));
        cursor.close();
        return lstDetail;
    }

    public void deletePlaylistDetail(int id) {
        getWritableDatabase().delete("playlist_detail", "id = ?", new String[]{String.valueOf(id)});
    }

    private Sing readSing(Cursor cursor, int start) {
        Sing sing = new Sing(cursor.getString(start + 1), cursor.getString(start + 2), cursor.getString(start + 3),
                cursor.getString(start + 4), cursor.getString(start + 5), cursor.getString(start + 6),
                cursor.getInt(start + 7) == 1);
        sing.setId(cursor.getInt(start));
        return sing;
    }
}
