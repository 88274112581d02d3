/*
 * Opens or closes the third answer of CourseDetailsActivity each time it is clicked, and changes
 * the third question's icon so that it points up while the answer is open and down while it is
 * closed.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

public class SectionThreeToggleListener implements View.OnClickListener {

    public final CourseDetailsActivity activity;

    public SectionThreeToggleListener(CourseDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The branch depends only on whether the answer is VISIBLE; GONE and INVISIBLE both lead
        // to showing it.
        if (activity.answerThree.getVisibility() == View.VISIBLE) {
            activity.answerThree.setVisibility(View.GONE);
            activity.questionThreeIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            activity.answerThree.setVisibility(View.VISIBLE);
            activity.questionThreeIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
