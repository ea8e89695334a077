package lvstudio.musicdownloaderformusical.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.sun.net.httpserver.HttpServer;

import interfaceUtils.OnTaskComplete;
import model.Sing;
import obtaRia.DownloadFileFromURL;
import obtaRia.ParseURLAsyncTask;
import utils.BundlesExtras;
import utils.DatabaseHelper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer server;
    private String base;

    static class Result implements OnTaskComplete {
        Sing sing;
        boolean error;

        public void onSuccess(Sing sing) {
            this.sing = sing;
        }

        public void onError() {
            error = true;
        }
    }

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().equals("/page")
                    ? "<html><head><title>Song - Artist</title><meta property=\"og:url\" content=\"" + base
                    + "/song.mp4\"><meta property=\"og:image\" content=\"" + base + "/thumb.png\"></head></html>"
                    : "song bytes").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void run(AsyncTask<String, ?, String> task, String... args) throws Exception {
        task.execute(args).get();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    private static int storeSing(Context context, String title, String path) {
        return new DatabaseHelper(context).addSing(new Sing(title, "Singer", "", path, "", "", true));
    }

    @Test
    public void parsePageKeepsTitleBeforeHyphenAndOgLinks() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Result result = new Result();
        run(new ParseURLAsyncTask(activity, result), "<title>Song - Artist</title><meta property=\"og:url\" content=\"f.mp4\">"
                + "<meta property=\"og:image\" content=\"i.png\">", "page");
        assertEquals("Song", result.sing.getTitle());
        assertEquals("f.mp4", result.sing.getLinkFile());
        assertEquals("i.png", result.sing.getThumbnailPath());
        assertEquals("page", result.sing.getLink());

        result = new Result();
        run(new ParseURLAsyncTask(activity, result), "<title>Song</title>", "page");
        assertTrue(result.error);
    }

    @Test
    public void downloadWritesFileIntoFolderAndReportsErrors() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Result result = new Result();
        Sing sing = new Sing("Song", "", "", "", "", "", true);
        run(new DownloadFileFromURL(activity, sing, result), base + "/song.mp4");
        File file = new File(result.sing.getSongPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Musical_ly_Downloader"), file.getParentFile());
        assertEquals("song bytes", new String(Files.readAllBytes(file.toPath())));

        result = new Result();
        run(new DownloadFileFromURL(activity, sing, result), "http://127.0.0.1:1/song.mp4");
        assertTrue(result.error);
    }

    @Test
    public void downloadButtonAddsSongRowOrShowsError() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView songs = main.findViewById(R.id.rcvSong);
        EditText edtLink = main.findViewById(R.id.edtLink);
        edtLink.setText(base + "/page");
        main.findViewById(R.id.btnDownload).performClick();
        waitFor(() -> songs.getAdapter().getItemCount() == 1);
        assertEquals("Song", text(row(songs, 0), R.id.txtTitle));
        assertTrue(new File(new DatabaseHelper(main).getAllSings().get(0).getSongPath()).isFile());

        edtLink.setText("");
        main.findViewById(R.id.btnDownload).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Can't get a song from this link", ShadowToast.getTextOfLatestToast());
        assertEquals(1, songs.getAdapter().getItemCount());
    }

    private static void answerPlaylistName(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void songRowsOpenPlayerAndFillPlaylists() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        int id = storeSing(context, "Tune", "");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView songs = main.findViewById(R.id.rcvSong);
        RecyclerView playlists = main.findViewById(R.id.rcvPlaylist);
        row(songs, 0).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(id, player.getIntExtra(BundlesExtras.SING_ID, -1));

        row(songs, 0).findViewById(R.id.imgMore).performClick();
        answerPlaylistName("");
        assertEquals("Enter a playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, playlists.getAdapter().getItemCount());

        row(songs, 0).findViewById(R.id.imgMore).performClick();
        answerPlaylistName("rock");
        View playlist = row(playlists, 0);
        assertEquals("rock", text(playlist, R.id.txtTitle));
        TextDrawable badge = (TextDrawable) ((ImageView) playlist.findViewById(R.id.image_view)).getDrawable();
        assertEquals(ColorGenerator.MATERIAL.getColor("R"), badge.getPaint().getColor());

        playlist.findViewById(R.id.imgMore).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, playlists.getAdapter().getItemCount());
    }

    @Test
    public void playlistScreenShowsAndRemovesSongs() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(context);
        db.addToPlaylist("Mix", storeSing(context, "First", ""));
        db.addToPlaylist("Mix", storeSing(context, "Second", ""));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        row(main.<RecyclerView>findViewById(R.id.rcvPlaylist), 0).performClick();
        Activity details = Robolectric.buildActivity(PlaylistDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView songs = details.findViewById(R.id.rcvSong);
        assertEquals(2, songs.getAdapter().getItemCount());
        row(songs, 0).findViewById(R.id.imgMore).performClick();
        assertEquals("Second", text(row(songs, 0), R.id.txtTitle));
        assertEquals(1, songs.getAdapter().getItemCount());
        assertEquals(2, db.getAllSings().size());
    }

    @Test
    public void playerPlaysPausesAndKeepsNotificationWhileOpen() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/songs/tune.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        int id = storeSing(context, "Tune", "/songs/tune.mp4");
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(context, PlayerActivity.class).putExtra(BundlesExtras.SING_ID, id)).setup();
        PlayerActivity player = controller.get();
        assertEquals("Tune", text(player.getWindow().getDecorView(), R.id.txtTitle));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(99991);
        assertEquals("Tune", text(notification.contentView.apply(player, null), R.id.txtTitle));
        Intent back = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(id, back.getIntExtra(BundlesExtras.SING_ID, -1));

        Button btnPlay = player.findViewById(R.id.btnPlay);
        btnPlay.performClick();
        assertEquals("Play", btnPlay.getText());

        controller.pause().stop().destroy();
        assertNull(shadowOf(manager).getNotification(99991));
    }
}
