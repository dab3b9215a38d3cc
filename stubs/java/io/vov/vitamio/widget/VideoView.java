// Stand-in for Vitamio (not served): a video view that decodes nothing. setVideoPath opens the media
// over HTTP off the main thread, then, on the main thread, calls onPrepared when it could be opened
// and onError when it could not. A live stream never completes.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.MediaController;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike Vitamio, decodes and shows nothing: start, pause and the controller, quality and layout
 * setters do nothing.
 */
public class VideoView extends SurfaceView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private int opening;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * Ignores the listener, unlike Vitamio, so completion is never reported.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    public void setVideoPath(final String path) {
        final int current = ++opening;
        new Thread(() -> {
            boolean opened;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.getInputStream().close();
                connection.disconnect();
                opened = true;
            } catch (IOException e) {
                opened = false;
            }
            final boolean prepared = opened;
            main.post(() -> {
                if (current != opening) return;
                if (prepared) onPreparedListener.onPrepared(mediaPlayer);
                else onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            });
        }).start();
    }

    public void setMediaController(MediaController controller) {
    }

    public void setVideoQuality(int quality) {
    }

    public void setVideoLayout(int layout, float aspectRatio) {
    }

    public void start() {
    }

    public void pause() {
    }

    /**
     * Only makes a pending open's callback be dropped.
     */
    public void stopPlayback() {
        opening++;
    }
}
