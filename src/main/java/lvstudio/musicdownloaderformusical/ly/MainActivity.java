package lvstudio.musicdownloaderformusical.ly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import adapter.PlayListAdapter;
import adapter.SingListAdapter;
import interfaceUtils.OnItemMoreButtonClick;
import interfaceUtils.OnItemRecycleClick;
import interfaceUtils.OnTaskComplete;
import model.PlayList;
import model.Sing;
import obtaRia.DownloadFileFromURL;
import obtaRia.ParseURLAsyncTask;
import utils.BundlesExtras;
import utils.DatabaseHelper;

import org.jsoup.Jsoup;

/**
 * Gets a song from a page link, and lists the saved songs and the playlists.
 */
public class MainActivity extends Activity {
    private DatabaseHelper db;
    private EditText edtLink;
    private List<Sing> lstSing;
    private List<PlayList> lstPlaylist;
    private SingListAdapter singListAdapter;
    private PlayListAdapter playListAdapter;

    /**
     * The adapters need Image Loader before they bind; the first screen of the process sets it up.
     */
    static void initImageLoader(Activity activity) {
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageLoader(this);
        setContentView(R.layout.activity_main);
        db = new DatabaseHelper(this);
        edtLink = (EditText) findViewById(R.id.edtLink);

        singListAdapter = new SingListAdapter(this, null);
        singListAdapter.setOnItemRecycleListener(new OnItemRecycleClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MainActivity.this, PlayerActivity.class);
                intent.putExtra(BundlesExtras.SING_ID, lstSing.get(position).getId());
                startActivity(intent);
            }
        });
        singListAdapter.setOnItemMoreListener(new OnItemMoreButtonClick() {
            @Override
            public void onItemClick(int position) {
                askPlaylistName(lstSing.get(position));
            }
        });
        ((RecyclerView) findViewById(R.id.rcvSong)).setAdapter(singListAdapter);

        playListAdapter = new PlayListAdapter(this, null);
        playListAdapter.setOnItemMoreListener(new OnItemMoreButtonClick() {
            @Override
            public void onItemClick(int position) {
                db.deletePlaylist(lstPlaylist.get(position).getId());
                refreshPlaylists();
            }
        });
        ((RecyclerView) findViewById(R.id.rcvPlaylist)).setAdapter(playListAdapter);
        refreshSings();
        refreshPlaylists();

        findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPage(edtLink.getText().toString());
            }
        });
    }

    private void refreshSings() {
        lstSing = db.getAllSings();
        singListAdapter.notifyDataSetChange(lstSing);
    }

    private void refreshPlaylists() {
        lstPlaylist = db.getAllPlaylists();
        playListAdapter.notifyDataSetChange(lstPlaylist);
    }

    private void showError() {
        Toast.makeText(this, "Can't get a song from this link", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the page off the main thread, then takes its song: parse, download, store.
     */
    private void downloadPage(final String link) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    return Jsoup.connect(link).get().html();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String html) {
                if (html == null) {
                    showError();
                    return;
                }
                new ParseURLAsyncTask(MainActivity.this, new OnTaskComplete() {
                    @Override
                    public void onSuccess(Sing sing) {
                        downloadSing(sing);
                    }

                    @Override
                    public void onError() {
                        showError();
                    }
                }).execute(html, link);
            }
        }.execute();
    }

    private void downloadSing(Sing sing) {
        new DownloadFileFromURL(this, sing, new OnTaskComplete() {
            @Override
            public void onSuccess(Sing sing) {
                sing.setId(db.addSing(sing));
                refreshSings();
            }

            @Override
            public void onError() {
                showError();
            }
        }).execute(sing.getLinkFile());
    }

    private void askPlaylistName(final Sing sing) {
        final EditText edtName = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Playlist name")
                .setView(edtName)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = edtName.getText().toString();
                        if (name.isEmpty()) {
                            Toast.makeText(MainActivity.this, "Enter a playlist name", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        db.addToPlaylist(name, sing.getId());
                        refreshPlaylists();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
