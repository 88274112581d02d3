/*
 * Groups the test batches of one category: Gson fills the two category strings and builds
 * testBatchDetail as a list of TestBatchDetail objects from the JSON array under
 * test_batch_detail.
 */
package app.prinefen.livestreaming.model.testseries;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestBatchDataModel {

    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * Starts as null and stays null when the key is absent, so callers must check it before
     * iterating.
     */
    @SerializedName("test_batch_detail")
    private List<TestBatchDetail> testBatchDetail = null;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<TestBatchDetail> getTestBatchDetail() {
        return testBatchDetail;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTestBatchDetail(List<TestBatchDetail> testBatchDetail) {
        this.testBatchDetail = testBatchDetail;
    }
}
