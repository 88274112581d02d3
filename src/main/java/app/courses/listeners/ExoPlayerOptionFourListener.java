package app.courses.listeners;

import android.app.Dialog;
import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Uses activity.speedThreeQuarter, read at click time. The dialog is cancelled after
 * setPlaybackParameters is called with the new PlaybackParameters.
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
        PlaybackParameters parameters = new PlaybackParameters(activity.speedThreeQuarter);

        activity.player.setPlaybackParameters(parameters);
        dialog.cancel();
    }
}
