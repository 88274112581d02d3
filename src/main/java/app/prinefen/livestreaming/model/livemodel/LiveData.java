/*
 * Holds one live-session record decoded from JSON by Gson, which matches each key named in a
 * @SerializedName annotation to the field below it and writes that field by reflection, not
 * through the setters. Every field is a String, so ids, status values and the creation time arrive
 * as text and any parsing is left to callers. Getters and setters only read and overwrite the
 * fields, and a key absent from the JSON leaves its field null.
 */
package app.prinefen.livestreaming.model.livemodel;

import com.google.gson.annotations.SerializedName;

public class LiveData {

    @SerializedName("id")
    private String id;
    /**
     * The JSON key youtube_id differs from the Java name; renaming the field is harmless while
     * this annotation stays, but changing the annotation's string breaks decoding of that key.
     */
    @SerializedName("youtube_id")
    private String youtubeId;
    @SerializedName("topic")
    private String topic;
    @SerializedName("status")
    private String status;
    /**
     * Batch, course and subject each arrive as an id paired with a display name, and nothing here
     * checks that a pair belongs together.
     */
    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("batch_name")
    private String batchName;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("subject_id")
    private String subjectId;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    /**
     * doubt_status is kept apart from status; both are stored exactly as received, with no check
     * against a set of allowed values.
     */
    @SerializedName("doubt_status")
    private String doubtStatus;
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

    public String getDoubtStatus() {
        return doubtStatus;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getYoutubeId() {
        return youtubeId;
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

    public void setDoubtStatus(String doubtStatus) {
        this.doubtStatus = doubtStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }
}
