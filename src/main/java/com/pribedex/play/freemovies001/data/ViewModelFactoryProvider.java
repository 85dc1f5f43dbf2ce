/*
 * Holds two providers rather than values, so neither a context nor a repository is resolved until
 * get is called. newProvider is only a static shortcut to the constructor.
 */
package com.pribedex.play.freemovies001.data;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import unnamed.Repository;

/**
 * Builds a ViewModelFactory from the context and repository its providers give on each get.
 */
public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Repository> repositoryProvider;

  public ViewModelFactoryProvider(Provider<Context> contextProvider, Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The context is fetched before the repository. Each call builds a new ViewModelFactory rather
    // than returning a cached one.
    return new ViewModelFactory(contextProvider.get(), repositoryProvider.get());
  }

  public static ViewModelFactoryProvider newProvider(
      Provider<Context> contextProvider, Provider<Repository> repositoryProvider) {
    return new ViewModelFactoryProvider(contextProvider, repositoryProvider);
  }
}
