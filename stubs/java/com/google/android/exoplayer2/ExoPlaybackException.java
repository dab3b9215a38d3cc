// Stand-in for ExoPlayer 2 (not served): a playback failure, with the error that caused it.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
