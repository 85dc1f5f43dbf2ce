package com.pribedex.play.freemovies001.data.network;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import unnamed.alm;
import unnamed.alo;
import unnamed.arh;
import unnamed.asf;

/**
 * All four inputs are read from their providers on every get(), in the order builder, client, call
 * adapter, converter. With the shown providers, the builder, the client and its ark are rebuilt
 * for each call rather than shared.
 */
public final class RetrofitFactory
    implements alm<Retrofit> {

  private final NetworkModule module;
  private final arh<Retrofit.Builder> builderProvider;
  private final arh<asf> okHttpClientProvider;
  private final arh<CallAdapter.Factory> callAdapterFactoryProvider;
  private final arh<Converter.Factory> converterFactoryProvider;

  public RetrofitFactory(
      NetworkModule module,
      arh<Retrofit.Builder> builderProvider,
      arh<asf> okHttpClientProvider,
      arh<CallAdapter.Factory> callAdapterFactoryProvider,
      arh<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return getProvided();
  }

  public Retrofit getProvided() {
    return provideRetrofit(module, builderProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  public static Retrofit provideRetrofit(
      NetworkModule instance,
      arh<Retrofit.Builder> builderProvider,
      arh<asf> okHttpClientProvider,
      arh<CallAdapter.Factory> callAdapterFactoryProvider,
      arh<Converter.Factory> converterFactoryProvider) {
    Retrofit.Builder builder = builderProvider.get();
    asf okHttpClient = okHttpClientProvider.get();
    CallAdapter.Factory callAdapterFactory = callAdapterFactoryProvider.get();
    Converter.Factory converterFactory = converterFactoryProvider.get();
    return  provideNonNullRetrofit(instance, builder, okHttpClient, callAdapterFactory, converterFactory);
  }

  public static RetrofitFactory create(
      NetworkModule module,
      arh<Retrofit.Builder> builderProvider,
      arh<asf> okHttpClientProvider,
      arh<CallAdapter.Factory> callAdapterFactoryProvider,
      arh<Converter.Factory> converterFactoryProvider) {
    return new RetrofitFactory(module, builderProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  /**
   * createRetrofit sets the base URL, then registers the client, the call adapter factory and the
   * converter factory, in that order, on the given builder.
   */
  public static Retrofit provideNonNullRetrofit(
      NetworkModule instance,
      Retrofit.Builder builder,
      asf okHttpClient,
      CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    return alo.f(instance.createRetrofit(builder, okHttpClient, callAdapterFactory, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
