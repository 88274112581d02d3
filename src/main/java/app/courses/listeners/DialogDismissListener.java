package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

import d.d.a.d.g.d_2;

/**
 * Keeps only the dialog. The activity argument is not stored. Any click dismisses it.
 */
public class DialogDismissListener implements View.OnClickListener {

    public final d_2 dialog;

    public DialogDismissListener(CourseDetailsActivity activity, d_2 dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
