/*
 * Stand-in for ExoPlayer 2 (a renderer, not rebuilt here): plays nothing; it only does what the
 * app's player screen calls, under the names that screen calls.
 */
package com.google.android.exoplayer2;

import unnamed.rq;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
                                                    rq trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
