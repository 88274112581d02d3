package app.courses.listeners;

import android.app.Dialog;
import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Applies activity.speedOneAndQuarter. The field is read at click time, so later changes to it apply.
 * The dialog is then cancelled.
 */
public class ExoPlayerOptionOneListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;
    public final Dialog dialog;

    public ExoPlayerOptionOneListener(ExoPlayerActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // apply the chosen playback speed
        PlaybackParameters parameters = new PlaybackParameters(activity.speedOneAndQuarter);

        activity.player.setPlaybackParameters(parameters);
        dialog.cancel();
    }
}
