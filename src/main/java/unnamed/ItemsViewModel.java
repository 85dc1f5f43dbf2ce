/*
 * Holds one RemoteLoader for a list screen, created by whichever load call comes first, with
 * either the URL or the table name and the other left null; later load calls are ignored. refresh,
 * getStatus and getItems need a load call to have run first.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.pribedex.play.freemovies001.data.network.LoadState;

import java.util.List;

public class ItemsViewModel extends BaseScreenViewModel<List<ListItem>>  {

    private RemoteLoader loader;

    public ItemsViewModel(Repository repository) {
        super(repository);
    }

    void loadByUrl(String url) {
        if(loader == null) {
            loader = new RemoteLoader(navigator, disposables, url, null);
            loader.create();
        }
    }

    void loadByTableName(String tableName) {
        if(loader == null) {
            loader = new RemoteLoader(navigator, disposables, null, tableName);
            loader.create();
        }
    }

    public void refresh() {
        loader.retry();
    }

    public LiveData<LoadState> getStatus()  {
        return loader.getState();
    }

    public LiveData<List<ListItem>> getItems() {
        return loader.getData();
    }
}
