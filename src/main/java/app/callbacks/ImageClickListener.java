/*
 * Handles a tap on the home popup's image by reading MainActivity's popupLink when the tap
 * happens, not when the listener is built, so it uses whatever value the field holds at that
 * moment. A non-empty link opens in a Custom Tab whose toolbar uses the app's primary color.
 */
package app.callbacks;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.MainActivity;

/**
 * Opens the popup's link, held in the activity's popupLink field, in a Custom Tab. An empty
 * link opens nothing.
 */
public class ImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("pendingEmail", "" + activity.popupLink);
        if (!activity.popupLink.equalsIgnoreCase("")) {
            CustomTabColorSchemeParams.Builder builder = new CustomTabColorSchemeParams.Builder();
            // OR-ing 0xff000000 forces full opacity, as for the banner links.
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.color_primary) | 0xff000000);

            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(builder.build())
                    .build();
            // Uri.parse does not check the address, so the link's text goes to launchUrl
            // unchanged.
            customTabsIntent.launchUrl(activity, Uri.parse(activity.popupLink));
        }
    }
}
