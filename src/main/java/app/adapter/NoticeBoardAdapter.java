/*
 * Shows notice-board entries in a RecyclerView, one row per NoticeBoardData in the list passed to
 * the constructor. onCreateViewHolder inflates the row layout and wraps it in a NoticeViewHolder,
 * which looks up the text views once. onBindViewHolder then fills those views for the notice at
 * the given position and attaches a click listener. The list is stored by reference, not copied,
 * so a caller that changes it must notify the adapter afterwards.
 */
package app.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.model.notice.NoticeBoardData;

import app.ui.callbacks.NoticeListener;

import java.util.ArrayList;
import java.util.List;

public class NoticeBoardAdapter extends RecyclerView.Adapter{

    public NoticeListener listener;
    public final Activity activity;
    public List<NoticeBoardData> notices;

    public NoticeBoardAdapter(Activity activity, List<NoticeBoardData> notices) {

        this.activity = activity;

        this.notices = notices;
        this.listener = listener;

        List<NoticeBoardData> filteredModelList = new ArrayList<>();
    }

    /**
     * The count comes straight from the list with no null check, so the constructor must be given
     * a non-null list.
     */
    @Override public int getItemCount() {

        return notices.size();
    }


    @Override public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row layout params that suit the
        // RecyclerView, while leaving the attaching to RecyclerView itself.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.row_notice_board_list_items, parent, false);
        RecyclerView.ViewHolder viewHolder = new NoticeViewHolder(view);
        return viewHolder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
        final NoticeBoardData notice = notices.get(position);


        noticeViewHolder.batchNameView.setText(notice.getNoticeTitle());
        noticeViewHolder.dateView.setText(notice.getCreatedOn());
        // The batch and course names share one line, joined by " | ", e.g. "Batch A | Physics".
        noticeViewHolder.courseNameView.setText(notice.getBatchName() + " | " + notice.getCourseName());

        String string = notice.getDescription();
        // Html.fromHtml parses the description's markup, and toString keeps only the text. Tags
        // are dropped and entities decoded, so any bold, links or other formatting is lost in the
        // row.
        Spanned html = Html.fromHtml(string);
        String htmlAsString = html.toString();
        noticeViewHolder.descriptionView.setText(htmlAsString);

        Log.e("getCreatedOn", "" + notice.getCreatedOn());
        // A new listener is set on every bind, so a recycled row never keeps the listener it had
        // for the notice it showed before.
        noticeViewHolder.layout.setOnClickListener(new EmptyClickListener(NoticeBoardAdapter.this));
    }

    /**
     * Holds one row's views so that findViewById runs once per inflated row instead of on every
     * bind.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        public TextView batchNameView;
        public TextView dateView;
        public TextView descriptionView;
        public TextView courseNameView;
        public final LinearLayout layout;

        public NoticeViewHolder(View view) {
            super(view);

            layout = (LinearLayout) view.findViewById(R.id.layout);
            batchNameView = (TextView) view.findViewById(R.id.batch_name);
            descriptionView = (TextView) view.findViewById(R.id.description);
            dateView = (TextView) view.findViewById(R.id.date);
            courseNameView = (TextView) view.findViewById(R.id.course_name);

        }
    }



}
