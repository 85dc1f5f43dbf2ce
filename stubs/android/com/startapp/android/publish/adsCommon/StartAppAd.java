/*
 * Stand-in for an ad SDK (an ad service, not rebuilt here): nothing ever fills, and every load
 * reports no fill to its listener on the main thread.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    /** No ad is ever loaded, so there is nothing to show. */
    public static boolean showAd(Context context) {
        return false;
    }
}
