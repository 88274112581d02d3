/*
 * Sets up a screen with a YouTube player view and a title line, reads the video id and title from
 * the launching intent, and starts the player's initialization with this activity as its listener.
 * Once initialization succeeds, the callback loads the id unless the player was restored.
 * Subclasses override onCreate and the callback and call up to keep this behaviour.
 */
package app.prinefen.livestreaming.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.prinefen.livestreaming.R;

import app.util.PlayerErrorActivity;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the YouTube video named by the "videoId" extra, under the optional "title" extra. Failures
 * to start the player are handled by PlayerErrorActivity.
 */
public class PlayerActivity extends PlayerErrorActivity {

    public YouTubePlayerView youTubeView;
    public TextView titleView;
    public String videoId, title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        youTubeView = findViewById(R.id.youtube_view);
        titleView = findViewById(R.id.title);

        // Ids taken from a comma-separated list may keep a leading space.
        videoId = getIntent().getStringExtra("videoId");
        if (videoId != null) {
            videoId = videoId.trim();
        }
        title = getIntent().getStringExtra("title");
        if (title != null) {
            titleView.setText(title);
        } else {
            // With no title extra, the line is removed from the layout rather than just emptied,
            // so it takes no space.
            titleView.setVisibility(View.GONE);
        }

        // The same key PlayerErrorActivity uses to initialize again after a recovery.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public YouTubePlayer.Provider getPlayer() {
        // The base class gets its player provider from here; it is the view initialized in
        // onCreate.
        return youTubeView;
    }

    /**
     * A restored player carries on with its video, so only a fresh one is told to load it.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }
}
