package unnamed;

/**
 * The filename value decides the Part suffix, and link is matched against browserString.
 */
public class VideoSource {

    @JsonName(value = "quality")
    private String quality;
    @JsonName(value = "source")
    private String source;
    @JsonName(value = "link")
    private String link;
    @JsonName(value = "filename")
    private String fileName;
    @JsonName(value = "sub")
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
