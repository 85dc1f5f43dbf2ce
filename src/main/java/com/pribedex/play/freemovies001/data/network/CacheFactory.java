package com.pribedex.play.freemovies001.data.network;

import android.content.Context;

import unnamed.alm;
import unnamed.alo;
import unnamed.arh;
import unnamed.ark;

/**
 * Each get() reads the context provider again, and the module builds a new ark over the same
 * network_cache directory, so every call yields a separate cache object.
 */
public final class CacheFactory
    implements alm<ark> {

  private final NetworkModule module;
  private final arh<Context> contextProvider;

  public CacheFactory(NetworkModule module, arh<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ark get() {
    return getProvided();
  }

  public ark getProvided() {
    return provideCache(module, contextProvider);
  }

  public static ark provideCache(NetworkModule instance, arh<Context> contextProvider) {
    return  provideNonNullCache(instance, contextProvider.get());
  }

  public static CacheFactory create(NetworkModule module, arh<Context> contextProvider) {
    return new CacheFactory(module, contextProvider);
  }

  public static ark provideNonNullCache(NetworkModule instance, Context context) {
    return alo.f(instance.provideHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
