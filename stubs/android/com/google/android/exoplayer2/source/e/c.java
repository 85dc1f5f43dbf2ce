/*
 * Stand-in for ExoPlayer 2 (a renderer, not rebuilt here): plays nothing; it only does what the
 * app's player screen calls, under the names that screen calls.
 */
package com.google.android.exoplayer2.source.e;

import android.net.Uri;

import com.google.android.exoplayer2.source.g;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * Media source factory over a data source factory.
 */
public class c {
    private final DefaultHttpDataSourceFactory factory;

    public c(DefaultHttpDataSourceFactory factory) {
        this.factory = factory;
    }

    /** createMediaSource */
    public g g(Uri uri) {
        return new g(factory, uri);
    }
}
