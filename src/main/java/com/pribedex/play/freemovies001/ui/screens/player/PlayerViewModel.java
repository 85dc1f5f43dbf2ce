/*
 * Passes per-video playback positions, keyed by id, between PlayerActivity and the repository,
 * which does the storing. The CompositeDisposable lives as long as the ViewModel and is cleared in
 * onCleared.
 */
package com.pribedex.play.freemovies001.ui.screens.player;

import androidx.lifecycle.ViewModel;

import unnamed.Repository;
import io.reactivex.disposables.CompositeDisposable;

public class PlayerViewModel extends ViewModel {

    private final Repository repository;

    private final CompositeDisposable disposables;

    public PlayerViewModel(Repository repository) {
        this.repository = repository;
        this.disposables = new CompositeDisposable();
    }

    public void  savePosition(String id, long position) {
        repository.savePosition(id, position);
    }

    public long getPosition(String id) {
        return repository.getPosition(id);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
