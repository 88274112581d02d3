/*
 * Shows courses as rows, each with an exam name and a horizontal nested list of that course's
 * batches. Binding a row builds a new BatchAdapter over the course's batch list and hands on this
 * adapter's BatchListener. A batch tap from any course therefore reaches the same listener.
 */
package app.adapter.batch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import app.prinefen.livestreaming.model.coursemodel.CourseData;

import app.ui.callbacks.BatchListener;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter{

    public BatchListener listener;

    public List<CourseData> courses;
    public Context context;

    @Override public int getItemCount() {

        // A null course list counts as empty.
        return courses != null ? courses.size() : 0;
    }


    public CourseAdapter(Context context, List<CourseData> courses, BatchListener listener) {

        this.courses = courses;
        this.context = context;
        this.listener = listener;

    }

    @Override public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with a null root, so the layout params of its root are not taken
        // from the parent at inflate time.
        View parentListItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_parent_itme, null);
        RecyclerView.ViewHolder viewHolder = new CourseViewHolder(parentListItem);
        return viewHolder;

    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
        CourseData courseData = courses.get(position);

        // This list may be null, because BatchAdapter counts null as empty; a course without
        // batches then shows an empty strip.
        List<BatchDetail> batches = courseData.getBatchDetail();
        courseViewHolder.examNameView.setText(courseData.getExamName());
        RecyclerView recyclerView = courseViewHolder.batchRecycler;
        // This tells RecyclerView that changes to the nested list's items do not change the list's
        // own size, so it can skip re-measuring.
        recyclerView.setHasFixedSize(true);

        // A LayoutManager can belong to only one RecyclerView, so every bind makes a fresh
        // horizontal one rather than sharing a single instance.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Setting a new adapter on a recycled row replaces the batches of the course it showed
        // before.
        BatchAdapter adapter = new BatchAdapter(context, batches, listener);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Holds the exam name view and the nested batch RecyclerView of one course row.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public TextView examNameView;
        public RecyclerView batchRecycler;


        public CourseViewHolder(View view) {
            super(view);

            examNameView = (TextView) view.findViewById(R.id.movieTitleId);
            batchRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.buttomPanelId);

        }
    }
}
