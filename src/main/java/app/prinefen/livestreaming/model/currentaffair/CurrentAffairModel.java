/*
 * Gson turns the current affairs reply into this holder and each data element into a
 * CurrentAffairData. Nothing writes the fields afterwards, and a key the JSON lacks reads back as
 * null.
 */
package app.prinefen.livestreaming.model.currentaffair;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the daily entries.
 */
public class CurrentAffairModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<CurrentAffairData> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<CurrentAffairData> getData() {
        return data;
    }
}
