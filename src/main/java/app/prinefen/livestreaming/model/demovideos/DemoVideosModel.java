/*
 * Gson maps the demo videos reply onto these fields by annotated key, and each data element
 * becomes a DemoVideosData. A key the JSON leaves out reads back as null from its getter.
 */
package app.prinefen.livestreaming.model.demovideos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the demo videos.
 */
public class DemoVideosModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DemoVideosData> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<DemoVideosData> getData() {
        return data;
    }
}
