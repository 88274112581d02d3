/*
 * Sets the player's speed to activity.speedNormal when its option is clicked, then cancels the
 * options dialog. The speed field and the player are read on each click, not when the listener is
 * built.
 */
package app.courses.listeners;

import android.app.Dialog;
import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import com.google.android.exoplayer2.PlaybackParameters;

public class ExoPlayerOptionFiveListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;
    public final Dialog dialog;

    public ExoPlayerOptionFiveListener(ExoPlayerActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // apply the chosen playback speed
        PlaybackParameters parameters = new PlaybackParameters(activity.speedNormal);

        activity.player.setPlaybackParameters(parameters);
        dialog.cancel();
    }
}
