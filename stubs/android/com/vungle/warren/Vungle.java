/*
 * Stand-in for an ad SDK (an ad service, not rebuilt here): nothing ever fills, and every load
 * reports no fill to its listener on the main thread.
 */
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;

public final class Vungle {
    public static boolean isInitialized() {
        return false;
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void playAd(String placementId, Object adConfig, PlayAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onError(placementId, new IllegalStateException("No ad to play")));
    }
}
