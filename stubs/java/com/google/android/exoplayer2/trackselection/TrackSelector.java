// Stand-in for ExoPlayer 2 (not served): chooses tracks; the stand-in player plays the source as one.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelector {
}
