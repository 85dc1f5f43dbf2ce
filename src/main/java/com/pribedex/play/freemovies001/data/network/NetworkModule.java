/*
 * Builds the networking stack in stages: the provide methods supply the builders and factories,
 * createOkHttpClient adds the cache and timeouts, createRetrofit joins the client, the RxJava2
 * adapter and the Gson converter, and createService turns the result into a NetworkService. No
 * method keeps state, so each call returns new objects.
 */
package com.pribedex.play.freemovies001.data.network;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient().newBuilder();
    }

    CallAdapter.Factory provideRxCallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    Converter.Factory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    Cache provideHttpCache(Context context) {
        // The cache lives in a network_cache folder under the app cache directory and is capped at
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        return new Cache(new File(context.getCacheDir(), "network_cache"), 10 * 1024 * 1024);
    }

    OkHttpClient createOkHttpClient(OkHttpClient.Builder builder, Cache cache) {

        // Every client built here uses the given Cache and adds a new CacheInterceptor, so responses
        // through it carry the one-hour header.
        builder.cache(cache)
                .addNetworkInterceptor(new CacheInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);

        return builder.build();
    }

    Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient,
                            CallAdapter.Factory callAdapterFactory, Converter.Factory converterFactory) {
        // Retrofit requires the base URL to end in a slash; because every NetworkService method
        // takes an @Url, an absolute url passed there replaces this base entirely.
        Retrofit retrofit = builder.baseUrl("https://example.com/")
                .client(okHttpClient)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build();
        return retrofit;
    }

    NetworkService createService(Retrofit retrofit) {
        NetworkService networkService = retrofit.create(NetworkService.class);
        return networkService;
    }
}
