/*
 * Lists downloaded course videos with their content title and batch name. Each bind attaches two
 * listeners that share this adapter: OfflineVideoClickListener on the view area plays the file,
 * and DeleteVideoClickListener on the delete area asks to remove it. Both read the listener field
 * and cast it to VideoDeleteListenerHolder to reach the owning fragment.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;
import app.ui.callbacks.VideoDeleteListener;

import java.util.ArrayList;

public class DownloadedVideosAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    public final ArrayList<CourseVideosData> videos;
    /**
     * Typed as VideoDeleteListener, but both click listeners cast it to VideoDeleteListenerHolder,
     * so any other implementation fails with a ClassCastException on the first tap.
     */
    public VideoDeleteListener listener;

    public DownloadedVideosAdapter(FragmentActivity activity, ArrayList<CourseVideosData> videos, VideoDeleteListener listener) {
        this.activity = activity;
        this.videos = videos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through the activity's inflater without attaching; RecyclerView adds the row
        // itself.
        View view = activity.getLayoutInflater().inflate(R.layout.row_downloaded_videos, parent, false);
        return new DownloadedVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadedVideoViewHolder viewHolder = (DownloadedVideoViewHolder) holder;
        CourseVideosData video = videos.get(position);
        viewHolder.titleView.setText(video.getContentTitle());
        viewHolder.subtitleView.setText(video.getBatchName());

        // New listener objects are created on every bind, so a recycled holder always acts on the
        // video now at its position.
        viewHolder.viewVideoLayout.setOnClickListener(new OfflineVideoClickListener(this, video));
        viewHolder.deleteLayout.setOnClickListener(new DeleteVideoClickListener(this, video));


    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class DownloadedVideoViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout viewVideoLayout;
        public final LinearLayout deleteLayout;
        public TextView titleView;
        public TextView subtitleView;

        public DownloadedVideoViewHolder(@NonNull View itemView) {
            super(itemView);

            viewVideoLayout = (LinearLayout) itemView.findViewById(R.id.viewVideo);
            titleView = (TextView) itemView.findViewById(R.id.videoTite);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.deleteVideo);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        }
    }
}
