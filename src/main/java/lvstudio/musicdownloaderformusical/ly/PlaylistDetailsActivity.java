package lvstudio.musicdownloaderformusical.ly;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import adapter.PlayListDetailAdapter;
import interfaceUtils.OnItemMoreButtonClick;
import model.PlayListDetail;
import utils.BundlesExtras;
import utils.DatabaseHelper;

/**
 * Shows the songs of the playlist given under BundlesExtras.PLAYLIST_ID; the more icon takes one out.
 */
public class PlaylistDetailsActivity extends Activity {
    private DatabaseHelper db;
    private int playlistId;
    private List<PlayListDetail> lstDetail;
    private PlayListDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.initImageLoader(this);
        setContentView(R.layout.activity_playlist_details);
        db = new DatabaseHelper(this);
        playlistId = getIntent().getIntExtra(BundlesExtras.PLAYLIST_ID, -1);
        lstDetail = db.getPlaylistDetails(playlistId);
        adapter = new PlayListDetailAdapter(this, lstDetail);
        adapter.setOnItemMoreListener(new OnItemMoreButtonClick() {
            @Override
            public void onItemClick(int position) {
                db.deletePlaylistDetail(lstDetail.get(position).getId());
                lstDetail = db.getPlaylistDetails(playlistId);
                adapter.notifyDataSetChange(lstDetail);
            }
        });
        ((RecyclerView) findViewById(R.id.rcvSong)).setAdapter(adapter);
    }
}
