/*
 * Base for screen view models. It holds a repository, a shared disposable container, and two
 * LiveData holders: one for load state and one for result data of type T. Subclasses call
 * bindSource after a failure to store an action. retry then reruns that action on the io scheduler
 * and observes it on the main thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.pribedex.play.freemovies001.data.network.LoadState;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseViewModel<T> {

    protected final Repository repository;
    protected final CompositeDisposable disposables;
    protected final MutableLiveData<LoadState> loadState;
    protected final MutableLiveData<T> data;
    private Completable pending;

    public BaseViewModel(Repository repository, CompositeDisposable disposables) {
        this.repository = repository;
        this.disposables = disposables;
        this.loadState = new MutableLiveData<>();
        this.data = new MutableLiveData<>();
    }

    public MutableLiveData<LoadState> getState() {
        return loadState;
    }

    public MutableLiveData<T> getData() {
        return data;
    }

    // runs again the operation last bound through bindSource
    public void retry() {
        // Does nothing until bindSource has stored a non-null action. The action stays stored, so
        // each call reruns it, and a rerun that fails binds it again.
        if (pending != null)
            disposables.add(pending.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe());
    }

    public void bindSource(Action operation) {
        // Passing null clears the stored action, which makes retry a no-op.
        pending = operation == null ? null : Completable.fromAction(operation);
    }
}
