/*
 * Data access contract used by the view models. The network methods return Observables for
 * responses fetched from a given URL. Items, playback positions and selection flags are stored
 * locally.
 */
package unnamed;

import com.pribedex.play.freemovies001.data.db.Item;

import java.util.List;

import io.reactivex.Observable;

public interface Repository {

    Observable<List<ShowDetail>> getShows(String url);

    Observable<EpisodeResponse> getEpisodes(String url);

    Observable<List<List<VideoSource>>> getVideos(String url);

    Observable<List<List<String>>> getEmbedVideos(String url);

    Observable<List<EmbedVideo>> getEmbedShowVideos(String url);

    void saveItem(Item item);

    void deleteItem(String id, String tableName);

    Item getItem(String id, String tableName);

    /**
     * Returned as an Observable so the table query runs on whatever scheduler the subscriber
     * chooses.
     */
    Observable<List<Item>> getItems(String tableName);

    /**
     * Yields 0 in RepositoryImpl when no position was saved for the id.
     */
    long getPosition(String id);

    boolean isSelected(String id);

    void markSelected(String id);

    void savePosition(String id, long position);
}
