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
 * Holds the player, the resize mode, the seek increments and the controller listener; a tap
 * shows or hides the (not drawn) controller.
 */
public class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;
    private int resizeMode;
    private int fastForwardMs;
    private int rewindMs;
    private boolean controllerVisible = true;
    private PlaybackControlView.VisibilityListener visibilityListener;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }

    public void setRewindIncrementMs(int rewindMs) {
        this.rewindMs = rewindMs;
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
