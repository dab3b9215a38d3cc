// Stand-in for Vitamio (not served): the player that VideoView's listeners are told of.
package io.vov.vitamio;

public class MediaPlayer {
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }
}
