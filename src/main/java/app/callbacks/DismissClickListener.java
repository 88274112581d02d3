/*
 * Click handler that closes whatever dialog the main activity currently holds in alertDialog; the
 * popup dialog's close button uses it.
 */
package app.callbacks;

import android.view.View;

import app.prinefen.livestreaming.activity.MainActivity;

public class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
