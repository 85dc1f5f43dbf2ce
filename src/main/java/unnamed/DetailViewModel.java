/*
 * Backs the detail screen by wrapping a VideoListViewModel that loads the episode list and exposes
 * its state and items. It also saves, checks and deletes the shown anime in the repository under
 * the "history" table name.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.pribedex.play.freemovies001.data.db.Item;
import com.pribedex.play.freemovies001.data.network.LoadState;

import java.util.List;

public class DetailViewModel extends BaseScreenViewModel<List<ListItem>> {

    private VideoListViewModel loader;
    private Anime item;

    public DetailViewModel(Repository navigator) {
        super(navigator);
    }

    /**
     * Call init before any other method; the loader is built only once, so later calls replace the
     * anime but keep the first selected episode.
     */
    public void init(Anime item, ParcelableEpisode selected) {
        this.item = item;
        if (loader == null) {
            loader = new VideoListViewModel(navigator, disposables, selected);
            loader.create();
        }
    }

    public void refresh() {
        loader.retry();
    }

    public LiveData<LoadState> getStatus() {
        return loader.getState();
    }

    public LiveData<List<ListItem>> getItems() {
        return loader.getData();
    }

    boolean isInHistory() {
        return navigator.getItem(item.getId(), "history") != null;
    }

    void addToHistory() {
        navigator.saveItem(new Item(item.getId(), item.getName(),
                item.getDescription(), item.getStatus(),
                item.getReleased(), item.getRating(),
                item.getGenres(), "history"));

    }

    void removeFromHistory() {
        navigator.deleteItem(item.getId(), "history");
    }
}
