/*
 * Stand-in for ExoPlayer 2 (a renderer, not rebuilt here): plays nothing; it only does what the
 * app's player screen calls, under the names that screen calls.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens media over HTTP with the user agent, the timeouts and the request properties it holds.
 */
public class DefaultHttpDataSourceFactory {
    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private final RequestProperties requestProperties = new RequestProperties();

    public DefaultHttpDataSourceFactory(String userAgent, Object listener, int connectTimeoutMillis,
                                        int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    public RequestProperties getDefaultRequestProperties() {
        return requestProperties;
    }

    /**
     * Requests the media and fails unless the server answers it with a 2xx status.
     */
    public void open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setInstanceFollowRedirects(allowCrossProtocolRedirects);
            connection.setRequestProperty("User-Agent", userAgent);
            for (Map.Entry<String, String> property : requestProperties.properties.entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Response code " + code + " for " + uri);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(Map<String, String> properties) {
            this.properties.clear();
            this.properties.putAll(properties);
        }
    }
}
