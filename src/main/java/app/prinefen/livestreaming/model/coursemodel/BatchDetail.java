/*
 * Represents one element of the batch_detail list in CourseData, filled by Gson from the JSON keys
 * named in the annotations. It carries batch dates, times, fee, schedule and language, the owning
 * course, optional video fields and a live value. All of these are Strings except the Integer
 * sub-batch count. The accessors only read and write fields, so missing keys reach callers as
 * null.
 */
package app.prinefen.livestreaming.model.coursemodel;

import com.google.gson.annotations.SerializedName;

public class BatchDetail {

    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("batch_name")
    private String batchName;
    /**
     * Start and end dates and times are unparsed server strings, so ordering or range checks need
     * parsing first.
     */
    @SerializedName("batch_start_date")
    private String batchStartDate;
    @SerializedName("batch_end_date")
    private String batchEndDate;
    @SerializedName("batch_fee")
    private String batchFee;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("batch_schedule_name")
    private String batchScheduleName;
    @SerializedName("language")
    private String language;

    /**
     * This getter sits above the live field it reads. Java lets a method use a field declared
     * later in the class, and Gson ignores declaration order.
     */
    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    /**
     * Held as a String, not a boolean, so callers test it by string comparison and must handle
     * null when the key is absent.
     */
    @SerializedName("live")
    private String live;
    /**
     * Declared as Integer, so an absent count is null rather than 0, and auto-unboxing a null
     * value throws NullPointerException.
     */
    @SerializedName("sub_batches")
    private Integer subBatches;
    @SerializedName("subscribe_batch_id")
    private String subscribeBatchId;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("course_name")
    private String courseName;
    /**
     * The video fields are optional in the JSON and stay null when the response leaves them out.
     */
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_title")
    private String videoTitle;
    @SerializedName("video_youtube_id")
    private String videoYoutubeId;
    @SerializedName("video_course_id")
    private String videoCourseId;

    @SerializedName("preview")
    private String preview;

    @SerializedName("android_image")
    private String androidImage;

    /**
     * Returns the stored value as given, with no fallback when it is null.
     */
    public String getAndroidImage() {
        return androidImage;

    }

    public String getBatchEndDate() {
        return batchEndDate;
    }

    public String getBatchFee() {
        return batchFee;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getBatchScheduleName() {
        return batchScheduleName;
    }

    public String getBatchStartDate() {
        return batchStartDate;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLanguage() {
        return language;
    }

    public String getPreview() {
        return preview;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Callers that compare this with an int unbox it, which fails when the count was never sent.
     */
    public Integer getSubBatches() {
        return subBatches;
    }

    public String getSubscribeBatchId() {
        return subscribeBatchId;
    }

    public String getVideoCourseId() {
        return videoCourseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoYoutubeId() {
        return videoYoutubeId;
    }

    public void setAndroidImage(String androidImage) {
        this.androidImage = androidImage;
    }

    public void setBatchEndDate(String batchEndDate) {
        this.batchEndDate = batchEndDate;
    }

    public void setBatchFee(String batchFee) {
        this.batchFee = batchFee;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setBatchScheduleName(String batchScheduleName) {
        this.batchScheduleName = batchScheduleName;
    }

    public void setBatchStartDate(String batchStartDate) {
        this.batchStartDate = batchStartDate;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubBatches(Integer subBatches) {
        this.subBatches = subBatches;
    }

    public void setSubscribeBatchId(String subscribeBatchId) {
        this.subscribeBatchId = subscribeBatchId;
    }

    public void setVideoCourseId(String videoCourseId) {
        this.videoCourseId = videoCourseId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoYoutubeId(String videoYoutubeId) {
        this.videoYoutubeId = videoYoutubeId;
    }
}
