// Small working replacement for the LikeButton library (not served): told when a tap likes or unlikes.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
