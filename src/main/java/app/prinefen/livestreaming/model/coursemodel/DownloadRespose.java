/*
 * Gson fills both fields from the reply's keys. With no data list, callers get only the status
 * string and the text.
 */
package app.prinefen.livestreaming.model.coursemodel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a download count update: only response and message.
 */
public class DownloadRespose {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
