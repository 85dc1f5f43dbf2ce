package unnamed;

/**
 * Episode row reported as TYPE_INFO, so the adapter builds a FavoriteViewHolder for it.
 */
public class EpisodeItem extends ListItem {
    private Episode2 episode;

    public EpisodeItem(Episode2 episode) {
        this.episode = episode;
    }

    public Episode2 getEpisode() {
        return episode;
    }

    @Override
    public int getViewType() {
        return TYPE_INFO;
    }
}
