/*
 * Stand-in for ExoPlayer 2 (a renderer, not rebuilt here): plays nothing; it only does what the
 * app's player screen calls, under the names that screen calls.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class ExtractorMediaSource {

    /**
     * Media source factory over a data source factory.
     */
    public static class Factory {
        private final DefaultHttpDataSourceFactory factory;

        public Factory(DefaultHttpDataSourceFactory factory) {
            this.factory = factory;
        }

        public MediaSource createMediaSource(Uri uri) {
            return new MediaSource(factory, uri);
        }
    }
}
