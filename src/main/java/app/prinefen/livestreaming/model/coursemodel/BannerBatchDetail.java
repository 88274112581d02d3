/*
 * Carries one batch record parsed by Gson, with course, batch, schedule, fee, image and video
 * fields in a single flat object. Each field is read from the JSON key in its annotation. The
 * accessors only pass values through, with no parsing or validation. Keys absent from the JSON
 * leave the String fields null, and the one Integer field null as well.
 */
package app.prinefen.livestreaming.model.coursemodel;

import com.google.gson.annotations.SerializedName;

public class BannerBatchDetail {

    @SerializedName("course_id")
    private String courseId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("batch_name")
    private String batchName;
    /**
     * Dates here, and the start, end and end-date fields below, are kept as the raw strings the
     * server sends, so anything that compares or sorts them has to parse them first.
     */
    @SerializedName("batch_start_date")
    private String batchStartDate;

    /**
     * These accessors sit above the field they use. Java resolves a field anywhere in the class
     * body, and Gson matches by annotation, so declaration order has no effect.
     */
    public String getShowImage() {
        return showImage;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    @SerializedName("show_image")
    private String showImage;

    @SerializedName("android_image")
    private String androidImage;

    @SerializedName("batch_end_date")
    private String batchEndDate;
    /**
     * The fee is text, so arithmetic on it needs a parse that can fail on null or non-numeric
     * input.
     */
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
     * This is a boxed Integer rather than an int, so a missing or JSON null value stays null
     * instead of becoming 0. Unboxing it, as in int n = getSubBatches(), throws
     * NullPointerException in that case.
     */
    @SerializedName("sub_batches")
    private Integer subBatches;
    @SerializedName("subscribe_batch_id")
    private String subscribeBatchId;

    /**
     * The video fields share the object with the batch fields, and when a response has no video
     * keys they all stay null.
     */
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_title")
    private String videoTitle;
    @SerializedName("video_youtube_id")
    private String videoYoutubeId;
    @SerializedName("video_course_id")
    private String videoCourseId;
    /**
     * Description and preview are stored as given, with no length or format rule applied here.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("preview")
    private String preview;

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

    public String getDescription() {
        return description;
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
     * Returns the boxed value unchanged, so callers must check for null before comparing it to a
     * number.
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

    public void setDescription(String description) {
        this.description = description;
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
