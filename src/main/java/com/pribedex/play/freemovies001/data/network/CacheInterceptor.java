package com.pribedex.play.freemovies001.data.network;

import java.io.IOException;

import unnamed.asc;
import unnamed.ask;

public class CacheInterceptor implements asc {

    // Marks every response as publicly cacheable for one hour.
    @Override
    public ask intercept(asc.a_2 chain) throws IOException {
        ask response = chain.d(chain.YZ());

        // 60 * 60 gives 3600 seconds, so the header reads "public, max-age=3600".
        return response.ZH()
                .aI("Cache-Control", "public, max-age=" + 60 * 60)
                .ZM();

    }
}
