// Stand-in for ExoPlayer 2 (not served): measures bandwidth; nothing here reads it.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
