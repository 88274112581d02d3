/*
 * Gson maps the reply's three keys onto the private fields by their annotations. Nothing here sets
 * them, so the getters return what the JSON held, or null where a key was absent.
 */
package app.prinefen.livestreaming.model.coursemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the exams with their batches.
 */
public class CoursesModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<CourseData> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<CourseData> getData() {
        return data;
    }
}
