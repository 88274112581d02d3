/*
 * Closes the given dialog with cancel() when the attached view is clicked, so any cancel listener
 * set on that dialog runs before it is dismissed.
 */
package app.courses.listeners;

import android.app.Dialog;
import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(ExoPlayerActivity activity, Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
