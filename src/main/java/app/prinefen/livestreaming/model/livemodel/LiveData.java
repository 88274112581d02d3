package app.prinefen.livestreaming.model.livemodel;

import d.d.c.c0.b_2;

/**
 * Plain holder: every field is a String with no initializer, so each getter returns null until its
 * setter runs or something else assigns it. Values are stored and returned with no checks or
 * conversion.
 */
public class LiveData {

    /**
     * The annotation strings are snake_case and differ from the field names; renaming a Java field
     * leaves its annotation string as it is.
     */
    @b_2("id")
    private String id;
    @b_2("youtube_id")
    private String youtubeId;
    @b_2("topic")
    private String topic;
    /**
     * status and doubtStatus are untyped Strings, so no set of allowed values is enforced here.
     */
    @b_2("status")
    private String status;
    @b_2("batch_id")
    private String batchId;
    @b_2("batch_name")
    private String batchName;
    @b_2("course_id")
    private String courseId;
    @b_2("course_name")
    private String courseName;
    @b_2("subject_id")
    private String subjectId;
    @b_2("subject_name")
    private String subjectName;
    @b_2("user_id")
    private String userId;
    @b_2("user_name")
    private String userName;
    @b_2("doubt_status")
    private String doubtStatus;
    /**
     * createdOn stays as raw text; any date parsing or formatting is up to the caller.
     */
    @b_2("created_on")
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
