// Stand-in for ExoPlayer 2 (not served): a source of media; the stand-in player only opens it.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    void open() throws IOException;
}
