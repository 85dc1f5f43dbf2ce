/*
 * Base for screen ViewModels that hold the Repository and collect Rx subscriptions in one
 * CompositeDisposable, which onCleared clears so no subscription outlives the screen.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseScreenViewModel<T> extends ViewModel {

    protected Repository navigator;
    protected CompositeDisposable disposables;

    public BaseScreenViewModel(Repository navigator) {
        this.navigator = navigator;
        this.disposables = new CompositeDisposable();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }
}
