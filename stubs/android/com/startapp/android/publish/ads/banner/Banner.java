/*
 * Stand-in for an ad SDK (an ad service, not rebuilt here): nothing ever fills, and every load
 * reports no fill to its listener on the main thread.
 */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Loads as soon as it is made, and never fills.
 */
public class Banner extends FrameLayout {
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }
}
