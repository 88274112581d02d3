package app.courses.listeners;

import android.app.Dialog;
import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import d.d.a.b.o0;

/**
 * Uses activity.speedThreeQuarter, read at click time. The dialog is cancelled after K is called
 * with the new o0.
 */
public class ExoPlayerOptionFourListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;
    public final Dialog dialog;

    public ExoPlayerOptionFourListener(ExoPlayerActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // apply the chosen playback speed
        o0 parameters = new o0(activity.speedThreeQuarter);

        activity.player.K(parameters);
        dialog.cancel();
    }
}
