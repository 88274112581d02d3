/*
 * Gson turns the test-series categories reply into this holder and builds each data element as a
 * TestBatchDataModel. The fields have no setters, and an absent key reads back as null.
 */
package app.prinefen.livestreaming.model.testseries;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the test-series categories.
 */
public class TestBatchModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<TestBatchDataModel> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<TestBatchDataModel> getData() {
        return data;
    }
}
