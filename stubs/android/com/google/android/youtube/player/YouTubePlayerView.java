package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the YouTube Android Player API, which no registry serves: the view a layout holds
 * for the player. It draws nothing; initialize always succeeds at once with a new YouTubePlayer.
 */
public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    /** The player handed to the last listener, or null before initialize. */
    public YouTubePlayer player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new YouTubePlayer();
        listener.onInitializationSuccess(this, player, false);
    }
}
