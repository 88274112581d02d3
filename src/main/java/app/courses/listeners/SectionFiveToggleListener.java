/*
 * Expands or collapses the fifth answer of CourseDetailsActivity on each click and swaps that
 * question's icon to match: a down arrow while the answer is gone, an up arrow while it is shown.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

public class SectionFiveToggleListener implements View.OnClickListener {

    public final CourseDetailsActivity activity;

    public SectionFiveToggleListener(CourseDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the next
        // click shows the answer.
        if (activity.answerFive.getVisibility() == View.VISIBLE) {
            activity.answerFive.setVisibility(View.GONE);
            activity.questionFiveIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            activity.answerFive.setVisibility(View.VISIBLE);
            activity.questionFiveIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
