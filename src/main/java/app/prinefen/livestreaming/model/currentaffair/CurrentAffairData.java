/*
 * Gson fills the three fields by annotated key and keeps them as text. The date string is never
 * parsed here, so a caller that needs a date must parse that format itself.
 */
package app.prinefen.livestreaming.model.currentaffair;

import com.google.gson.annotations.SerializedName;

/**
 * One daily current affair or revision quiz: date is "yyyy-MM-dd", file_path the document's file name.
 */
public class CurrentAffairData {

    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("file_path")
    private String filePath;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getFilePath() {
        return filePath;
    }
}
