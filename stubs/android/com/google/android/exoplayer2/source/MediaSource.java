/*
 * Stand-in for ExoPlayer 2 (a renderer, not rebuilt here): plays nothing; it only does what the
 * app's player screen calls, under the names that screen calls.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.IOException;

/**
 * A media source: the media URL and the data source factory that opens it.
 */
public class MediaSource {
    private final DefaultHttpDataSourceFactory factory;
    private final Uri uri;

    public MediaSource(DefaultHttpDataSourceFactory factory, Uri uri) {
        this.factory = factory;
        this.uri = uri;
    }

    public void open() throws IOException {
        factory.open(uri);
    }
}
