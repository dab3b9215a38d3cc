// Stand-in for ExoPlayer 2 (not served): RTMP data sources; one opens a connection to the uri's host and port
// (1935 when none is given) and speaks no RTMP over it.
package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

import java.net.InetSocketAddress;
import java.net.Socket;

public class RtmpDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return uri -> {
            try (Socket socket = new Socket()) {
                // Connects only, with a 10000 ms timeout.
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 1935 : uri.getPort()), 10000);
            }
        };
    }
}
