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
 * Opens the academy's WhatsApp chat from the home screen in whichever app handles the link.
 */
public class WhatsappClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public WhatsappClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The address is the whatsapp_chat setting.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.whatsapp_chat)));
        // If no installed app can handle the address, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        fragment.startActivity(intent);
    }
}
