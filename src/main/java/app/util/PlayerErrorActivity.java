/*
 * Reacts to a failed YouTube player initialization in a YouTube activity. Three reasons count as
 * recoverable: the YouTube app being missing, outdated or disabled. For these, the method builds
 * an intent to the app's store page or its settings screen and shows a dialog whose button
 * launches that intent with request code 1. onActivityResult then retries initialization through
 * the player the subclass returns from getPlayer(). Every other reason only produces a toast built
 * from the error_player string resource.
 */
package app.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import app.prinefen.livestreaming.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import java.util.HashMap;

/**
 * An abstract activity that handles YouTubePlayer initialization errors and recovery.
 */

public abstract class PlayerErrorActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /** The YouTube app, which the recovery actions install, update or enable. */
    public static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    /**
     * Supplies the player provider that onActivityResult re-initializes after a recovery action.
     */
    public abstract YouTubePlayer.Provider getPlayer();

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Determine the type of error and handle it
        boolean recoverable =
                errorReason == YouTubeInitializationResult.SERVICE_MISSING
                        || errorReason == YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED
                        || errorReason == YouTubeInitializationResult.SERVICE_DISABLED;

        if (recoverable) {
            // Show a dialog that lets the user fix the YouTube App
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            Intent intent = null;

            // The missing and outdated cases share one branch, and both open the YouTube app's
            // page in the store app; a disabled app opens its system settings page instead.
            switch (errorReason) {
                case SERVICE_MISSING:
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    // Prompt the user to Download and update YouTube App
                    String packageName = YOUTUBE_PACKAGE;
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details").buildUpon()
                            .appendQueryParameter("id", packageName)
                            .build());
                    intent.setPackage("com.android.vending");
                    // Marks the store activity to be cleared from this task when the task is
                    // reset.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    break;
                case SERVICE_DISABLED:
                    // Prompt the user to enable the YouTube App
                    Uri uri = Uri.fromParts("package", YOUTUBE_PACKAGE, null);
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(uri);
                    break;
                default:
                    break;
            }
            // A final copy is needed because the anonymous listener can only capture a variable
            // that is not reassigned, and intent is assigned inside the switch.
            final Intent recoveryIntent = intent;
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request code 1 is what onActivityResult checks before retrying; the intent
                    // is non-null here because only the three recoverable reasons reach this
                    // point.
                    startActivityForResult(recoveryIntent, 1);
                }
            };

            // Dialog texts are kept in this map and read back by key just below, with one title,
            // message and button label per recovery case.
            HashMap<String, String> translations = new HashMap<String, String>();
            translations.put("error_initializing_player",
                    "An error occurred while initializing the YouTube player.");
            translations.put("get_youtube_app_title", "Get YouTube App");
            translations.put("get_youtube_app_text",
                    "This app won't run without the YouTube App, which is missing from your device");
            translations.put("get_youtube_app_action",
                    "Get YouTube App");
            translations.put("enable_youtube_app_title",
                    "Enable YouTube App");
            translations.put("enable_youtube_app_text",
                    "This app won't work unless you enable the YouTube App.");
            translations.put("enable_youtube_app_action",
                    "Enable YouTube App");
            translations.put("update_youtube_app_title",
                    "Update YouTube App");
            translations.put("update_youtube_app_text",
                    "This app won't work unless you update the YouTube App.");
            translations.put("update_youtube_app_action",
                    "Update YouTube App");

            String errorInitializingPlayer = translations.get("error_initializing_player");

            String getAppTitle = translations.get("get_youtube_app_title");
            String getAppText = translations.get("get_youtube_app_text");
            String getAppAction = translations.get("get_youtube_app_action");

            String enableAppTitle = translations.get("enable_youtube_app_title");
            String enableAppText = translations.get("enable_youtube_app_text");
            String enableAppAction = translations.get("enable_youtube_app_action");

            String updateAppTitle = translations.get(
                    "update_youtube_app_title");
            String updateAppText = translations.get("update_youtube_app_text");
            String updateAppAction = translations.get("update_youtube_app_action");

            // Each recoverable reason gets its matching title, message and button text, and all
            // three share the one listener that launches the intent chosen above.
            switch (errorReason) {
                case SERVICE_MISSING:
                    builder.setTitle(getAppTitle)
                            .setMessage(getAppText)
                            .setPositiveButton(getAppAction, listener);
                    break;
                case SERVICE_DISABLED:
                    builder.setTitle(enableAppTitle)
                            .setMessage(enableAppText)
                            .setPositiveButton(enableAppAction, listener);
                    break;
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    builder.setTitle(updateAppTitle)
                            .setMessage(updateAppText)
                            .setPositiveButton(updateAppAction, listener);
                    break;
                default:
                    String valueOf = String.valueOf(errorReason.name());
                    // Unreachable for the reasons above; an enum name is never empty, so the
                    // message always carries the reason's name.
                    throw new IllegalArgumentException(valueOf.length() != 0 ? "Unexpected errorReason: ".concat(valueOf) : new String("Unexpected errorReason: "));
            }
            builder.create()
                    .show();

        } else {
            // The error_player resource is used as a format string, with the reason's text as its
            // argument.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Initialization is retried whatever resultCode the recovery activity returned, so closing the
     * store or settings screen leads to another attempt and, if that still fails, another dialog.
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
