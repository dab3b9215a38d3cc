// Small working replacement for the LikeButton library (not served): a heart that shows liked (red,
// filled) or not (grey, outlined), toggles on a tap and tells its listener. setLiked only sets the state.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * This is a TextView glyph; the library's LikeButton is an animated FrameLayout.
 */
public class LikeButton extends TextView {
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(24);
        setLiked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!liked);
                if (onLikeListener == null) return;
                if (liked) onLikeListener.liked(LikeButton.this);
                else onLikeListener.unLiked(LikeButton.this);
            }
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setText(liked ? "\u2665" : "\u2661");
        setTextColor(liked ? 0xFFE53935 : 0xFF9E9E9E);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }
}
