/*
 * Gson model for the details response, whose "episode" array becomes the episode list.
 */
package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EpisodeResponse {

    @SerializedName(value = "episode")
    private List<Episode> episodes;

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
