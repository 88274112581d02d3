package app.courses.listeners;

import android.app.Dialog;
import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Uses activity.speedDouble, read at click time. The dialog is cancelled only after
 * setPlaybackParameters has been called.
 */
public class ExoPlayerOptionThreeListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;
    public final Dialog dialog;

    public ExoPlayerOptionThreeListener(ExoPlayerActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // apply the chosen playback speed
        PlaybackParameters parameters = new PlaybackParameters(activity.speedDouble);

        activity.player.setPlaybackParameters(parameters);
        dialog.cancel();

    }
}
