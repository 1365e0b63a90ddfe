// Stand-in for ExoPlayer version 1 (not served by any registry; a renderer): it keeps what the app
// hands it and decodes nothing. The player keeps its renderers, its play/pause state and a position clock.
package com.google.android.exoplayer;

import android.os.SystemClock;

public class ExoPlayer {
    public static final long UNKNOWN_TIME = -1;

    private TrackRenderer[] renderers = new TrackRenderer[0];
    private boolean playWhenReady;
    private long positionMs;
    private long clockStartMs;

    public void prepare(TrackRenderer... renderers) {
        this.renderers = renderers;
    }

    public void sendMessage(TrackRenderer target, int messageType, Object message) {
        target.handleMessage(messageType, message);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady && renderers.length > 0;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        clockStartMs = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        return playWhenReady ? positionMs + SystemClock.elapsedRealtime() - clockStartMs : positionMs;
    }

    public long getDuration() {
        return UNKNOWN_TIME;
    }

    public void release() {
        setPlayWhenReady(false);
        renderers = new TrackRenderer[0];
    }
}
