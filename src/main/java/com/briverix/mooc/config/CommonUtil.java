/*
 * Static helpers shared across the app: they read the private "config" preferences, show short
 * toasts, report exceptions and a user id to the fir SDK, throttle taps, split URL query strings,
 * resolve a content URI to a file path, parse an update-check JSON reply into an AppUpdateBean and
 * format byte counts. The methods don't call each other, and only the tap throttle keeps state, in
 * lastClickTime.
 */
package com.briverix.mooc.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.briverix.mooc.bean.AppUpdateBean;

import im.fir.sdk.FIR;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共类
 */

public class CommonUtil {
    /**
     * Time in milliseconds of the last tap that isFastDoubleClick let through; it starts at 0, so
     * the first tap always passes.
     */
    private static long lastClickTime;

    // 获取SharedPreferences
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void ToastShow(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
    /** app异常日志上传到fir工具 */
    public static void sendExceptionToFir(Context context, Exception e) {
        FIR.sendCrashManually(e);
    }
    public static void addCustomizeValueToFir(String userId) {
        FIR.addCustomizeValue("UserName", userId);
    }
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only an accepted tap updates lastClickTime, so with an accepted tap at 1000, taps at
        // 2500 and 2900 are both rejected and one at 3100 passes; a gap of zero or less counts as
        // a new tap.
        if ( 0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

	/**
     * 解析url中的参数到Map
	 * @param url
	 */
	public static Map<String, String> parseURLParameters(String url){
		Map<String, String> mapPra=new HashMap<>();
		String[] url_sp=url.split("[?]");
		// Only a URL with exactly one '?' is parsed, otherwise the map stays empty. For "p?x=1&y"
		// this yields x→1 and y→"", later duplicate keys overwrite earlier ones, and a pair such
		// as "a=b=c" maps a to "".
		if(url_sp.length==2){
			String[] pr=url_sp[1].split("&");
			for (String s : pr) {
				String[] key_val = s.split("[=]");
				if(key_val.length==2){
					mapPra.put(key_val[0], key_val[1]);
				}else{
					mapPra.put(key_val[0], "");
				}
			}
		}
		return mapPra;
	}

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        // A null cursor and a result with no rows both give null.
        if (cursor == null) {
            return null;
        }
        try {
            if(cursor.moveToFirst()){;
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }
        return res;
    }

    public static AppUpdateBean getAppBeanFromString(String result) {
        AppUpdateBean bean=new AppUpdateBean();
        try {
                JSONObject obj=new JSONObject(result);
                // Fields are filled only when code is "0"; any other code or malformed JSON
                // returns an empty bean, and a missing field stops the filling at that point.
                if("0".equals(obj.getString("code"))){
                    JSONObject data=obj.getJSONObject("data");
                    bean.setDownloadURL(data.getString("downloadURL"));
                    bean.setVersionName(data.getString("versionName"));
                    bean.setVersionCode(data.getString("versionCode"));
                    bean.setReleaseNote(data.getString("releaseNote"));
                    bean.setMessage(obj.getString("message"));
                }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static String KBToMB(long num) {
        float h;
        if (num == 0)
            h = 0;
        else {
            // Divides by 1024 twice and rounds to two decimals, so 1572864 gives 1.5, returned as
            // "1.5".
            float g = ((float) num) / 1024 / 1024;
            h = (float) Math.round(g * 100) / 100;
        }
        return h+"";
    }
}
