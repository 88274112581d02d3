/*
 * Gson maps the notices reply onto these fields by annotated key, and each data element becomes a
 * NoticeBoardData. Nothing else writes them, and a missing key reads back as null.
 */
package app.prinefen.livestreaming.model.notice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the notices.
 */
public class NoticeBoardModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<NoticeBoardData> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<NoticeBoardData> getData() {
        return data;
    }
}
