/*
 * Shows or hides the fourth answer of CourseDetailsActivity on each click and keeps the question's
 * icon in step: an up arrow when the answer is visible, a down arrow when it is gone.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

public class SectionFourToggleListener implements View.OnClickListener {

    public final CourseDetailsActivity activity;

    public SectionFourToggleListener(CourseDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Only VISIBLE is treated as open; an INVISIBLE answer is made VISIBLE by the next click.
        if (activity.answerFour.getVisibility() == View.VISIBLE) {
            activity.answerFour.setVisibility(View.GONE);
            activity.questionFourIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            activity.answerFour.setVisibility(View.VISIBLE);
            activity.questionFourIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
