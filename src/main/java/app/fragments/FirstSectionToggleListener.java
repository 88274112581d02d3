/*
 * Toggles one collapsible answer section of BatchDetailFragment per click through the fragment's
 * answerFourLayout and questionFourIcon fields, both of which must be assigned before the first
 * click.
 */
package app.fragments;

import android.view.View;

import app.prinefen.livestreaming.R;

public class FirstSectionToggleListener implements View.OnClickListener {
    public final BatchDetailFragment fragment;

    public FirstSectionToggleListener(BatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The layout's visibility is the only state kept; INVISIBLE counts as closed, so a click
        // makes it VISIBLE with the up arrow.
        if (fragment.answerFourLayout.getVisibility() == View.VISIBLE) {
            fragment.answerFourLayout.setVisibility(View.GONE);
            fragment.questionFourIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            fragment.answerFourLayout.setVisibility(View.VISIBLE);
            fragment.questionFourIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
