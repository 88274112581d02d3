/*
 * Opens the player screen for a tapped success story, passing the story's YouTube id as the
 * "videoId" extra. SuccessStoriesCallback hands one of these to each adapter it builds.
 */
package app.callbacks;

import android.content.Intent;

import app.prinefen.livestreaming.activity.InterviewGuidance;
import app.prinefen.livestreaming.activity.PlayerActivity;
import app.prinefen.livestreaming.model.successstories.SuccessStoriesData;

import app.ui.callbacks.SuccessStoryListener;

public class InterviewStoryClickListener implements SuccessStoryListener {
    public final InterviewGuidance guidance;

    public InterviewStoryClickListener(InterviewGuidance guidance) {
        this.guidance = guidance;
    }

    @Override
    public void onSuccessStoryClick(SuccessStoriesData data) {

        // The intent is built from the application context but started from the activity itself,
        // so no new-task flag is needed.
        Intent intent = new Intent(guidance.getApplicationContext(), PlayerActivity.class);
        intent.putExtra("videoId", data.getYoutubeId());
        guidance.startActivity(intent);
    }
}
