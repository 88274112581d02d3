/*
 * Gson fills this from the latest batches reply. Its elements reuse BatchDetail from the course
 * model, so a change to that class's keys changes how both replies are read.
 */
package app.prinefen.livestreaming.model.latestbatches;

import com.google.gson.annotations.SerializedName;

import app.prinefen.livestreaming.model.coursemodel.BatchDetail;
import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the latest batches.
 */
public class LatestBatchesModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<BatchDetail> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<BatchDetail> getData() {
        return data;
    }
}
