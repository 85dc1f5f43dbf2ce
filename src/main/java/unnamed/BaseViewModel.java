package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.pribedex.play.freemovies001.data.network.LoadState;

/**
 * Holds the load state and data LiveData, plus at most one pending operation for retry.
 */
public abstract class BaseViewModel<T> {

    protected final Repository repository;
    protected final DisposableManager scheduler;
    protected final MutableLiveData<LoadState> loadState;
    protected final MutableLiveData<T> data;
    private Subscription pending;

    public BaseViewModel(Repository repository, DisposableManager scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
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
        // Does nothing until bindSource has stored an operation.
        if (pending != null)
            scheduler.add(pending.subscribeOn(MainScheduler.get())
                    .observeOn(IoScheduler.get())
                    .subscribe());
    }

    /**
     * Replaces any earlier operation; passing null clears it, making retry a no-op.
     */
    public void bindSource(Operation operation) {
        pending = operation == null ? null : Subscription.of(operation);
    }
}
