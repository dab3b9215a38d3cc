// Stand-in for ExoPlayer 2 (not served): buffering control; the stand-in player keeps no buffer.
package com.google.android.exoplayer2;

public interface LoadControl {
}
