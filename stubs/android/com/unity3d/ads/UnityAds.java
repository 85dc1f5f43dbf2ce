/*
 * Stand-in for an ad SDK (an ad service, not rebuilt here): nothing ever fills, and every load
 * reports no fill to its listener on the main thread.
 */
package com.unity3d.ads;

public final class UnityAds {
    public enum FinishState {
        ERROR
    }
}
