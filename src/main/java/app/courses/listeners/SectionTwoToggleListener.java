/*
 * Flips the second answer of CourseDetailsActivity between visible and gone on each click, and
 * sets the second question's icon so it points up when the answer is open and down when it is
 * closed.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

public class SectionTwoToggleListener implements View.OnClickListener {

    public final CourseDetailsActivity activity;

    public SectionTwoToggleListener(CourseDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Only the VISIBLE state closes the answer; an INVISIBLE one is shown instead.
        if (activity.answerTwo.getVisibility() == View.VISIBLE) {
            activity.answerTwo.setVisibility(View.GONE);
            activity.questionTwoIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            activity.answerTwo.setVisibility(View.VISIBLE);
            activity.questionTwoIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
