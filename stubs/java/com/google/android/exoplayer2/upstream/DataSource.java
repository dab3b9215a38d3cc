// Stand-in for ExoPlayer 2 (not served): reads media from a uri.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the uri; throws when it cannot be read. */
    void open(Uri uri) throws IOException;
}
