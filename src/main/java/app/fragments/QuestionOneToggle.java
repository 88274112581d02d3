/*
 * Click listener for the first FAQ question: it shows or hides the first answer panel and swaps
 * its arrow, using views the fragment stored when the FAQ sheet opened.
 */
package app.fragments;

import android.view.View;

import app.prinefen.livestreaming.R;

public class QuestionOneToggle implements View.OnClickListener {
    public final BatchDetailFragment fragment;

    public QuestionOneToggle(BatchDetailFragment tmp) {
        fragment = tmp;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as closed, so a click opens
        // the answer.
        if (fragment.answerOneLayout.getVisibility() == View.VISIBLE) {
            fragment.answerOneLayout.setVisibility(View.GONE);
            fragment.questionOneIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
        } else {
            fragment.answerOneLayout.setVisibility(View.VISIBLE);
            fragment.questionOneIcon.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24);
        }
    }
}
