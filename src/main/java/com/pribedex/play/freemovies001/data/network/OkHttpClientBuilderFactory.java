/*
 * Feeds the OkHttp builder into the client-building step; get(), getProvided() and the static
 * helpers all end at NetworkModule.provideOkHttpClientBuilder, wrapped in a null check.
 */
package com.pribedex.play.freemovies001.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Each get() calls the module, which makes a new OkHttpClient and returns its newBuilder() result, so no builder is
 * handed out twice.
 */
public final class OkHttpClientBuilderFactory
    implements Factory<OkHttpClient.Builder> {

  private final NetworkModule module;

  public OkHttpClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return getProvided();
  }

  public OkHttpClient.Builder getProvided() {
    return provideOkHttpClientBuilder(module);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule instance) {
    return  provideNonNullOkHttpClientBuilder(instance);
  }

  public static OkHttpClientBuilderFactory create(NetworkModule module) {
    return new OkHttpClientBuilderFactory(module);
  }

  /**
   * createOkHttpClient mutates the builder it receives, so sharing one builder across clients
   * would add another CacheInterceptor each time.
   */
  public static OkHttpClient.Builder provideNonNullOkHttpClientBuilder(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
