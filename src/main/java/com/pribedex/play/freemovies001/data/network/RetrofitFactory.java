/*
 * Assembles the Retrofit that NetworkService is created from: the four provided parts go to
 * NetworkModule.createRetrofit, which sets the base URL, attaches the OkHttp client, adds the
 * RxJava2 call adapter and the Gson converter, and builds. get() and getProvided() are thin
 * wrappers over the static provideRetrofit, and create() pairs a module with its providers.
 */
package com.pribedex.play.freemovies001.data.network;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * All four inputs are read from their providers on every get(), in the order builder, client, call
 * adapter, converter. With the shown providers, the builder, the client and its Cache are rebuilt
 * for each call rather than shared.
 */
public final class RetrofitFactory
    implements Factory<Retrofit> {

  /**
   * The module is only read inside provideNonNullRetrofit; the providers are held unresolved, so
   * nothing is built until get().
   */
  private final NetworkModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
  private final Provider<Converter.Factory> converterFactoryProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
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
    // Passes the stored fields to the static path, so instance callers and static callers share
    // one construction route.
    return provideRetrofit(module, builderProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  public static Retrofit provideRetrofit(
      NetworkModule instance,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    // Each get() resolves all four providers before any of them is used, so a provider that throws
    // stops the build before createRetrofit runs.
    Retrofit.Builder builder = builderProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    CallAdapter.Factory callAdapterFactory = callAdapterFactoryProvider.get();
    Converter.Factory converterFactory = converterFactoryProvider.get();
    return  provideNonNullRetrofit(instance, builder, okHttpClient, callAdapterFactory, converterFactory);
  }

  public static RetrofitFactory create(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RetrofitFactory(module, builderProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  public static Retrofit provideNonNullRetrofit(
      NetworkModule instance,
      Retrofit.Builder builder,
      OkHttpClient okHttpClient,
      CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    // A null from createRetrofit fails here with a NullPointerException; a successful build
    // returns a Retrofit whose service calls go through the given client's cache and interceptor.
    return Preconditions.checkNotNull(instance.createRetrofit(builder, okHttpClient, callAdapterFactory, converterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
