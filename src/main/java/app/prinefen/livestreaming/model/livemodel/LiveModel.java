/*
 * Gson fills these fields from the live classes reply by annotated key, and each element becomes a
 * LiveData. The getters only read and return null where the JSON had no such key.
 */
package app.prinefen.livestreaming.model.livemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the live classes.
 */
public class LiveModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<LiveData> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<LiveData> getData() {
        return data;
    }
}
