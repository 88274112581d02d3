/*
 * Shows course videos as list rows, each offering playback and, for videos marked downloadable, a
 * download handed to a background service. Rows are bound from items, which is also the list the
 * search filter rewrites: the first getFilter call copies items into filteredItems, the filter
 * searches that copy, and publishResults empties items and refills it with the matches before
 * asking the list to redraw. Playback starts from the adapter's context, while downloads go
 * through the fragment held by the listener, which must be a SubjectFragmentListener.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.SubjectFragmentListener;
import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;
import app.prinefen.livestreaming.model.coursestructure.CourseVideosData;
import app.prinefen.livestreaming.service.VideoDownloadservice;
import app.ui.callbacks.LectureMarker;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Used to inflate rows, start the player screen and show the download-limit message.
     */
    public final Context context;
    public List<CourseVideosData> items;
    /**
     * Snapshot of items that the filter searches; it is filled only once, when getFilter first
     * builds the filter, so rows added to items later are not searched.
     */
    public List<CourseVideosData> filteredItems;
    /**
     * Created lazily by getFilter and then reused for every search.
     */
    public CourseVideosFilter filter;
    /**
     * Must be a SubjectFragmentListener, because the download click casts it to reach its
     * fragment.
     */
    public LectureMarker listener;

    public CourseVideosAdapter(Context context, List<CourseVideosData> items, LectureMarker listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        filteredItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Counts the rows currently shown, which after a search are only the matches.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.row_lecture_structure, parent, false);
        return new CourseVideoViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads from items, so after filtering the position refers to the filtered list.
        final CourseVideosData video = items.get(position);
        CourseVideoViewHolder viewHolder = (CourseVideoViewHolder) holder;
        viewHolder.nameText.setText(video.getContentTitle());
        viewHolder.batchText.setText(video.getBatchName());
        viewHolder.subjectText.setText(video.getSubjectName());
        // Shows the count against a limit of two; for example, a count of 1 reads Total downloads
        // (1/2).
        viewHolder.downloadCountText.setText(AppUtils.newBuilder("Total downloads (").append(video.getTotal_downloads()).append("/2)").toString());

        viewHolder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExoPlayerActivity.class);
                intent.putExtra("jwplayer_id", video.getJwplayerId());
                Log.e("DEFAULT_MEDIA_URI11", "" + video.getJwplayerId());
                context.startActivity(intent);
            }
        });
        // An encrypted flag of 0 marks the video as not downloadable, and the listener is cleared
        // so a recycled row that was downloadable stops starting downloads.
        if (video.getEncrypted().equalsIgnoreCase("0")) {
            viewHolder.downloadButton.setBackgroundResource(R.drawable.gray_button);
            viewHolder.downloadLabel.setText("Not Downloadable");
            viewHolder.downloadLayout.setOnClickListener(null);
        } else {
            viewHolder.downloadButton.setBackground(null);
            viewHolder.downloadLabel.setText("Download");
            viewHolder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A count of 2 is the limit, so the click only shows a message and no service
                    // starts; any other value, such as 0 or 1, starts a download.
                    if (video.getTotal_downloads().equalsIgnoreCase("2")) {
                        try {
                            Toast.makeText(context, "Download limits exceeded", Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }
                    } else {
                        // The context and activity for the download come from the listener's
                        // fragment rather than from the adapter's context.
                        SubjectFragmentListener subjectListener = (SubjectFragmentListener) listener;
                        Log.e("getFileNameEnc", "" + video.getFileNameEnc());
                        Fragment fragment = subjectListener.fragment;
                        String contentTitle = video.getContentTitle();
                        String fileNameEnc = video.getFileNameEnc();
                        String batchId = video.getBatchId();
                        String id = String.valueOf(video.getId());
                        Context fragmentContext = fragment.getContext();
                        String message = AppUtils.concat("Download initiated for ", contentTitle,
                                ". Please check notifications to track the download status. This video will be listed in \"MY DOWNLOAD\" section once it is downloaded successfully.");
                        // Showing the message can throw; the exception is swallowed so the
                        // download still starts.
                        try {
                            Toast.makeText(fragmentContext, message, Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }
                        // The service receives the encrypted file name, the batch id, the video id
                        // and the title.
                        Intent intent = new Intent(fragment.getContext(), VideoDownloadservice.class);
                        intent.putExtra("fileNameEnc", fileNameEnc);
                        // The id is sent as a String.
                        intent.putExtra("batchId", batchId);
                        intent.putExtra("id", id);
                        intent.putExtra("title", contentTitle);
                        fragment.getActivity().startService(intent);
                    }
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        // The snapshot is taken only on the first call; later calls return the same filter, which
        // still searches that first copy.
        if (filter == null) {
            filteredItems.clear();
            filteredItems.addAll(items);
            filter = new CourseVideosFilter(this, filteredItems);
        }
        return filter;
    }

    public class CourseVideosFilter extends Filter {
        public final CourseVideosAdapter adapter;

        public final List<CourseVideosData> originalItems;

        public CourseVideosFilter(CourseVideosAdapter adapter, List originalItems) {
            this.adapter = adapter;
            this.originalItems = originalItems;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // Each run fills its own list, so a later run never changes a result being published.
            final List<CourseVideosData> matches = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty query restores every row of the snapshot.
            if (charSequence.length() == 0) {
                matches.addAll(originalItems);
            } else {
                // Lowercased and trimmed, so a query of only spaces becomes empty text that every
                // row contains; three spaces therefore show all rows.
                final String search = charSequence.toString().toLowerCase().trim();

                for (final CourseVideosData model : originalItems) {
                    // A row matches when its title or creation date contains the query, ignoring
                    // case; for example, the query alg matches the title Algebra Basics.
                    if (model.getContentTitle().toLowerCase().contains(search)||
                            model.getCreatedOn().toLowerCase().contains(search)) {
                        matches.add(model);
                    }
                }
            }

            results.values = matches;
            results.count = matches.size();

            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the contents of items in place, so the list the caller passed in ends up
            // holding only the matches.
            adapter.items.clear();
            // The cast holds because performFiltering always stores an ArrayList.
            ArrayList<CourseVideosData> tempResults = (ArrayList<CourseVideosData>) filterResults.values;
            adapter.items.addAll(tempResults);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Looks up the row's views once, when the row is created, so binding only fills them.
     */
    public class CourseVideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView subjectText;
        public final TextView nameText;
        public final TextView downloadLabel;
        public final TextView liveText;
        public final TextView batchText;
        public final TextView downloadCountText;
        public LinearLayout downloadLayout, playLayout, downloadButton;

        public CourseVideoViewHolder(View itemView) {
            super(itemView);

            downloadLayout = itemView.findViewById(R.id.download);
            nameText = itemView.findViewById(R.id.pdfname);
            liveText = itemView.findViewById(R.id.live);
            batchText = itemView.findViewById(R.id.batch);
            playLayout = itemView.findViewById(R.id.play);
            downloadCountText = itemView.findViewById(R.id.downloadcount);
            subjectText = itemView.findViewById(R.id.subject_name);
            downloadButton = itemView.findViewById(R.id.downloadbutton);
            downloadLabel = itemView.findViewById(R.id.downloadText);
        }
    }
}
