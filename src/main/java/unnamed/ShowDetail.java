/*
 * Gson model for one show in a list response. Each field is filled from the JSON key named in its
 * annotation and is read only through its getter.
 */
package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShowDetail {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "released")
    private String released;
    /**
     * A missing rating stays 0.0, because a primitive float cannot be null.
     */
    @SerializedName(value = "rating")
    private float rating;
    /**
     * Stays null when the key is absent from the response.
     */
    @SerializedName(value = "genres")
    private List<String> genres;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getReleased() {
        return released;
    }

    public float getRating() {
        return rating;
    }

    public List<String> getGenres() {
        return genres;
    }
}
