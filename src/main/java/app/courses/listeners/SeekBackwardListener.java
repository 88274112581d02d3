package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import d.d.a.b.x0;

/**
 * The offset is 1000 * 10 = 10000 subtracted from getCurrentPosition(). Near the start the result
 * can go below zero.
 */
public class SeekBackwardListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;

    public SeekBackwardListener(ExoPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // seek 10 seconds back within the current window
        x0 player = activity.player;
        player.i(player.D(), player.getCurrentPosition() - 1000 * 10);
    }
}
