// Stand-in for the pgyer update SDK (not served by any registry): the listener that
// PgyUpdateManager calls back, and the download hand-off to the system.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public abstract class UpdateManagerListener {
    private Activity activity;

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getStringForResource(int resId) {
        return activity.getString(resId);
    }

    /** Opens the download address with whatever app handles it. */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
    }
}
