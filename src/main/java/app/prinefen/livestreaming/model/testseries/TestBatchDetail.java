/*
 * Holds one test batch entry that Gson decodes from an element of the test_batch_detail array held
 * by TestBatchDataModel. Every field is a String bound to its @SerializedName key; Gson writes
 * them by reflection and the accessors only read or replace them. Dates, times, the fee and the
 * test count are not parsed or checked, so a missing key yields null and any arithmetic needs
 * conversion by the caller.
 */
package app.prinefen.livestreaming.model.testseries;

import com.google.gson.annotations.SerializedName;

public class TestBatchDetail {

    @SerializedName("batch_name")
    private String batchName;
    /**
     * Start and end are each split into separate date and time strings; combining them into one
     * moment is left to callers, and nothing here checks that the end follows the start.
     */
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("end_time")
    private String endTime;
    /**
     * no_test holds a count as text and test_fee holds an amount as text, so both need parsing
     * before any numeric use.
     */
    @SerializedName("no_test")
    private String noTest;
    @SerializedName("description")
    private String description;
    @SerializedName("test_fee")
    private String testFee;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("test_batch_id")
    private String testBatchId;
    @SerializedName("test_schedule_name")
    private String testScheduleName;
    @SerializedName("subscribe_test_id")
    private String subscribeTestId;

    public String getBatchName() {
        return batchName;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNoTest() {
        return noTest;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubscribeTestId() {
        return subscribeTestId;
    }

    public String getTestBatchId() {
        return testBatchId;
    }

    public String getTestFee() {
        return testFee;
    }

    public String getTestScheduleName() {
        return testScheduleName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNoTest(String noTest) {
        this.noTest = noTest;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubscribeTestId(String subscribeTestId) {
        this.subscribeTestId = subscribeTestId;
    }

    public void setTestBatchId(String testBatchId) {
        this.testBatchId = testBatchId;
    }

    public void setTestFee(String testFee) {
        this.testFee = testFee;
    }

    public void setTestScheduleName(String testScheduleName) {
        this.testScheduleName = testScheduleName;
    }
}
