// Stand-in for ExoPlayer 2 (not served): playback speed settings, passed to listeners only.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
