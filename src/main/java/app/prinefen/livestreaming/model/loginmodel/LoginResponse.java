/*
 * Unlike the list replies, data here is a single object, which Gson builds as one Data. An absent
 * or null data key leaves getData returning null.
 */
package app.prinefen.livestreaming.model.loginmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the user record.
 */
public class LoginResponse {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
