/*
 * Switches the sixth answer of CourseDetailsActivity between shown and gone on every click, and
 * sets the sixth question's icon to an up arrow while the answer is shown and a down arrow while
 * it is gone.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

public class SectionSixToggleListener implements View.OnClickListener {


    public final CourseDetailsActivity activity;

    public SectionSixToggleListener(CourseDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Anything but VISIBLE, INVISIBLE included, is handled as closed and opened by this click.
        if (activity.answerSix.getVisibility() == View.VISIBLE) {
            activity.answerSix.setVisibility(View.GONE);
            activity.questionSixIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            activity.answerSix.setVisibility(View.VISIBLE);
            activity.questionSixIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
