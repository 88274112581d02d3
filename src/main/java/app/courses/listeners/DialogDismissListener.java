/*
 * Closes a bottom sheet dialog when the attached view is clicked. It uses dismiss() rather than
 * cancel(), so a cancel listener on the sheet is not triggered.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.activity.courses.CourseDetailsActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DialogDismissListener(CourseDetailsActivity activity, BottomSheetDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
