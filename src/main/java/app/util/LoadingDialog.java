/*
 * A plain Dialog whose only content is an indeterminate spinner on a transparent window with no
 * title.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal spinner shown while a request is pending. dismiss() is safe when it is not showing.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
        // Back presses and outside taps are ignored, so only the owner's dismiss call closes it.
        setCancelable(false);
    }
}
