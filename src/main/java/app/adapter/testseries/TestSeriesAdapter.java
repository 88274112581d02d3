/*
 * Lists the quizzes of one test batch, each with a name, a date range, a duration, a question
 * count and an action button. A quiz whose status is "1" shows a start button, and a tap opens
 * AttemptQuiz. Any other status shows a view-result button, and a tap opens QuizResult. Both paths
 * cast the TagMarker listener to ListenerBridge and use its target fragment for the context, the
 * test batch id and starting the activity, so the listener passed in must be a ListenerBridge.
 */
package app.adapter.testseries;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.testseries.AttemptQuiz;
import app.prinefen.livestreaming.activity.testseries.QuizResult;
import app.prinefen.livestreaming.model.testseries.TestSeriesData;

import app.fragments.ListenerBridge;
import app.ui.callbacks.TagMarker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TestSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FragmentActivity activity;
    public List<TestSeriesData> tests;
    public TagMarker listener;

    public TestSeriesAdapter(FragmentActivity activity, List<TestSeriesData> tests, TagMarker listener) {
        this.activity = activity;

        this.tests = tests;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // A null quiz list counts as empty.
        return tests == null ? 0 : tests.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.row_test_series_items, parent, false);
        TestSeriesViewHolder viewHolder = new TestSeriesViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final TestSeriesData quiz = tests.get(position);

        TestSeriesViewHolder testSeriesViewHolder = (TestSeriesViewHolder) holder;
        testSeriesViewHolder.batchNameView.setText(quiz.getQuizName());

        // The status is read once per bind and captured by the click listener below, so a tap acts
        // on the status seen at bind time.
        String status = quiz.getQuizStatus();


        // Both ends of the range go through getDateTime, so each must be a numeric string of
        // seconds.
        testSeriesViewHolder.dateView.setText(getDateTime(quiz.getStartDate()) + " - " + getDateTime(quiz.getEndDate()));

        // A duration of 60 shows as "60 mins".
        testSeriesViewHolder.timingView.setText(quiz.getDuration()+" mins");

        testSeriesViewHolder.questionCountView.setText(quiz.getNoq());

        // Only the exact text "1", in either case, counts as startable; values such as "01" or "
        // 1" take the result branch. Each branch sets both the text and the background, so a
        // recycled row never keeps the other state.
        if (status.equalsIgnoreCase("1")) {
            testSeriesViewHolder.buttonLayout.setBackgroundResource(R.drawable.button_bg_blue);
            testSeriesViewHolder.buttonText.setText(R.string.start_quiz);
        } else {
            testSeriesViewHolder.buttonText.setText(R.string.view_result);
            testSeriesViewHolder.buttonLayout.setBackgroundResource(R.drawable.button_bg);
        }

        // Both layout and buttonLayout are found under R.id.layout, so they are one view. The
        // coloured background and the tap target are therefore the same row view.
        testSeriesViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (status.equalsIgnoreCase("1")){

                    // If the listener is not a ListenerBridge, this cast throws ClassCastException
                    // when the tap happens.
                    ListenerBridge bridge = (ListenerBridge) listener;
                    Intent intent = new Intent(bridge.target.getContext(), AttemptQuiz.class);
                    intent.putExtra("quid", quiz.getQuid());
                    intent.putExtra("test_batch_id", bridge.target.testBatchId);
                    // The host activity is finished after the quiz starts, so Back from the quiz
                    // does not return to this list.
                    bridge.target.startActivity(intent);
                    bridge.target.getActivity().finish();
                } else {

                    ListenerBridge bridge = (ListenerBridge) listener;
                    Intent intent = new Intent(bridge.target.getContext(), QuizResult.class);
                    // A result is opened by the quiz's rid, while an attempt is opened by its
                    // quid.
                    intent.putExtra("rid", quiz.getRid());
                    intent.putExtra("test_batch_id", bridge.target.testBatchId);
                    bridge.target.startActivity(intent);
                }

                }
        });
    }


    // The date is given in seconds and shifted by the default time zone offset
    private static String getDateTime(String quizDate) {

        // Parsing happens outside the try, so a null or non-numeric value throws out of
        // onBindViewHolder instead of giving an empty string.
        long data = Long.parseLong(quizDate);
        String dateTime = "";
        try {

            Calendar calendar = Calendar.getInstance();
            TimeZone timeZone = TimeZone.getDefault();


            // Seconds become milliseconds, so 3600 becomes 3,600,000.
            calendar.setTimeInMillis(data * 1000);
            // The offset is added here, so the format below reads the time in UTC and the offset
            // counts once. With a +05:30 zone, the shown date is the one 5.5 hours after UTC.
            calendar.add(Calendar.MILLISECOND, timeZone.getOffset(calendar.getTimeInMillis()));

            // The month abbreviation follows the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date currenTimeZone = calendar.getTime();

            dateTime = sdf.format(currenTimeZone);

        } catch (Exception ignored) {}

        return dateTime;

    }

    /**
     * Holds one quiz row's views; layout and buttonLayout refer to the same view.
     */
    public class TestSeriesViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public TextView buttonText;
        public TextView batchNameView;
        public LinearLayout buttonLayout;
        public TextView dateView;
        public TextView timingView;
        public TextView questionCountView;

        public TestSeriesViewHolder(View view) {
            super(view);

            layout = (LinearLayout) view.findViewById(R.id.layout);
            buttonText = (TextView) view.findViewById(R.id.buttontext);
            batchNameView = (TextView) view.findViewById(R.id.batch_name);
            buttonLayout = (LinearLayout) view.findViewById(R.id.layout);
            dateView = (TextView) view.findViewById(R.id.date);
            timingView = (TextView) view.findViewById(R.id.timing);
            questionCountView = (TextView) view.findViewById(R.id.not);

        }
    }
}
