/*
 * Gson model for one embedded video page, read from "url".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class EmbedVideo {

    @SerializedName(value = "url")
    private String url;

    public String getUrl() {
        return url;
    }
}
