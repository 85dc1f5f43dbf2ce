/*
 * Creates view models by reflection, handing the one Repository it holds to each class's
 * constructor.
 */
package com.pribedex.play.freemovies001.data;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Repository;

/**
 * Makes every screen's view model; each takes the Repository as its only argument.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Repository repository;

    /**
     * The context is accepted but not kept.
     */
    public ViewModelFactory(Context context, Repository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor taking exactly a Repository. A
            // missing constructor, or one that throws, surfaces as IllegalArgumentException naming
            // the class.
            return modelClass.getConstructor(Repository.class).newInstance(repository);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown view model " + modelClass.getName(), e);
        }
    }
}
