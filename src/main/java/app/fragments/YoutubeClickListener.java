/*
 * A click listener that keeps its HomeFragment so it can read the address string and start the
 * viewing activity.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.prinefen.livestreaming.R;

/**
 * Opens the academy's YouTube channel from the home screen in whichever app handles the link.
 */
public class YoutubeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public YoutubeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The address is the youtube_channel setting.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.youtube_channel)));
        // If no installed app can handle the address, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        fragment.startActivity(intent);
    }
}
