/*
 * Gson maps the stories reply onto these fields by annotated key, and each data element becomes a
 * SuccessStoriesData. The getters only read and give null for any key the JSON lacked.
 */
package app.prinefen.livestreaming.model.successstories;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the stories.
 */
public class SuccessStoriesModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<SuccessStoriesData> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<SuccessStoriesData> getData() {
        return data;
    }
}
