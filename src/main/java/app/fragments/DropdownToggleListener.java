/*
 * Expands or collapses the third answer panel of a BatchDetailFragment on each click, and swaps
 * the arrow icon to match the new state.
 */
package app.fragments;

import android.view.View;
import android.widget.ImageView;

import app.prinefen.livestreaming.R;

public class DropdownToggleListener implements View.OnClickListener {

    public final BatchDetailFragment fragment;

    public DropdownToggleListener(BatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ImageView icon;
        int image;
        // Visibility is the only state read. A VISIBLE panel becomes GONE with a down arrow, and
        // any other value, INVISIBLE included, becomes VISIBLE with an up arrow.
        if (fragment.answerThreeLayout.getVisibility() == View.VISIBLE) {
            fragment.answerThreeLayout.setVisibility(View.GONE);
            icon = fragment.questionThreeIcon;
            image = R.drawable.ic_baseline_arrow_drop_down_24;
        } else {
            fragment.answerThreeLayout.setVisibility(View.VISIBLE);
            icon = fragment.questionThreeIcon;
            image = R.drawable.ic_baseline_arrow_drop_up_24;
        }
        icon.setImageResource(image);
    }
}
