/*
 * Adapts an ExoPlayer to MediaController.MediaPlayerControl so a standard media controller can
 * drive it. prepare asks the RendererBuilder to build renderers, and onRenders then receives the
 * video renderer and prepares the player with it. The surface may come before or after that,
 * because setSurface and onRenders both call pushSurface, which sends it only once a renderer
 * exists. Start and pause map to playWhenReady, seeking goes to the player directly, and the
 * buffer percentage and audio session are fixed at 0.
 */
package com.briverix.mooc.simpleplayer;

import android.os.Handler;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;

/**
 * ExoPlayer 的封装：RendererBuilder 创建渲染器后由 onRenders 交给播放器，MediaController 通过它控制播放
 */
public class CustomPlayer implements ExtractorSampleSource.EventListener, MediaCodecVideoTrackRenderer.EventListener,
        MediaController.MediaPlayerControl {

    public interface RendererBuilder {
        void buildRenderers(CustomPlayer player);

        void cancel();
    }

    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player = new ExoPlayer();
    private final Handler mainHandler = new Handler();
    private MediaCodecVideoTrackRenderer videoRenderer;
    private Surface surface;

    public CustomPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void prepare() {
        rendererBuilder.cancel();
        rendererBuilder.buildRenderers(this);
    }

    /**
     * This is package-private, so only code in this package can hand renderers over.
     */
    void onRenders(MediaCodecVideoTrackRenderer videoRenderer, DefaultBandwidthMeter bandwidthMeter) {
        this.videoRenderer = videoRenderer;
        player.prepare(videoRenderer);
        pushSurface();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface();
    }

    private void pushSurface() {
        // A surface set before the renderer exists is only stored, and onRenders delivers it
        // later. If none has been set, a null surface is sent.
        if (videoRenderer != null) {
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }

    public void release() {
        rendererBuilder.cancel();
        player.release();
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public int getDuration() {
        long duration = player.getDuration();
        // UNKNOWN_TIME is reported as 0, so the controller shows no length until the duration is
        // known.
        return duration == ExoPlayer.UNKNOWN_TIME ? 0 : (int) duration;
    }

    @Override
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    @Override
    public void seekTo(int timeMillis) {
        player.seekTo(timeMillis);
    }

    @Override
    public boolean isPlaying() {
        // This reports playWhenReady, so it stays true while the player is buffering.
        return player.getPlayWhenReady();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
