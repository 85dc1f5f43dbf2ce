/*
 * Provides NetworkService by pulling a Retrofit from its provider on each get() and passing it to
 * NetworkModule.createService, which creates a new proxy implementation of the interface every
 * time.
 */
package com.pribedex.play.freemovies001.data.network;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkServiceFactory
    implements Factory<NetworkService> {

  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkService get() {
    return getProvided();
  }

  public NetworkService getProvided() {
    return provideNetworkService(module, retrofitProvider);
  }

  public static NetworkService provideNetworkService(
      NetworkModule instance, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched here, not in the constructor, so the factory can be built before the
    // network stack exists.
    Retrofit retrofit = retrofitProvider.get();
    return  provideNonNullNetworkService(instance, retrofit);
  }

  public static NetworkServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkServiceFactory(module, retrofitProvider);
  }

  public static NetworkService provideNonNullNetworkService(
      NetworkModule instance, Retrofit retrofit) {
    // A null service fails fast with a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(instance.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
