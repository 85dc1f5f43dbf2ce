/*
 * Stand-in for an ad SDK (an ad service, not rebuilt here): nothing ever fills, and every load
 * reports no fill to its listener on the main thread.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
