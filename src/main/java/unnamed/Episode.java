package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of an EpisodeResponse; info becomes the ParcelableEpisode number.
 */
public class Episode {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "info")
    private String info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
