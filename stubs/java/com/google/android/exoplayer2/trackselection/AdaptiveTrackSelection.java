// Stand-in for ExoPlayer 2 (not served): adaptive track selection; only its factory is used.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {
    public static class Factory implements TrackSelection.Factory {
        /**
         * The meter is ignored here.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
