/*
 * Callback that SuccessStoryClickListener implements to receive the tapped SuccessStoriesData.
 */
package app.ui.callbacks;

import app.prinefen.livestreaming.model.successstories.SuccessStoriesData;

public interface SuccessStoryListener {
    void onSuccessStoryClick(SuccessStoriesData data);
}
