/*
 * Static setters that write straight into DetailActivity's package-private fields;
 * DetailComponentImpl calls them, and they do no null checks themselves, leaving that to the
 * caller.
 */
package com.pribedex.play.freemovies001.ui.screens.detail;

import com.squareup.picasso.Picasso;
import com.pribedex.play.freemovies001.data.ViewModelFactory;

import unnamed.Repository;

public final class DetailInjector {

    public static void injectPicasso(DetailActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }


    public static void injectViewModelFactory(DetailActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }


    public static void injectRepository(DetailActivity instance, Repository repository) {
        instance.repository = repository;
    }
}
