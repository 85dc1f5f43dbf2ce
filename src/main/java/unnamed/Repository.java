package unnamed;

import com.pribedex.play.freemovies001.data.db.Item;

import java.util.List;

import io.reactivex.Observable;

/**
 * Network methods take the full request URL built by the caller. Preference methods key by the
 * string given.
 */
public interface Repository {

    Observable<List<ShowDetail>> getShows(String s);

    Observable<EpisodeResponse> getEpisodes(String s);

    Observable<List<List<VideoSource>>> getVideos(String url);

    Observable<List<List<String>>> getEmbedVideos(String url);

    Observable<List<EmbedVideo>> getEmbedShowVideos(String url);

    void saveItem(Item item);

    void saveItemUrl(String source, String description);

    Item getItem(String source, String description);

    Observable<List<Item>> getItems(String source);

    long getPosition(String self_title_shows_description);

    boolean isSelected(String id);

    void markSelected(String id);

    void savePosition(String s, long id);
}
