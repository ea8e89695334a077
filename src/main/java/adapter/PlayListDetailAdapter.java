/*
 * Binds PlayListDetail entries into row_playlist_detail rows, reading every displayed field
 * through the entry's nested song object. Thumbnails load through the shared ImageLoader with the
 * options built in the constructor. Tapping the more icon reports the row position to an optional
 * listener. notifyDataSetChange replaces the list reference and redraws all rows.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import interfaceUtils.OnItemMoreButtonClick;
import interfaceUtils.OnItemRecycleClick;

import java.util.List;

import lvstudio.musicdownloaderformusical.ly.R;

import model.PlayListDetail;

/**
 * Lists the songs of one playlist. Each row shows title, singer and thumbnail from the entry's
 * getSing() object.
 */
public class PlayListDetailAdapter extends RecyclerView.Adapter<PlayListDetailAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; null is treated as an empty list.
     */
    private List<PlayListDetail> mLstSing;
    private Context mContext;
    private OnItemMoreButtonClick listener;
    private OnItemRecycleClick listenerOnReCycle;
    private ImageLoader imageLoader =ImageLoader.getInstance();
    /**
     * Built once in the constructor and reused for every thumbnail load.
     */
    private DisplayImageOptions options;

    public void setOnItemMoreListener(OnItemMoreButtonClick listener) {
        this.listener = listener;
    }

    public void setOnItemRecycleListener(OnItemRecycleClick listener) {
        this.listenerOnReCycle = listener;
    }

    /**
     * Replaces the list and rebinds every visible row.
     */
    public void notifyDataSetChange(List<PlayListDetail> lstProject) {
        mLstSing = lstProject;
        notifyDataSetChanged();
    }


    public PlayListDetailAdapter(Context context, List<PlayListDetail> lstProject) {
        this.mLstSing = lstProject;
        this.mContext = context;
        // The imageload drawable shows while loading, for an empty URI and on failure; the images
        // are cached in memory and on disk, so scrolling back needs no new download.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageload) // resource or drawable
                .showImageForEmptyUri(R.drawable.imageload) // resource or drawable
                .showImageOnFail(R.drawable.imageload) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_playlist_detail, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each field goes through getSing(), so every entry must carry a song object.
        holder.txtTitle.setText(mLstSing.get(position).getSing().getTitle());
        holder.txtSinger.setText(mLstSing.get(position).getSing().getSinger());
        // The thumbnail loads off the main thread into this holder's view, with the placeholder
        // shown meanwhile.
        imageLoader.displayImage(mLstSing.get(position).getSing().getThumbnailPath(), holder.imgThumbNail, options);
        holder.lnlRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one a tap on the more icon does nothing.
                if (listener != null)
                    listener.onItemClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mLstSing != null ? mLstSing.size() : 0;
    }

    /**
     * Finds the row's views once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lnlRoot;
        public TextView txtTitle;
        public TextView txtSinger;
        public ImageView imgThumbNail;
        public ImageView imgMore;
        public ViewHolder(View v) {
            super(v);
            lnlRoot = (LinearLayout) v.findViewById(R.id.lnlRoot);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtSinger = (TextView) v.findViewById(R.id.txtSinger);
            imgThumbNail = (ImageView) v.findViewById(R.id.imgThumbNail);
            imgMore = (ImageView) v.findViewById(R.id.imgMore);

        }
    }


}
