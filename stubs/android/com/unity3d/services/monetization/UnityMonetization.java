/*
 * Stand-in for an ad SDK (an ad service, not rebuilt here): nothing ever fills, and every load
 * reports no fill to its listener on the main thread.
 */
package com.unity3d.services.monetization;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

public final class UnityMonetization {
    public static boolean isReady(String placementId) {
        return false;
    }

    /** No placement is ever ready, so there is no content. */
    public static ShowAdPlacementContent getPlacementContent(String placementId) {
        return null;
    }
}
