/*
 * Lists course PDF notes as rows and opens the tapped one through PdfOpenListener. Rows are bound
 * from pdfs, which the search filter also rewrites: getFilter copies pdfs into filteredPdfs once,
 * searches run over that copy, and publishResults empties pdfs and refills it with the matches
 * before redrawing.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.coursestructure.CourseDataPdf;
import app.ui.callbacks.NoticeListener;

import java.util.ArrayList;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter implements Filterable {
    public final Activity activity;
    /**
     * Snapshot of pdfs searched by the filter, taken once when the filter is first built.
     */
    public List<CourseDataPdf> filteredPdfs;
    /**
     * Read by PdfOpenListener, which casts it to PdfClickListener to reach its fragment.
     */
    public NoticeListener listener;
    public List<CourseDataPdf> pdfs;
    public NotesFilter filter;

    public NotesAdapter(Activity activity, List<CourseDataPdf> pdfs, NoticeListener listener) {
        this.activity = activity;
        this.pdfs = pdfs;
        this.listener = listener;
        filteredPdfs = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        // Reads from pdfs, so after filtering the position refers to the filtered list.
        final CourseDataPdf pdf = pdfs.get(position);
        viewHolder.nameText.setText(pdf.getContentTitle());
        viewHolder.batchText.setText(pdf.getBatchName());
        Log.e("getCreatedOn", "" + pdf.getCreatedOn());
        // The date line shows the subject name; the creation date is only logged.
        viewHolder.dateText.setText(pdf.getSubjectName());
        // A new listener per bind carries this row's pdf, so a recycled row opens the item it
        // currently shows.
        viewHolder.layout.setOnClickListener(new PdfOpenListener(this, pdf));
    }

    @Override
    public int getItemCount() {
        // Size of the shown list, which after a search holds only the matches.
        return pdfs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.row_notes_sturucture, parent, false);
        return new NoteViewHolder(v);
    }

    @Override
    public Filter getFilter() {
        // The snapshot is taken only on the first call; later calls return the same filter.
        if (filter == null) {
            filteredPdfs.clear();
            filteredPdfs.addAll(pdfs);
            filter = new NotesFilter(this, filteredPdfs);
        }
        return filter;
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout layout;
        public TextView batchText;
        public TextView dateText;
        public TextView nameText;

        public NoteViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            nameText = view.findViewById(R.id.pdfname);
            batchText = view.findViewById(R.id.batch);
            dateText = view.findViewById(R.id.date);
        }
    }

    public class NotesFilter extends Filter {
        public final NotesAdapter adapter;
        public final List<CourseDataPdf> originalPdfs;

        public NotesFilter(NotesAdapter adapter, List originalPdfs) {
            this.adapter = adapter;
            this.originalPdfs = originalPdfs;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // Each run fills its own list, so a later run never changes a result being published.
            final List<CourseDataPdf> matches = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty query restores every note of the snapshot.
            if (charSequence.length() == 0) {
                matches.addAll(originalPdfs);
            } else {
                // Lowercased and trimmed, so a query of only spaces becomes empty text that every
                // note contains.
                final String search = charSequence.toString().toLowerCase().trim();

                for (final CourseDataPdf model : originalPdfs) {
                    // Matches on title or creation date, ignoring case; for example, the query
                    // notes matches the title Chapter Notes.
                    if (model.getContentTitle().toLowerCase().contains(search) ||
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
            // Clears and refills pdfs in place, so the list the caller passed in is changed as
            // well.
            adapter.pdfs.clear();
            // The cast holds because performFiltering always stores an ArrayList.
            ArrayList<CourseDataPdf> tempResults = (ArrayList<CourseDataPdf>) filterResults.values;
            adapter.pdfs.addAll(tempResults);
            adapter.notifyDataSetChanged();
        }
    }
}
