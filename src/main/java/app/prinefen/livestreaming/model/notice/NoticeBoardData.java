/*
 * Holds one notice-board entry that Gson decodes from JSON, binding each @SerializedName key to
 * the String field after it by reflection. The getters and setters only read and replace those
 * fields with no validation, and a key the JSON omits leaves its field null.
 */
package app.prinefen.livestreaming.model.notice;

import com.google.gson.annotations.SerializedName;

public class NoticeBoardData {

    @SerializedName("id")
    private String id;
    /**
     * notice_title maps to noticeTitle; keep the annotation string equal to the JSON key even if
     * the field is renamed.
     */
    @SerializedName("notice_title")
    private String noticeTitle;
    @SerializedName("description")
    private String description;
    @SerializedName("status")
    private String status;
    /**
     * Batch and course appear as id and name pairs copied straight from the payload, and nothing
     * here links them.
     */
    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("batch_name")
    private String batchName;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("course_name")
    private String courseName;
    /**
     * created_on is kept as the raw string, so any date formatting or ordering must parse it
     * first.
     */
    @SerializedName("created_on")
    private String createdOn;

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
