/*
 * Gson model for one direct video source. VideoListViewModel copies quality, source, link and
 * subtitle into a Video, compares link with the browser entries, and checks filename for "part".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class VideoSource {

    @SerializedName(value = "quality")
    private String quality;
    @SerializedName(value = "source")
    private String source;
    @SerializedName(value = "link")
    private String link;
    @SerializedName(value = "filename")
    private String fileName;
    @SerializedName(value = "sub")
    private String subtitle;

    public String getQuality() {
        return quality;
    }

    public String getSource() {
        return source;
    }

    public String getLink() {
        return link;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
