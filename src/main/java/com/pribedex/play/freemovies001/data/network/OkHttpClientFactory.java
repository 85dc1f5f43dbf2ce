/*
 * Builds the configured OkHttpClient: each get() draws a builder and a Cache from its two
 * providers, then NetworkModule.createOkHttpClient applies the cache, the CacheInterceptor, retry
 * and timeouts and builds the client. No client is kept, so every get() returns a new one.
 */
package com.pribedex.play.freemovies001.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory
    implements Factory<OkHttpClient> {

  private final NetworkModule module;
  private final Provider<OkHttpClient.Builder> builderProvider;
  private final Provider<Cache> cacheProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return getProvided();
  }

  public OkHttpClient getProvided() {
    return provideOkHttpClient(module, builderProvider, cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetworkModule instance,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<Cache> cacheProvider) {
    // The builder is drawn before the cache; both come from the providers passed in, so which
    // instances arrive depends on the graph's wiring.
    OkHttpClient.Builder builder = builderProvider.get();
    Cache cache = cacheProvider.get();
    return  provideNonNullOkHttpClient(instance, builder, cache);
  }

  public static OkHttpClientFactory create(
      NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<Cache> cacheProvider) {
    return new OkHttpClientFactory(module, builderProvider, cacheProvider);
  }

  public static OkHttpClient provideNonNullOkHttpClient(
      NetworkModule instance,
      OkHttpClient.Builder builder,
      Cache cache) {
    // A null client from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.createOkHttpClient(builder, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
