/*
 * Gson fills both fields by their annotated keys; the id stays a string, as the server sends it.
 */
package app.prinefen.livestreaming.model.coursestructure;

import com.google.gson.annotations.SerializedName;

/**
 * One subject of a batch.
 */
public class SubjectData {

    @SerializedName("id")
    private String id;
    @SerializedName("subject_name")
    private String subjectName;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
