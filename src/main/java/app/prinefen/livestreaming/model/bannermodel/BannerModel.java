/*
 * Read-only holder that Gson fills from the banners reply. Each private field takes the JSON key
 * named in its annotation, and an absent key leaves it null.
 */
package app.prinefen.livestreaming.model.bannermodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope: response is "1" on success, message is the server's text and data the home banners.
 */
public class BannerModel {

    @SerializedName("response")
    private String response;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<BannerData> data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<BannerData> getData() {
        return data;
    }
}
