package app.fragments;

import android.view.View;

import d.d.a.d.g.d_2;

public class DismissClickListener implements View.OnClickListener {
    public final d_2 dialog;

    /**
     * Only the dialog is kept; the fragment is not stored.
     */
    public DismissClickListener(BatchDetailFragment fragment, d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses that same dialog.
        dialog.dismiss();
    }
}
