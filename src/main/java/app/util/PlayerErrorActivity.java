package app.util;

import android.content.Intent;
import android.widget.Toast;

import app.prinefen.livestreaming.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * An abstract activity that handles YouTubePlayer initialization errors and recovery.
 */

public abstract class PlayerErrorActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Subclasses return the provider that onActivityResult initializes again after a recovery
     * action.
     */
    public abstract YouTubePlayer.Provider getPlayer();

    /**
     * Reasons the user can fix get the library's dialog that opens the Play Store or the app
     * settings. Every other reason shows a toast with its name.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Determine the type of error and handle it
        if (errorReason.isUserRecoverableError()) {
            // Show a dialog that lets the user fix the YouTube App. Keep this 1 equal to the
            // request code tested in onActivityResult.
            errorReason.getErrorDialog(this, 1).show();
        } else {
            // error_player is a format string, and the reason's name fills its first %s.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any result code triggers the retry, including a cancelled dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 is the request code of the recovery dialog
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action

            getPlayer().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }
}
