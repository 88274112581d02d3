package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the YouTube Android Player API, which no registry serves: the view a layout holds
 * for the player. It draws a plain dark area of a video's proportions (16:9 at its width) where the
 * video would play; initialize always succeeds at once with a new YouTubePlayer.
 */
public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    /** The player handed to the last listener, or null before initialize. */
    public YouTubePlayer player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 9 / 16, heightMeasureSpec));
    }

    /**
     * Succeeds at once with wasRestored false; the library's view first connects to the YouTube
     * app and may report failure.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new YouTubePlayer();
        listener.onInitializationSuccess(this, player, false);
    }
}
