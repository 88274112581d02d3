/*
 * Toggles the answerSevenLayout section of BatchDetailFragment on each click and swaps
 * questionSevenIcon between down and up arrows to match; both fields must be set before clicks
 * arrive.
 */
package app.fragments;

import android.view.View;

import app.prinefen.livestreaming.R;

public class FourthSectionToggleListener implements View.OnClickListener {
    public final BatchDetailFragment fragment;

    public FourthSectionToggleListener(BatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No separate flag is stored: VISIBLE collapses to GONE with a down arrow, and GONE or
        // INVISIBLE expands to VISIBLE with an up arrow.
        if (fragment.answerSevenLayout.getVisibility() == View.VISIBLE) {
            fragment.answerSevenLayout.setVisibility(View.GONE);
            fragment.questionSevenIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            fragment.answerSevenLayout.setVisibility(View.VISIBLE);
            fragment.questionSevenIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
