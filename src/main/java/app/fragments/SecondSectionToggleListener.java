/*
 * Toggles the answerFiveLayout section of BatchDetailFragment on each click, pairing it with
 * questionFiveIcon; both fields must be assigned before any click arrives.
 */
package app.fragments;

import android.view.View;

import app.prinefen.livestreaming.R;

public class SecondSectionToggleListener implements View.OnClickListener {
    public final BatchDetailFragment fragment;

    public SecondSectionToggleListener(BatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Visibility alone holds the state: VISIBLE becomes GONE with a down arrow, while GONE or
        // INVISIBLE becomes VISIBLE with an up arrow.
        if (fragment.answerFiveLayout.getVisibility() == View.VISIBLE) {
            fragment.answerFiveLayout.setVisibility(View.GONE);
            fragment.questionFiveIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            fragment.answerFiveLayout.setVisibility(View.VISIBLE);
            fragment.questionFiveIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
