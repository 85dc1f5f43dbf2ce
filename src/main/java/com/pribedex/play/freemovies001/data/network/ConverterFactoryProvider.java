/*
 * Supplies the Gson converter factory that Retrofit uses to turn response bodies into the
 * NetworkService return types; each get() asks NetworkModule again, so every call yields a new
 * GsonConverterFactory rather than a shared one.
 */
package com.pribedex.play.freemovies001.data.network;

import retrofit2.Converter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConverterFactoryProvider
    implements Factory<Converter.Factory> {

  private final NetworkModule module;

  public ConverterFactoryProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return getProvided();
  }

  public Converter.Factory getProvided() {
    return provideConverterFactory(module);
  }

  public static Converter.Factory provideConverterFactory(NetworkModule instance) {
    return  provideNonNullConverterFactory(instance);
  }

  public static ConverterFactoryProvider create(NetworkModule module) {
    return new ConverterFactoryProvider(module);
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException at provision time.
   */
  public static Converter.Factory provideNonNullConverterFactory(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
