// Stand-in for ExoPlayer 2 (not served): selected tracks, passed to listeners only.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
