/*
 * Click listener for the second FAQ question: it shows or hides the second answer panel and swaps
 * its arrow, using views the fragment stored when the FAQ sheet opened.
 */
package app.fragments;

import android.view.View;

import app.prinefen.livestreaming.R;

public class QuestionTwoToggle implements View.OnClickListener {
    public final BatchDetailFragment fragment;

    public QuestionTwoToggle(BatchDetailFragment tmp) {
        fragment = tmp;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as closed, so a click opens
        // the answer.
        if (fragment.answerTwoLayout.getVisibility() == View.VISIBLE) {
            fragment.answerTwoLayout.setVisibility(View.GONE);
            fragment.questionTwoIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            fragment.answerTwoLayout.setVisibility(View.VISIBLE);
            fragment.questionTwoIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
