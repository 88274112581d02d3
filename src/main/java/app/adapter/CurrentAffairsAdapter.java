/*
 * Lists current-affair entries in a RecyclerView, one row per entry showing its title and a
 * reformatted post date. Tapping a row's view-more area passes that entry to the
 * CurrentAffairListener given at construction, so the screen that owns the adapter decides what
 * happens next.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.currentaffair.CurrentAffairData;
import app.ui.callbacks.CurrentAffairListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CurrentAffairsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public List<CurrentAffairData> items;
    public CurrentAffairListener listener;

    public CurrentAffairsAdapter(FragmentActivity context, List<CurrentAffairData> items, CurrentAffairListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_daily_current_affairs, parent, false);
        return new CurrentAffairViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CurrentAffairData item = items.get(position);
        CurrentAffairViewHolder holder = (CurrentAffairViewHolder) viewHolder;
        holder.batchName.setText(item.getTitle());


        try {
            // Both formatters are created on every bind. The output pattern turns a yyyy-MM-dd
            // value into day, short month name and year, with the month name in the device's
            // default locale.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df_input = new SimpleDateFormat("yyyy-MM-dd");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df_output = new SimpleDateFormat("dd MMM yyyy");
            Date startDate;
            // Stays empty when parsing fails, so an unparsable date shows a blank label rather
            // than stale text from a recycled row.
            String date_of_post = "";
            try {
                startDate = df_input.parse(item.getDate());
                date_of_post = df_output.format(startDate);


            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.dateView.setText(date_of_post);

        } catch (Exception e) {
            // Catches what the ParseException handler does not, such as a null date string, and
            // blanks the label in that case too.
            holder.dateView.setText("");
        }

        holder.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bound item is captured in the click handler, so each bind gives a recycled
                // holder a fresh listener for its new entry.
                listener.onCurrentAffairClick(item);
            }
        });
    }

    public class CurrentAffairViewHolder extends RecyclerView.ViewHolder {
        public TextView batchName;
        public LinearLayout viewMore;
        public TextView buttonText;
        public TextView dateView;
        public TextView noticeView;
        public TextView timingView;


        /**
         * Every view is looked up once per holder, so later binds reuse the references.
         */
        public CurrentAffairViewHolder(@NonNull View itemView) {
            super(itemView);
            viewMore = (LinearLayout) itemView.findViewById(R.id.view_more);
            buttonText = (TextView) itemView.findViewById(R.id.buttontext);
            batchName = (TextView) itemView.findViewById(R.id.batch_name);
            @SuppressLint("CutPasteId") LinearLayout liner = (LinearLayout) itemView.findViewById(R.id.layout);
            dateView = (TextView) itemView.findViewById(R.id.date);
            timingView = (TextView) itemView.findViewById(R.id.timing);
            noticeView = (TextView) itemView.findViewById(R.id.not);
        }
    }
}
