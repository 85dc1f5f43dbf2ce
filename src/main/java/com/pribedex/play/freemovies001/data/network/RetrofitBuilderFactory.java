/*
 * Hands out Retrofit.Builder instances through NetworkModule.provideRetrofitBuilder, each one new,
 * so createRetrofit can set the base URL, client and factories on it without touching a builder
 * another Retrofit used.
 */
package com.pribedex.play.freemovies001.data.network;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {

  private final NetworkModule module;

  public RetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return getProvided();
  }

  public Retrofit.Builder getProvided() {
    return provideRetrofitBuilder(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance) {
    return  provideNonNullRetrofitBuilder(instance);
  }

  public static RetrofitBuilderFactory create(NetworkModule module) {
    return new RetrofitBuilderFactory(module);
  }

  /**
   * The module never returns null here, but the check still enforces the non-null contract with a
   * NullPointerException.
   */
  public static Retrofit.Builder provideNonNullRetrofitBuilder(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
