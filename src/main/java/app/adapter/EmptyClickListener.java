/*
 * A click listener that does nothing; its constructor takes a notice-board adapter but keeps
 * nothing.
 */
package app.adapter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(final NoticeBoardAdapter adapter) {
    }

    @Override
    public void onClick(final View v) {
        // Clicks are intentionally ignored.
    }
}
