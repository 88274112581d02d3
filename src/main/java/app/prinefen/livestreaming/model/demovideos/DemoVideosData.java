/*
 * Gson fills both fields from the keys in their annotations, and nothing here changes them
 * afterwards.
 */
package app.prinefen.livestreaming.model.demovideos;

import com.google.gson.annotations.SerializedName;

/**
 * One demo class: its title and YouTube video id.
 */
public class DemoVideosData {

    @SerializedName("title")
    private String title;
    @SerializedName("video_id")
    private String videoId;

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
