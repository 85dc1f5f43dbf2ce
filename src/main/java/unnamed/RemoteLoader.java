/*
 * Loads a list of shows through the repository and turns either server ShowDetail entries or
 * stored Item rows into AnimeItem rows, published with a load state. create runs the load on an io
 * thread and delivers the result on the main thread, where the list and then EMPTY or LOADED are
 * set. On failure the state becomes ERROR_INI and create is bound as the source to run again. The
 * subscription joins the shared disposables, so clearing them ends a load in flight.
 */
package unnamed;

import android.text.TextUtils;

import com.pribedex.play.freemovies001.data.db.Item;
import com.pribedex.play.freemovies001.data.network.LoadState;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists shows as AnimeItem rows: from the server when a url is given, else from the stored items
 * of tableName.
 */
public class RemoteLoader extends BaseViewModel<List<ListItem>> {
    private final String url;
    private final String tableName;

    public RemoteLoader(Repository repository, CompositeDisposable disposables, String url, String tableName) {
        super(repository, disposables);
        this.url = url;
        this.tableName = tableName;
    }

    /**
     * A failed load stores create as the pending retry, so retry reruns this whole method.
     */
    public void create() {
        // Uses postValue rather than setValue, so create can be called from a thread other than
        // the main one, as a retry does.
        loadState.postValue(LoadState.LOADING);

        // A non-null url wins even when tableName is also set. With url null, tableName picks the
        // stored list, for example "history".
        Observable<List<ListItem>> rows = url != null
                ? repository.getShows(url).map(this::fromShows)
                : repository.getItems(tableName).map(this::fromItems);
        disposables.add(rows
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemsLoaded, this::onItemsError));
    }

    private void onItemsLoaded(List<ListItem> list) throws Exception {
        // The list is set before the state, so observers reacting to LOADED or EMPTY already see
        // the rows.
        data.setValue(list);
        // An empty result, such as a history table with no rows, gives EMPTY instead of LOADED.
        if (list.size() == 0) {
            loadState.setValue(LoadState.EMPTY);
        } else {
            loadState.setValue(LoadState.LOADED);
        }
    }

    private void onItemsError(Throwable e) throws Exception {
        e.printStackTrace();
        loadState.setValue(LoadState.ERROR_INI);
        // A later retry therefore calls create again from the start, which posts LOADING anew.
        bindSource(this::create);
    }

    private List<ListItem> fromShows(List<ShowDetail> shows) {
        List<ListItem> list = new ArrayList<>();
        for (ShowDetail show : shows) {
            list.add(new AnimeItem(new Anime(show.getId(), show.getName(), show.getDescription(),
                    show.getStatus(), show.getReleased(), show.getRating(),
                    TextUtils.join(", ", show.getGenres()))));
        }
        return list;
    }

    private List<ListItem> fromItems(List<Item> items) {
        List<ListItem> list = new ArrayList<>();
        for (Item item : items) {
            list.add(new AnimeItem(new Anime(item.getId(), item.getName(), item.getDescription(),
                    item.getStatus(), item.getReleased(), item.getRating(), item.getGenres())));
        }
        return list;
    }
}
