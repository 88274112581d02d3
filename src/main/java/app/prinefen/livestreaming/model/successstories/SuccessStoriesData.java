/*
 * Gson fills both strings by annotated key. The JSON key youtube_id differs from the field name,
 * so the annotation is what links them.
 */
package app.prinefen.livestreaming.model.successstories;

import com.google.gson.annotations.SerializedName;

/**
 * One success story: a YouTube video id and its text.
 */
public class SuccessStoriesData {

    @SerializedName("youtube_id")
    private String youtubeId;
    @SerializedName("description")
    private String description;

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getDescription() {
        return description;
    }
}
