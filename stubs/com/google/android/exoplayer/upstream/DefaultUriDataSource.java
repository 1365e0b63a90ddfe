// Stand-in for ExoPlayer version 1 (not served by any registry; a renderer): it keeps what the app
// hands it and decodes nothing.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public class DefaultUriDataSource implements DataSource {
    private final String userAgent;

    public DefaultUriDataSource(Context context, DefaultBandwidthMeter bandwidthMeter, String userAgent) {
        this.userAgent = userAgent;
    }
}
