/*
 * Here data is one object, not a list, and Gson builds it as a POPUPData. When the reply omits
 * data, getData returns null.
 */
package app.prinefen.livestreaming.model.popup;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the popup to show.
 */
public class POPUPModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private POPUPData data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public POPUPData getData() {
        return data;
    }
}
