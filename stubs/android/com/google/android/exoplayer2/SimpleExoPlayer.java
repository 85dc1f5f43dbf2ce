/*
 * Stand-in for ExoPlayer 2 (a renderer, not rebuilt here): plays nothing; it only does what the
 * app's player screen calls, under the names that screen calls.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare opens the media over HTTP on a background thread, then reports BUFFERING and READY, or
 * onPlayerError, on the main thread. The position runs with the clock while playing and ready.
 */
public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;
    private long since;
    private boolean released;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        setState(STATE_BUFFERING);
        new Thread(() -> {
            try {
                mediaSource.open();
                handler.post(() -> {
                    since = SystemClock.uptimeMillis();
                    setState(STATE_READY);
                });
            } catch (IOException e) {
                handler.post(() -> {
                    if (released) return;
                    for (EventListener listener : listeners) {
                        listener.onPlayerError(new ExoPlaybackException(e));
                    }
                });
            }
        }).start();
    }

    public long getCurrentPosition() {
        if (playWhenReady && state == STATE_READY) {
            return position + SystemClock.uptimeMillis() - since;
        }
        return position;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        since = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (released) return;
            for (EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        });
    }

    public void release() {
        released = true;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        if (released) return;
        this.state = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
