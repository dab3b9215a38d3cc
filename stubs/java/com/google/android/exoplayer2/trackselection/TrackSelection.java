// Stand-in for ExoPlayer 2 (not served): a track selection and the factory a selector is built with.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
