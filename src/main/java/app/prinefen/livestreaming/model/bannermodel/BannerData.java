/*
 * Holds one banner record that Gson fills from JSON, with each private field taking the value of
 * the key named in its annotation. All seven fields are Strings, and their getters and setters
 * neither check nor convert anything. A key absent from the JSON leaves its field null.
 */
package app.prinefen.livestreaming.model.bannermodel;

import com.google.gson.annotations.SerializedName;

public class BannerData {

    /**
     * The annotation string, not the Java name, is the JSON key, so renaming a field does no harm
     * but editing the string stops that value from being read.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("batch_id")
    private String batchId;
    @SerializedName("link_type")
    private String linkType;
    @SerializedName("android_activity_id")
    private String androidActivityId;
    @SerializedName("app_activity_name")
    private String appActivityName;
    @SerializedName("image_name")
    private String imageName;

    public String getAndroidActivityId() {
        return androidActivityId;
    }

    public String getAppActivityName() {
        return appActivityName;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setAndroidActivityId(String androidActivityId) {
        this.androidActivityId = androidActivityId;
    }

    public void setAppActivityName(String appActivityName) {
        this.appActivityName = appActivityName;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
