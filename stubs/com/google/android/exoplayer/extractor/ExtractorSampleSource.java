// Stand-in for ExoPlayer version 1 (not served by any registry; a renderer): it keeps what the app
// hands it and decodes nothing.
package com.google.android.exoplayer.extractor;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

public class ExtractorSampleSource {

    public interface EventListener {
    }

    private final Uri uri;
    private final DataSource dataSource;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize,
            Handler eventHandler, EventListener eventListener, int eventSourceId) {
        this.uri = uri;
        this.dataSource = dataSource;
    }
}
