/*
 * Injection entry point that fills DetailActivity's dependency fields.
 */
package com.pribedex.play.freemovies001.ui.screens.detail;

public interface DetailComponent {
    void inject(DetailActivity activity);

}
