/*
 * Describes one course video item with course, batch, subject, file, player, view and download
 * fields, most of them read by Gson from the JSON keys in the annotations. A seven-argument
 * constructor lets code create an item from an id, user id, course, batch, title, encrypted file
 * name and view count, leaving every other field null. UserId and viewCount are public and
 * unannotated, so they can be set through their accessors, by direct assignment, or by Gson
 * matching their Java names. No accessor converts or checks a value.
 */
package app.prinefen.livestreaming.model.coursestructure;

import com.google.gson.annotations.SerializedName;

public class CourseVideosData {

    /**
     * An int, so a missing id reads as 0 and cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("batch_name")
    private String batchName;
    @SerializedName("content_title")
    private String contentTitle;
    @SerializedName("description")
    private String description;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("subject_id")
    private String subjectId;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("video_duration")
    private String videoDuration;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("total_view")
    private String totalView;
    /**
     * Handled like the other strings, so it stays null when the JSON carries no jwplayer_id.
     */
    @SerializedName("jwplayer_id")
    private String jwplayerId;

    /**
     * These accessors sit above the field they use, which Java permits, and Gson matches by
     * annotation, not position.
     */
    public String getJwplayerId() {
        return jwplayerId;
    }

    public void setJwplayerId(String jwplayerId) {
        this.jwplayerId = jwplayerId;
    }

    @SerializedName("playlist_id")
    private String playlistId;
    @SerializedName("video_id")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @SerializedName("file_name_enc")
    private String fileNameEnc;

    @SerializedName("encrypted")
    private String encrypted;

    /**
     * Reads the public UserId field, which may have been assigned directly rather than through
     * setUserId.
     */
    public String getUserId() {
        return UserId;
    }

    /**
     * The parameter differs from the field only in case, so UserId refers to the field without
     * needing this. Renaming the parameter to UserId would make the line assign the parameter to
     * itself.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Unannotated, so Gson can fill it only from a key that matches the Java name under the naming
     * policy in use. Otherwise it gets a value only from the constructor or setUserId.
     */
    public String UserId;

    @SerializedName("created_on")
    private String createdOn;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("status")
    private String status;
    @SerializedName("total_viewer")
    private String totalViewer;
    /**
     * Keeps the JSON spelling in its Java name, hence getTotal_downloads. It is a separate value
     * from totalView and viewCount.
     */
    @SerializedName("total_downloads")
    private String total_downloads;

    public String getTotal_downloads() {
        return total_downloads;
    }

    public void setTotal_downloads(String total_downloads) {
        this.total_downloads = total_downloads;
    }

    @SerializedName("course_description")
    private String courseDescription;

    public String viewCount;

    /**
     * Sets only these seven fields and leaves the rest null. Gson does not call it when parsing,
     * since the class has no no-argument constructor for it to use.
     */
    public CourseVideosData(int id, String userId, String courseId, String batchId, String contentTitle, String fileNameEnc, String viewCount) {
        this.id = id;
        this.UserId = userId;
        this.courseId = courseId;
        this.batchId = batchId;
        this.contentTitle = contentTitle;
        this.fileNameEnc = fileNameEnc;
        this.viewCount = viewCount;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCourseDescription() {
        return courseDescription;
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

    public String getEncrypted() {
        return encrypted;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameEnc() {
        return fileNameEnc;
    }

    public int getId() {
        return id;
    }

    public String getPlaylistId() {
        return playlistId;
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

    public String getTotalView() {
        return totalView;
    }

    public String getTotalViewer() {
        return totalViewer;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    /**
     * Returns the value from the constructor or setter, not the server's total_view, which
     * getTotalView reports separately.
     */
    public String getViewCount() {
        return viewCount;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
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

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileNameEnc(String fileNameEnc) {
        this.fileNameEnc = fileNameEnc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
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

    public void setTotalView(String totalView) {
        this.totalView = totalView;
    }

    public void setTotalViewer(String totalViewer) {
        this.totalViewer = totalViewer;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
