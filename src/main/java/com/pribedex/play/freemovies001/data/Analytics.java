/*
 * Keeps one lazily created instance behind a synchronized getter and writes each event to the log
 * under the Analytics tag. For example, event view_item with value Blue Sky Brigade logs
 * "view_item: Blue Sky Brigade".
 */
package com.pribedex.play.freemovies001.data;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's events in the device log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    private static Analytics instance;

    /**
     * The context argument is never read.
     */
    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
