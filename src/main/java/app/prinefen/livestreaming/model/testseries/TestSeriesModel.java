/*
 * Gson fills these fields from the tests reply by annotated key, and each element becomes a
 * TestSeriesData. Nothing writes them afterwards, and a key the JSON omits reads back as null.
 */
package app.prinefen.livestreaming.model.testseries;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the tests of a batch.
 */
public class TestSeriesModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<TestSeriesData> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<TestSeriesData> getData() {
        return data;
    }
}
