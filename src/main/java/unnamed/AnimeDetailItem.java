/*
 * Wraps one Anime as a detail-type row, so AnimeListAdapter builds an AnimeDetailViewHolder for
 * it.
 */
package unnamed;

public class AnimeDetailItem extends ListItem {
    private Anime anime;

    public AnimeDetailItem(Anime anime) {
        this.anime = anime;
    }

    public Anime getAnime() {
        return anime;
    }

    @Override
    public int getViewType() {
        return TYPE_DETAIL;
    }
}
