// Stand-in for ExoPlayer 2 (not served): the tracks of a source, passed to listeners only.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
