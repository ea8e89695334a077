/*
 * Shows playlists as rows in a RecyclerView, each with the playlist name and a round avatar built
 * from the name's first letter. The adapter keeps a reference to the caller's list, and
 * notifyDataSetChange replaces it. Tapping a row opens PlaylistDetailsActivity for that playlist's
 * id. Tapping the more icon passes the row position to the listener set through
 * setOnItemMoreListener, so that listener must be set before any more icon is tapped.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import interfaceUtils.OnItemMoreButtonClick;

import java.util.List;

import lvstudio.musicdownloaderformusical.ly.PlaylistDetailsActivity;
import lvstudio.musicdownloaderformusical.ly.R;

import model.PlayList;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ViewHolder> {
    /**
     * Held by reference, so later changes to the caller's list show after the next notify call.
     */
    private List<PlayList> mLstPlaylist;
    private Context mContext;
    private OnItemMoreButtonClick listener;
    private ImageLoader imageLoader =ImageLoader.getInstance();
    private DisplayImageOptions options;
    private ColorGenerator generator;
    public void setOnItemMoreListener(OnItemMoreButtonClick listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list and rebinds every visible row; a null list simply shows no rows.
     */
    public void notifyDataSetChange(List<PlayList> lstProject) {
        mLstPlaylist = lstProject;
        notifyDataSetChanged();
    }

    public PlayListAdapter(Context context, List<PlayList> lstProject) {
        this.mLstPlaylist = lstProject;
        this.mContext = context;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageload) // resource or drawable
                .showImageForEmptyUri(R.drawable.imageload) // resource or drawable
                .showImageOnFail(R.drawable.imageload) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        // The MATERIAL palette picks a colour from the key, so every name starting with the same
        // letter gets the same avatar colour.
        generator = ColorGenerator.MATERIAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_playlist, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtTitle.setText(mLstPlaylist.get(position).getName());
        // Both handlers capture the position from this bind and read the list at that index when
        // clicked.
        holder.lnlRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlaylistDetailsActivity.class);
                // The details activity receives the id under the "playlistId" key.
                intent.putExtra("playlistId", mLstPlaylist.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        // The first character is upper-cased, so "rock" gives "R"; it is both the colour key and
        // the avatar text.
        String firstLetter = mLstPlaylist.get(position).getName().substring(0, 1).toUpperCase();
        int color = generator.getColor(firstLetter);

        TextDrawable drawable = TextDrawable.builder()
                .buildRound(mLstPlaylist.get(position).getName().substring(0, 1).toUpperCase(), color);
        holder.imageView.setImageDrawable(drawable);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mLstPlaylist != null ? mLstPlaylist.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lnlRoot;
        public TextView txtTitle;
        public ImageView imgMore;
        public TextView txtSinger;
        public ImageView imageView;
        public ViewHolder(View v) {
            super(v);
            lnlRoot = (LinearLayout) v.findViewById(R.id.lnlRoot);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            imgMore = (ImageView) v.findViewById(R.id.imgMore);
            imageView = (ImageView) v.findViewById(R.id.image_view);

        }
    }


}
