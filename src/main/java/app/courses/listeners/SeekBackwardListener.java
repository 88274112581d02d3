/*
 * Seeks the activity's player ten seconds back on click, reading activity.player at click time so
 * a replaced player is used.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SeekBackwardListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;

    public SeekBackwardListener(ExoPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // seek 10 seconds back within the current window
        SimpleExoPlayer player = activity.player;
        // Keeping the current window index keeps the seek inside the item now playing, so a
        // position of 25,000 ms becomes 15,000 ms.
        player.seekTo(player.getCurrentWindowIndex(), player.getCurrentPosition() - 1000 * 10);
    }
}
