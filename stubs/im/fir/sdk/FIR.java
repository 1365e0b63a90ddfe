// Stand-in for the fir.im crash SDK (not served by any registry): reports are written to the log
// instead of being uploaded.
package im.fir.sdk;

import android.util.Log;

public class FIR {
    private static final String TAG = "FIR";

    public static void sendCrashManually(Throwable throwable) {
        Log.e(TAG, "crash", throwable);
    }

    public static void addCustomizeValue(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }
}
