/*
 * Opens PlayerActivity for a tapped success story and passes the story's YouTube id under the
 * extra key videoId. SuccessStoriesResponseCallback builds a new instance of this listener for
 * each reply that has stories.
 */
package app.fragments;

import android.content.Intent;

import app.prinefen.livestreaming.activity.PlayerActivity;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesData;

import app.ui.callbacks.SuccessStoryListener;

public class SuccessStoryClickListener implements SuccessStoryListener {

    public final SuccessStoriesFragment fragment;

    public SuccessStoryClickListener(SuccessStoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessStoryClick(SuccessStoriesData data) {
        Intent i = new Intent(fragment.getContext(), PlayerActivity.class);
        i.putExtra("videoId", data.getYoutubeId());
        fragment.startActivity(i);
    }
}
