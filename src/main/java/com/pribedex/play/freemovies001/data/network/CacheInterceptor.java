/*
 * Rewrites the Cache-Control header on each response coming back down the chain, replacing any
 * value the server sent.
 */
package com.pribedex.play.freemovies001.data.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    // Marks every response as publicly cacheable for one hour.
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // 60 * 60 yields max-age=3600.
        return response.newBuilder()
                .header("Cache-Control", "public, max-age=" + 60 * 60)
                .build();

    }
}
