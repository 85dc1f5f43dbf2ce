/*
 * Loads one show's episode list and publishes it through the inherited data and load-state
 * holders, with a detail row for the show at the top. create chooses its path from the release
 * flag in AppSettings. In release mode it fetches episodes from the configured base URL. Otherwise
 * it shows only the detail row without any request. Both error handlers set ERROR_INI and bind
 * create, so retry reruns the whole load.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.data.network.LoadState;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class EpisodeListViewModel extends BaseViewModel<List<ListItem>> {
    private final Anime item;

    public EpisodeListViewModel(Repository repository, CompositeDisposable disposables, Anime item) {
        super(repository, disposables);
        this.item = item;
    }

    @Override
    public MutableLiveData<LoadState> getState() {
        return super.getState();
    }

    public void create() {
        // postValue is needed here because retry runs create on an io thread, while the later
        // handlers run on the main thread and use setValue.
        loadState.postValue(LoadState.LOADING);

        // Example: for show id 42 the request goes to the base URL followed by GetDetails/42.
        if (AppSettings.getInstance().isRelease)
            disposables.add(repository.getEpisodes(AppSettings.getInstance().url + "GetDetails/" + item.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(this::toEpisodes)
                    .subscribe(this::onEpisodesLoaded, this::onDetailsError));
        else {
            List<ListItem> list = new ArrayList<>();
            // No request is made outside release mode: the list holds only the detail row.
            list.add(new AnimeDetailItem(item));
            disposables.add(Observable.just(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showEpisodes, this::onLocalError));
        }
    }

    private void onEpisodesLoaded(List<ListItem> list) throws Exception {
        // Inserting the detail row at index 0 leaves at least one entry, so this handler always
        // ends in LOADED.
        list.add(0, new AnimeDetailItem(item));
        data.setValue(list);
        if (list.size() == 0) {
            loadState.setValue(LoadState.EMPTY);
        } else {
            loadState.setValue(LoadState.LOADED);
        }
    }

    private void onDetailsError(Throwable e) throws Exception {
        e.printStackTrace();
        loadState.setValue(LoadState.ERROR_INI);
        // Storing create lets retry restart from the LOADING state.
        bindSource(this::create);
    }

    private void showEpisodes(List<ListItem> list) throws Exception {
        data.setValue(list);
        if (list.size() == 0) {
            loadState.setValue(LoadState.EMPTY);
        } else {
            loadState.setValue(LoadState.LOADED);
        }
    }

    private void onLocalError(Throwable e) throws Exception {
        e.printStackTrace();
        loadState.setValue(LoadState.ERROR_INI);
        bindSource(this::create);
    }

    // episodes are listed in reverse order of the response
    private Observable<List<ListItem>> toEpisodes(EpisodeResponse response) {
        // flatMap runs after observeOn, so this conversion runs on the main thread. If the episode
        // list is null, the callable throws and the error goes to onDetailsError.
        return Observable.fromCallable(() -> {
            List<ListItem> list = new ArrayList<>();
            // Example: response episodes [e1, e2, e3] become rows [e3, e2, e1], each copied into a
            // ParcelableEpisode with its id, name and info.
            for (int i = response.getEpisodes().size() - 1; i >= 0; i--) {
                Episode episode = response.getEpisodes().get(i);
                list.add(new EpisodeItem(new ParcelableEpisode(episode.getId(), episode.getName(), episode.getInfo())));
            }
            return list;
        });
    }
}
