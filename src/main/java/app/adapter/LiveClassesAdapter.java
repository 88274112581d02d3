/*
 * Lists live classes as rows with two ways to watch: one opens the live player and the other opens
 * a full-screen YouTube player for the class's video id. Rows are bound from items, which the
 * search filter also rewrites: the first getFilter call copies items into filteredItems, searches
 * run over that copy, and publishResults empties items and refills it with the matches before
 * redrawing.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.YoutubeFullScreen;
import app.prinefen.livestreaming.activity.live.LiveVideoPlayer;
import app.prinefen.livestreaming.model.livemodel.LiveData;

import java.util.ArrayList;
import java.util.List;

public class LiveClassesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public final Context context;
    public List<LiveData> items;
    /**
     * Snapshot of items searched by the filter, taken once when the filter is first built.
     */
    public List<LiveData> filteredItems;
    /**
     * Built lazily by getFilter and reused afterward.
     */
    public LiveClassesFilter filter;

    public LiveClassesAdapter(Context context, List<LiveData> items) {
        this.items = items;
        this.context = context;
        filteredItems = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Size of the shown rows, which after a search are only the matches.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.row_live_classes_list_items, parent, false);
        return new LiveClassViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads from items, so after filtering the position refers to the filtered list.
        final LiveData liveClass = items.get(position);
        LiveClassViewHolder viewHolder = (LiveClassViewHolder) holder;
        // The name line shows the batch name and the batch line shows the topic.
        viewHolder.nameText.setText(liveClass.getBatchName());
        viewHolder.batchText.setText(liveClass.getTopic());
        viewHolder.userNameText.setText(liveClass.getUserName());
        viewHolder.subjectText.setText(liveClass.getSubjectName());
        // Opens the live player with the class id, topic and subject name.
        viewHolder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveVideoPlayer.class);
                intent.putExtra("id", liveClass.getId());
                intent.putExtra("topic", liveClass.getTopic());
                intent.putExtra("subject_name", liveClass.getSubjectName());
                context.startActivity(intent);
            }
        });

        // Opens the YouTube player with the topic as title, the class's YouTube id, the class id
        // under live_class_id and the subject name.
        viewHolder.slowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YoutubeFullScreen.class);
                intent.putExtra("title", liveClass.getTopic());
                intent.putExtra("videoId", liveClass.getYoutubeId());
                intent.putExtra("live_class_id", liveClass.getId());
                intent.putExtra("subject_name", liveClass.getSubjectName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public Filter getFilter() {
        // Copies items only on the first call, so later calls reuse that first snapshot.
        if (filter == null) {
            filteredItems.clear();
            filteredItems.addAll(items);
            filter = new LiveClassesFilter(this, filteredItems);
        }
        return filter;
    }

    public class LiveClassesFilter extends Filter {
        public final LiveClassesAdapter adapter;

        public final List<LiveData> originalItems;

        public LiveClassesFilter(LiveClassesAdapter adapter, List originalItems) {
            this.adapter = adapter;
            this.originalItems = originalItems;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // Each run fills its own list, so a later run never changes a result being published.
            final List<LiveData> matches = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty query brings back all rows of the snapshot.
            if (charSequence.length() == 0) {
                matches.addAll(originalItems);
            } else {
                // Lowercased and trimmed, so a query of only spaces becomes empty text that every
                // row contains and all rows stay.
                final String search = charSequence.toString().toLowerCase().trim();

                for (final LiveData model : originalItems) {
                    // Matches on course name or creation date, ignoring case, even though the rows
                    // display batch name and topic; for example, the query phys matches the course
                    // name Physics.
                    if (model.getCourseName().toLowerCase().contains(search) ||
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
            // Clears and refills items in place, so the list the caller passed in is changed as
            // well.
            adapter.items.clear();
            // The cast holds because performFiltering always stores an ArrayList.
            ArrayList<LiveData> tempResults = (ArrayList<LiveData>) filterResults.values;
            adapter.items.addAll(tempResults);
            adapter.notifyDataSetChanged();
        }
    }

    public class LiveClassViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView liveText;
        public final TextView batchText;
        public final TextView downloadCountText;
        public final TextView userNameText;
        public final TextView subjectText;

        public LinearLayout playLayout, slowLayout;

        /**
         * Finds the row's views once, when the row is created, so binding only fills them.
         */
        public LiveClassViewHolder(View itemView) {
            super(itemView);
            LinearLayout downloadLayout = itemView.findViewById(R.id.download);
            nameText = itemView.findViewById(R.id.pdfname);
            liveText = itemView.findViewById(R.id.live);
            batchText = itemView.findViewById(R.id.batch);
            playLayout = itemView.findViewById(R.id.play);
            userNameText = itemView.findViewById(R.id.username);
            downloadCountText = itemView.findViewById(R.id.downloadcount);
            subjectText = itemView.findViewById(R.id.subject_name);
            slowLayout = itemView.findViewById(R.id.slow);
        }
    }
}
