/*
 * Supplies Retrofit's call adapter factory to the dependency graph: get() and getProvided() go
 * through the static helpers to NetworkModule.provideRxCallAdapterFactory(), so each call returns
 * a new RxJava2 adapter factory, which lets service methods return Observable.
 */
package com.pribedex.play.freemovies001.data.network;

import retrofit2.CallAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallAdapterFactoryProvider
    implements Factory<CallAdapter.Factory> {

  private final NetworkModule module;

  public CallAdapterFactoryProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return getProvided();
  }

  public CallAdapter.Factory getProvided() {
    return provideCallAdapterFactory(module);
  }

  public static CallAdapter.Factory provideCallAdapterFactory(NetworkModule instance) {
    return  provideNonNullCallAdapterFactory(instance);
  }

  public static CallAdapterFactoryProvider create(NetworkModule module) {
    return new CallAdapterFactoryProvider(module);
  }

  /**
   * A null from the module fails here with a NullPointerException that carries the message shown.
   */
  public static CallAdapter.Factory provideNonNullCallAdapterFactory(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideRxCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
