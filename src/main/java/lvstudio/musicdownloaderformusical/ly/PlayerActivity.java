package lvstudio.musicdownloaderformusical.ly;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import model.Sing;
import utils.BundlesExtras;
import utils.DatabaseHelper;
import utils.NotificationUtils;

/**
 * Plays the song given under BundlesExtras.SING_ID, with a notification while the screen lives.
 */
public class PlayerActivity extends Activity {
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Sing sing = new DatabaseHelper(this).getSing(getIntent().getIntExtra(BundlesExtras.SING_ID, -1));
        ((TextView) findViewById(R.id.txtTitle)).setText(sing.getTitle());
        ((TextView) findViewById(R.id.txtSinger)).setText(sing.getSinger());
        final Button btnPlay = (Button) findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlay.setText("Play");
                } else {
                    mediaPlayer.start();
                    btnPlay.setText("Pause");
                }
            }
        });
        try {
            mediaPlayer.setDataSource(sing.getSongPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            NotificationUtils.showNotification(this, sing);
        } catch (Exception e) {
            Toast.makeText(this, "Can't play this song", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        NotificationUtils.cancelNotification(this);
    }
}
