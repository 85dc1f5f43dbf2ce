package unnamed;

import java.util.List;

public class EpisodeResponse {

    /**
     * The JSON key is singular even though it holds the list.
     */
    @JsonName(value = "episode")
    private List<Episode> episodes;

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
