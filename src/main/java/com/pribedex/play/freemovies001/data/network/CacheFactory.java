package com.pribedex.play.freemovies001.data.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

/**
 * Each get() reads the context provider again, and the module builds a new Cache over the same
 * network_cache directory, so every call yields a separate cache object.
 */
public final class CacheFactory
    implements Factory<Cache> {

  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public CacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return getProvided();
  }

  public Cache getProvided() {
    return provideCache(module, contextProvider);
  }

  public static Cache provideCache(NetworkModule instance, Provider<Context> contextProvider) {
    return  provideNonNullCache(instance, contextProvider.get());
  }

  public static CacheFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new CacheFactory(module, contextProvider);
  }

  public static Cache provideNonNullCache(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
