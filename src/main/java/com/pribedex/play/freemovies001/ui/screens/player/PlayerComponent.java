/*
 * Injection entry point; PlayerActivity calls inject on itself before it reads viewModelFactory.
 */
package com.pribedex.play.freemovies001.ui.screens.player;

public interface PlayerComponent {

    void inject(PlayerActivity activity);

}
