/*
 * Filled by Gson from the notes reply, key by annotated key. The fields have no setters, and a key
 * missing from the JSON leaves its getter returning null.
 */
package app.prinefen.livestreaming.model.coursestructure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the notes.
 */
public class CourseDetailPdfModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<CourseDataPdf> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<CourseDataPdf> getData() {
        return data;
    }
}
