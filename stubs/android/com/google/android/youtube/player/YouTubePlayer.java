/*
 * The library's YouTubePlayer is an interface; this class plays nothing, and loadVideo only keeps
 * the id.
 */
package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API, which no registry serves. No video is rendered: the
 * player only records what it was asked to play, so a test can read it back.
 */
public class YouTubePlayer {

    /** Something that hands out a player once initialized, such as YouTubePlayerView. */
    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether a Provider could hand out a player. */
    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    // What the player was asked to do, for a test to read back
    public String videoId;
    public boolean fullscreen;

    /** Loads the video and starts playing it. */
    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
