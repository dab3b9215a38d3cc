// Stand-in for ExoPlayer 2 (not served): data sources that fetch a uri over HTTP, with the given User-Agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    /**
     * Only http(s) uris open here; ExoPlayer's version also opens files.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter listener) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            try {
                connection.getInputStream().close();
            } finally {
                connection.disconnect();
            }
        };
    }
}
