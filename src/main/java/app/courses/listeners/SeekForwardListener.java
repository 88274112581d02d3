/*
 * Seeks the activity's player fifteen seconds forward on click, reading activity.player at click
 * time so a replaced player is used.
 */
package app.courses.listeners;

import android.view.View;

import app.prinefen.livestreaming.activity.courses.ExoPlayerActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SeekForwardListener implements View.OnClickListener {
    public final ExoPlayerActivity activity;

    public SeekForwardListener(ExoPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // seek 15 seconds ahead within the current window
        SimpleExoPlayer player = activity.player;
        // The window index is unchanged, so the jump stays in the current item; a position of
        // 40,000 ms becomes 55,000 ms.
        player.seekTo(player.getCurrentWindowIndex(), player.getCurrentPosition() + 1000 * 15);

    }
}
