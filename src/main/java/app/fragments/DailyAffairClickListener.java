/*
 * Opens a tapped daily current affair outside the app. The item's file path is appended to a fixed
 * upload base URL and sent as an ACTION_VIEW intent, started through the owning fragment.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.prinefen.livestreaming.model.currentaffair.CurrentAffairData;
import app.ui.callbacks.CurrentAffairListener;

public class DailyAffairClickListener implements CurrentAffairListener {

    public final DailyAffairsFragment fragment;

    public DailyAffairClickListener(DailyAffairsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCurrentAffairClick(CurrentAffairData data) {
        Log.e("getFilePath", "" + data.getFilePath());
        // For example, a file path of "a.pdf" gives the base URL with "a.pdf" as its last segment.
        String path = "https://media.example/uploaded/daily_current_affair/"+data.getFilePath();
        Intent defaultBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        fragment.startActivity(defaultBrowser);
    }
}
