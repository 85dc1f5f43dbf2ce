package com.pribedex.play.freemovies001.data.network;

import unnamed.alm;
import unnamed.alo;
import unnamed.arh;
import unnamed.ark;
import unnamed.asf;

/**
 * Fetches a builder and a cache from their providers on every get(); createOkHttpClient applies
 * its settings to the builder it is handed, so the builder provider should give a fresh builder
 * each time, as provideOkHttpClientBuilder does.
 */
public final class OkHttpClientFactory
    implements alm<asf> {

  private final NetworkModule module;
  private final arh<asf.a_2> builderProvider;
  private final arh<ark> cacheProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      arh<asf.a_2> builderProvider,
      arh<ark> cacheProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public asf get() {
    return getProvided();
  }

  public asf getProvided() {
    return provideOkHttpClient(module, builderProvider, cacheProvider);
  }

  public static asf provideOkHttpClient(
      NetworkModule instance,
      arh<asf.a_2> builderProvider,
      arh<ark> cacheProvider) {
    asf.a_2 builder = builderProvider.get();
    ark cache = cacheProvider.get();
    return  provideNonNullOkHttpClient(instance, builder, cache);
  }

  public static OkHttpClientFactory create(
      NetworkModule module,
      arh<asf.a_2> builderProvider,
      arh<ark> cacheProvider) {
    return new OkHttpClientFactory(module, builderProvider, cacheProvider);
  }

  public static asf provideNonNullOkHttpClient(
      NetworkModule instance,
      asf.a_2 builder,
      ark cache) {
    return alo.f(instance.createOkHttpClient(builder, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
