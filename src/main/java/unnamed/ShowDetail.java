package unnamed;

import java.util.List;

public class ShowDetail {

    @JsonName(value = "id")
    private String id;
    @JsonName(value = "name")
    private String name;
    @JsonName(value = "description")
    private String description;
    @JsonName(value = "status")
    private String status;
    @JsonName(value = "released")
    private String released;
    @JsonName(value = "rating")
    private float rating;
    @JsonName(value = "genres")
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
