/*
 * Wraps an Anime as a poster row, the only row kind that AnimeListAdapter's name filter keeps;
 * watched starts false and nothing here changes it.
 */
package unnamed;

public class AnimeItem extends ListItem {
    private Anime anime;
    private boolean watched;

    public AnimeItem(Anime anime) {
        watched = false;
        this.anime = anime;
    }

    public Anime getAnime() {
        return anime;
    }

    @Override
    public int getViewType() {
        return TYPE_ANIME;
    }

    public boolean isWatched() {
        return watched;
    }
}
