// Stand-in for ExoPlayer version 1 (not served by any registry; a renderer): it keeps what the app
// hands it and decodes nothing.
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {
    public static final int MSG_SET_SURFACE = 1;

    public interface EventListener {
    }

    private final ExtractorSampleSource source;
    private Surface surface;

    public MediaCodecVideoTrackRenderer(Context context, ExtractorSampleSource source, MediaCodecSelector mediaCodecSelector,
            int videoScalingMode, long allowedJoiningTimeMs, Handler eventHandler, EventListener eventListener,
            int maxDroppedFrameCountToNotify) {
        this.source = source;
    }

    @Override
    protected void handleMessage(int messageType, Object message) {
        if (messageType == MSG_SET_SURFACE) {
            surface = (Surface) message;
        }
    }
}
