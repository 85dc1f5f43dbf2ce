/*
 * Stand-in for ExoPlayer 2 (a renderer, not rebuilt here): plays nothing; it only does what the
 * app's player screen calls, under the names that screen calls.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Draws nothing; a tap shows or hides the (not drawn) controller and tells the listener.
 */
public class SimpleExoPlayerView extends FrameLayout {
    private boolean controllerVisible = true;
    private PlaybackControlView.VisibilityListener visibilityListener;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
    }

    public void setResizeMode(int resizeMode) {
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
    }

    public void setRewindIncrementMs(int rewindMs) {
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public boolean getUseController() {
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        controllerVisible = !controllerVisible;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(controllerVisible ? View.VISIBLE : View.GONE);
        }
        return true;
    }
}
