/*
 * Sets the player's speed to activity.speedOneAndHalf when its option is clicked, then cancels the
 * options dialog. Both the field and activity.player are read at click time, so later changes to
 * either take effect.
 */
package app.courses.listeners;

import android.app.Dialog;
import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import com.google.android.exoplayer2.PlaybackParameters;

public class ExoPlayerOptionTwoListener implements View.OnClickListener {

    public final ExoPlayerActivity activity;
    public final Dialog dialog;

    public ExoPlayerOptionTwoListener(ExoPlayerActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // apply the chosen playback speed
        PlaybackParameters parameters = new PlaybackParameters(activity.speedOneAndHalf);

        activity.player.setPlaybackParameters(parameters);
        dialog.cancel();
    }
}
