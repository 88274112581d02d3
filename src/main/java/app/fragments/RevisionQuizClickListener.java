/*
 * Opens a tapped revision quiz outside the app. The item's file path is appended to a fixed upload
 * base URL and sent as an ACTION_VIEW intent, started through the owning fragment.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.prinefen.livestreaming.model.currentaffair.CurrentAffairData;
import app.ui.callbacks.CurrentAffairListener;

public class RevisionQuizClickListener implements CurrentAffairListener {

    public final RevisionQuizFragment fragment;

    public RevisionQuizClickListener(RevisionQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCurrentAffairClick(CurrentAffairData data) {
        Log.e("getFilePath", "" + data.getFilePath());
        // For example, a file path of "q.pdf" gives the base URL with "q.pdf" as its last segment.
        String path = "https://media.example/uploaded/daily_revision_quiz/"+data.getFilePath();
        Intent defaultBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        fragment.startActivity(defaultBrowser);
    }
}
