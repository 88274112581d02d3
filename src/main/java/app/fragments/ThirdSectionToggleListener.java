/*
 * Opens or closes the answerSixLayout section of BatchDetailFragment per click and flips
 * questionSixIcon to match; both fields must be set before the first click.
 */
package app.fragments;

import android.view.View;

import app.prinefen.livestreaming.R;

public class ThirdSectionToggleListener implements View.OnClickListener {
    public final BatchDetailFragment fragment;

    public ThirdSectionToggleListener(BatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No flag is kept; a section that is INVISIBLE rather than GONE is also treated as closed
        // and opens on the next click.
        if (fragment.answerSixLayout.getVisibility() == View.VISIBLE) {
            fragment.answerSixLayout.setVisibility(View.GONE);
            fragment.questionSixIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            fragment.answerSixLayout.setVisibility(View.VISIBLE);
            fragment.questionSixIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
