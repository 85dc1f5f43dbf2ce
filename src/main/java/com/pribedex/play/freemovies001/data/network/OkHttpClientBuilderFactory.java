package com.pribedex.play.freemovies001.data.network;

import unnamed.alm;
import unnamed.alo;
import unnamed.asf;

/**
 * Each get() calls the module, which makes a new asf and returns its Zr() result, so no builder is
 * handed out twice.
 */
public final class OkHttpClientBuilderFactory
    implements alm<asf.a_2> {

  private final NetworkModule module;

  public OkHttpClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public asf.a_2 get() {
    return getProvided();
  }

  public asf.a_2 getProvided() {
    return provideOkHttpClientBuilder(module);
  }

  public static asf.a_2 provideOkHttpClientBuilder(NetworkModule instance) {
    return  provideNonNullOkHttpClientBuilder(instance);
  }

  public static OkHttpClientBuilderFactory create(NetworkModule module) {
    return new OkHttpClientBuilderFactory(module);
  }

  public static asf.a_2 provideNonNullOkHttpClientBuilder(NetworkModule instance) {
    return alo.f(instance.provideOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
