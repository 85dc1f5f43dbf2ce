/*
 * Wraps one episode as an info-type row; clicking it makes AnimeListAdapter mark the episode's id
 * as selected.
 */
package unnamed;

public class EpisodeItem extends ListItem {
    private ParcelableEpisode episode;

    public EpisodeItem(ParcelableEpisode episode) {
        this.episode = episode;
    }

    public ParcelableEpisode getEpisode() {
        return episode;
    }

    @Override
    public int getViewType() {
        return TYPE_INFO;
    }
}
