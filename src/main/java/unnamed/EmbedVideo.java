package unnamed;

/**
 * Its url must parse as a URL, because its host names the video.
 */
public class EmbedVideo {

    @JsonName(value = "url")
    private String url;

    public String getUrl() {
        return url;
    }
}
