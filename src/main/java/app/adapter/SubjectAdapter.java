/*
 * Lists subjects in a RecyclerView and sends a tap on a row to a SubjectListener. Each bind gives
 * the row a SubjectClickListener holding this adapter and the row's subject. That listener reads
 * the adapter's public listener field when the tap happens, so replacing the field changes where
 * later taps go.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursestructure.SubjectData;

import app.ui.callbacks.SubjectListener;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public List<SubjectData> subjects;
    public SubjectListener listener;

    public SubjectAdapter(Activity activity, List<SubjectData> subjects, SubjectListener listener) {
        this.activity = activity;
        this.subjects = subjects;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is used without a null check, so it must be non-null.
        return subjects.size();
    }


    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row RecyclerView layout
        // params without attaching it.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.row_subject_list_items, parent, false);
        SubjectViewHolder viewHolder = new SubjectViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;

        final SubjectData subject = subjects.get(position);

        subjectViewHolder.subjectNameView.setText(subject.getSubjectName());

        // The click listener is replaced on every bind, so a recycled row always reports the
        // subject now at its position.
        subjectViewHolder.layout.setOnClickListener(new SubjectClickListener(SubjectAdapter.this, subject));
    }


    /**
     * Keeps the subject name view and the clickable layout of one row.
     */
    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        public TextView subjectNameView;
        public final LinearLayout layout;

        public SubjectViewHolder(View view) {
            super(view);

            layout = (LinearLayout) view.findViewById(R.id.layout);
            subjectNameView = (TextView) view.findViewById(R.id.subject_name);

        }

    }

}
