/*
 * Extends PlayerActivity with full screen in two steps: the window hides the status bar after the
 * base layout is set, and the player goes full screen once it is initialized.
 */
package app.prinefen.livestreaming.activity.courses;

import android.os.Bundle;
import android.view.WindowManager;

import app.prinefen.livestreaming.activity.PlayerActivity;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * A live class's YouTube video in full screen. The extras are PlayerActivity's "videoId" and
 * "title"; "live_class_id" and "subject_name" come along unused.
 */
public class YoutubeFullScreen extends PlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        super.onInitializationSuccess(provider, player, wasRestored);
        // Runs after the base call, so a fresh player has already been told to load its video.
        player.setFullscreen(true);
    }
}
