// Stand-in for the pgyer update SDK (not served by any registry). The update service's address is
// the system property pgyer.update.url; without it no request is made.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PgyUpdateManager {

    /**
     * GETs the update address on a worker thread and calls the listener back on the main thread:
     * onUpdateAvailable(body) when the body's code is "0", otherwise onNoUpdateAvailable().
     */
    public static void register(Activity activity, final UpdateManagerListener listener) {
        listener.setActivity(activity);
        final String address = System.getProperty("pgyer.update.url");
        final Handler handler = new Handler(Looper.getMainLooper());
        if (address == null) {
            handler.post(new Runnable() {
                public void run() {
                    listener.onNoUpdateAvailable();
                }
            });
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                final String body = fetch(address);
                handler.post(new Runnable() {
                    public void run() {
                        if (isUpdate(body)) {
                            listener.onUpdateAvailable(body);
                        } else {
                            listener.onNoUpdateAvailable();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean isUpdate(String body) {
        try {
            return body != null && "0".equals(new JSONObject(body).optString("code"));
        } catch (JSONException e) {
            return false;
        }
    }

    private static String fetch(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
