/*
 * Hosts the course site in an X5 WebView and lets the page's JavaScript call into the app through
 * the "mooc" interface. Each call is moved to the UI thread and dispatched on the tag's name:
 * "user" stores the user id, "download" records a waiting download and broadcasts a start request,
 * and "downloadList" and "offline" open the two list screens. A "user" call should come before any
 * download, because the stored id becomes part of each record's key and file path.
 */
package com.briverix.mooc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonUtil;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;
import com.briverix.mooc.service.FileDownloadService;
import com.pgyersdk.update.PgyUpdateManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

/**
 * 主界面：X5 WebView 显示课程网站，网页通过 JS 接口调用下载等功能
 */
public class MainActivity extends Activity implements WebViewJavaScriptFunction {

    // 网页中调用：window.mooc.onJsFunctionCalled(tag)
    public static final String JS_INTERFACE_NAME = "mooc";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The interface is registered before the page is loaded.
        webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        setContentView(webView);
        webView.loadUrl(getString(R.string.web_url));

        startService(new Intent(this, FileDownloadService.class));
        PgyUpdateManager.register(this, new AppUpdateListener(this));
    }

    /**
     * Called from the page's JavaScript thread; the work runs on the UI thread.
     */
    @JavascriptInterface
    @Override
    public void onJsFunctionCalled(final String tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleTag(tag);
            }
        });
    }

    private void handleTag(String tag) {
        // The name is the text before the first "?", e.g. "download?d3=7" gives "download"; a tag
        // with no "?" is used whole, and an unmatched name does nothing.
        String name = tag.split("[?]")[0];
        Map<String, String> params = CommonUtil.parseURLParameters(tag);
        if ("user".equals(name)) {
            String userId = params.get("user_id");
            CommonUtil.getSharedPreferences(this).edit().putString("userId", userId).commit();
            CommonUtil.addCustomizeValueToFir(userId);
        } else if ("download".equals(name)) {
            addDownload(params);
        } else if ("downloadList".equals(name)) {
            startActivity(new Intent(this, DownloadListActivity.class));
        } else if ("offline".equals(name)) {
            startActivity(new Intent(this, DownloadFileManageActivity.class));
        }
    }

    // 加入下载列表并通知下载服务
    private void addDownload(Map<String, String> params) {
        String d3 = params.get("d3");
        // If a record already exists for this d3, a toast is shown and nothing is saved or
        // broadcast.
        if (FileDownloadManager.getInstance(this).getCountByFileId(d3) > 0) {
            CommonUtil.ToastShow(this, CommonValue.File_Download_Toast_Existing);
            return;
        }
        // Falls back to an empty string when no "user" call has stored an id, giving a key such as
        // "7_".
        String userId = CommonUtil.getSharedPreferences(this).getString("userId", "");
        FileDownloadBean bean = new FileDownloadBean();
        bean.setD1(params.get("d1"));
        bean.setD2(params.get("d2"));
        bean.setD3(d3);
        bean.setName1(params.get("name1"));
        bean.setName2(params.get("name2"));
        bean.setFile_name(params.get("file_name"));
        bean.setNum2(params.get("num2"));
        bean.setNum3(params.get("num3"));
        bean.setFile_download_path(params.get("file_download_path"));
        bean.setUser_id(userId);
        // For example, d3 "7" and user "42" give the key "7_42", and the file path becomes
        // "/7_42".
        bean.setD3_user_id(d3 + "_" + userId);
        bean.setFile_state(CommonValue.File_Download_Waiting);
        bean.setIs_download_list("1");
        // 文件保存在 getFilesDir() + file_path
        bean.setFile_path("/" + bean.getD3_user_id());
        FileDownloadManager.getInstance(this).saveDownloadFile(bean);

        // The record is saved before this broadcast, so it already exists when the start request
        // goes out.
        Intent intent = new Intent(CommonValue.Download_Manage_To_Service_Broadcast_Action);
        intent.putExtra("fileDownloadBean", bean);
        intent.putExtra("state", CommonValue.File_Download_Broadcast_Start);
        sendBroadcast(intent);
    }
}
