/*
 * Toggles the first answer of CourseDetailsActivity between visible and gone on each click, and
 * switches the first question's icon between an up arrow (open) and a down arrow (closed).
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

public class SectionOneToggleListener implements View.OnClickListener {
    public final CourseDetailsActivity activity;

    public SectionOneToggleListener(CourseDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A view that is INVISIBLE rather than GONE fails this test, so a click turns it VISIBLE.
        if (activity.answerOne.getVisibility() == View.VISIBLE) {
            activity.answerOne.setVisibility(View.GONE);
            activity.questionOneIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            activity.answerOne.setVisibility(View.VISIBLE);
            activity.questionOneIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
