// Stand-in for ExoPlayer version 1 (not served by any registry; a renderer): it keeps what the app
// hands it and decodes nothing.
package com.google.android.exoplayer;

public class MediaCodecSelector {
    public static final MediaCodecSelector DEFAULT = new MediaCodecSelector();
}
