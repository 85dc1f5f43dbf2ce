package com.pribedex.play.freemovies001.data.network;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import unnamed.ark;
import unnamed.asf;
import unnamed.auu;

public class NetworkModule {

    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    asf.a_2 provideOkHttpClientBuilder() {
        return new asf().Zr();
    }

    CallAdapter.Factory provideRxCallAdapterFactory() {
        return RxJava2CallAdapterFactory.acJ();
    }

    Converter.Factory provideGsonConverterFactory() {
        return auu.acK();
    }

    ark provideHttpCache(Context context) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in a network_cache folder under the app's
        // cache directory.
        return new ark(new File(context.getCacheDir(), "network_cache"), 10 * 1024 * 1024);
    }

    asf createOkHttpClient(asf.a_2 builder, ark cache) {

        // Every client built here uses the given ark and adds a new CacheInterceptor, so responses
        // through it carry the one-hour header.
        builder.a(cache)
                .b(new CacheInterceptor())
                .cK(true)
                .e(10, TimeUnit.SECONDS)
                .f(20, TimeUnit.SECONDS);

        return builder.Zs();
    }

    Retrofit createRetrofit(Retrofit.Builder builder, asf okHttpClient,
                            CallAdapter.Factory callAdapterFactory, Converter.Factory converterFactory) {
        Retrofit retrofit = builder.hk("https://example.com/")
                .a(okHttpClient)
                .a(callAdapterFactory)
                .a(converterFactory)
                .acF();
        return retrofit;
    }

    NetworkService createService(Retrofit retrofit) {
        NetworkService networkService = retrofit.T(NetworkService.class);
        return networkService;
    }
}
