/*
 * Gson fills both strings by annotated key. The image holds only a name, so a caller must build
 * the full path itself.
 */
package app.prinefen.livestreaming.model.popup;

import com.google.gson.annotations.SerializedName;

/**
 * The home popup: image is a file name under popup_images, image_url the link it opens.
 */
public class POPUPData {

    @SerializedName("image")
    private String image;
    @SerializedName("image_url")
    private String imageUrl;

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
