// Stand-in for ExoPlayer 2 (not served): a player that decodes nothing. prepare opens the source's media off
// the main thread, then tells its listeners on the main thread: STATE_READY when the media could be
// opened, onPlayerError when it could not. stop and release drop a preparation still under way.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int preparation;

    public void prepare(final MediaSource source) {
        final int current = ++preparation;
        // ExoPlayer also tells listeners of this BUFFERING state; this stub does not.
        playbackState = STATE_BUFFERING;
        new Thread(() -> {
            IOException failure = null;
            try {
                source.open();
            } catch (IOException e) {
                failure = e;
            }
            final IOException error = failure;
            main.post(() -> {
                if (current != preparation) return;
                playbackState = error == null ? STATE_READY : STATE_IDLE;
                for (EventListener listener : new ArrayList<>(listeners)) {
                    if (error == null) listener.onPlayerStateChanged(playWhenReady, playbackState);
                    else listener.onPlayerError(new ExoPlaybackException(error));
                }
            });
        }).start();
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * ExoPlayer reports this change to listeners; this stub does not.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void stop() {
        preparation++;
        playbackState = STATE_IDLE;
    }

    public void release() {
        stop();
        listeners.clear();
    }
}
