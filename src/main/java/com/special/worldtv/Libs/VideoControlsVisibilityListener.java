package com.special.worldtv.Libs;

/**
 * Told when a player's video controls show or hide.
 */
public interface VideoControlsVisibilityListener {
    void onControlsShown();

    void onControlsHidden();
}
