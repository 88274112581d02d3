/*
 * Expands or collapses the seventh answer of CourseDetailsActivity with each click, and updates
 * the seventh question's icon to match: an up arrow when the answer is showing, a down arrow when
 * it is hidden.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

public class SectionSevenToggleListener implements View.OnClickListener {

    public final CourseDetailsActivity activity;

    public SectionSevenToggleListener(CourseDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Visibility is read fresh on every click, so the toggle stays correct even if other code
        // changes the answer.
        if (activity.answerSeven.getVisibility() == View.VISIBLE) {
            activity.answerSeven.setVisibility(View.GONE);
            activity.questionSevenIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            activity.answerSeven.setVisibility(View.VISIBLE);
            activity.questionSevenIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
