/*
 * Plays the video whose Uri arrives as the intent data, then hands video output to a SurfaceView
 * as its surface comes and goes. onCreate builds a CustomPlayer from an ExtractorRendererBuilder
 * whose user agent carries the app's version name, prepares and starts it, and attaches a
 * MediaController anchored to the root view. The holder callbacks give the player the surface when
 * it is created and clear it when it is destroyed. Touch and key listeners on the root reach the
 * private controller through the static helpers, and onDestroy releases the player.
 */
package com.briverix.mooc.simpleplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.briverix.mooc.BuildConfig;
import com.briverix.mooc.R;

/**
 * 播放 intent 中 Uri 指向的视频
 */
public class PlayerMainActivity extends Activity implements SurfaceHolder.Callback {

    private CustomPlayer player;
    private MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        View root = findViewById(R.id.root);
        root.setOnTouchListener(new PlayerTouchListener(this));
        root.setOnKeyListener(new PlayerKeyListener(this));
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);

        Uri uri = getIntent().getData();
        String userAgent = "MoocPlayer/" + BuildConfig.VERSION_NAME;
        player = new CustomPlayer(new ExtractorRendererBuilder(this, userAgent, uri));
        player.prepare();
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(player);
        mediaController.setAnchorView(root);
        // start runs before any surface exists, because surfaceCreated only fires once the view is
        // attached, so the surface reaches the player afterwards.
        player.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A surface must not be used after surfaceDestroyed returns, so the player's reference is
        // cleared here.
        player.setSurface(null);
    }

    // 点击切换控制条显示
    static void toggleMediaController(PlayerMainActivity activity) {
        // show(0) sets no timeout, so the bar stays up until the next press hides it.
        if (activity.mediaController.isShowing()) {
            activity.mediaController.hide();
        } else {
            activity.mediaController.show(0);
        }
    }

    /**
     * Package-level access to the private controller field for listener classes in this package.
     */
    static MediaController getPlayerMediaController(PlayerMainActivity activity) {
        return activity.mediaController;
    }
}
