/*
 * Stand-in for an ad SDK (an ad service, not rebuilt here): nothing ever fills, and every load
 * reports no fill to its listener on the main thread.
 */
package com.facebook.ads;

public interface Ad {
}
