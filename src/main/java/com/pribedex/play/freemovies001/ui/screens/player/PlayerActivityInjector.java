/*
 * Assigns the view model factory directly to PlayerActivity's package-private field;
 * DaggerPlayerComponent calls it during inject.
 */
package com.pribedex.play.freemovies001.ui.screens.player;

import com.pribedex.play.freemovies001.data.ViewModelFactory;

public final class PlayerActivityInjector {

    public static void injectViewModelFactory(PlayerActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
