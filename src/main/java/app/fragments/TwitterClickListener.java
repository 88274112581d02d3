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
 * Opens the academy's Twitter page from the home screen in whichever app handles the link.
 */
public class TwitterClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public TwitterClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The address is the twitter_page setting.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.twitter_page)));
        // If no installed app can handle the address, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        fragment.startActivity(intent);
    }
}
