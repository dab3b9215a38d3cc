// Stand-in for ExoPlayer 2 (not served): a media timeline, passed to listeners only.
package com.google.android.exoplayer2;

public class Timeline {
}
