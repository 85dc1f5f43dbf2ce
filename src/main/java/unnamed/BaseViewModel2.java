package unnamed;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel2<T> extends ViewModel {

    protected Repository navigator;
    protected DisposableManager disposables;

    public BaseViewModel2(Repository navigator) {
        this.navigator = navigator;
        this.disposables = new DisposableManager();
    }

    /**
     * Clears every tracked disposable when the ViewModel is cleared, so its subscriptions end with
     * it.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }
}
