/*
 * Groups an exam's id, name and image with the list of BatchDetail entries that Gson reads from
 * the batch_detail key.
 */
package app.prinefen.livestreaming.model.coursemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseData {

    @SerializedName("exam_id")
    private String examId;
    @SerializedName("exam_name")
    private String examName;

    public String getExamImage() {
        return examImage;
    }

    public void setExamImage(String examImage) {
        this.examImage = examImage;
    }

    @SerializedName("exam_image")
    private String examImage;
    /**
     * Stays null when the key is absent and no setter has run, so loops over it need a null check.
     * An empty JSON array gives an empty list instead.
     */
    @SerializedName("batch_detail")
    private List<BatchDetail> batchDetail = null;

    public List<BatchDetail> getBatchDetail() {
        return batchDetail;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setBatchDetail(List<BatchDetail> batchDetail) {
        this.batchDetail = batchDetail;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
