/*
 * Tests the main activity end to end under Robolectric. On start it loads the course site into the
 * web view with JavaScript on, registers itself as the bridge object and starts the download
 * service. Bridge strings store the user id and open the two download screens, and a download tag
 * queues a row that the service then fetches from a local server. An update check, pointed through
 * a system property at a local server, shows a dialog only when the served version code is higher.
 * tearDown clears the static hooks, the property, the server (when one was started) and the
 * manager.
 */
package com.briverix.mooc;

import static com.briverix.mooc.TestSupport.url;
import static com.briverix.mooc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonUtil;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;
import com.briverix.mooc.service.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void tearDown() {
        QbSdkPreInitCallback.$change = null;
        TbsCoreListener.$change = null;
        System.clearProperty("pgyer.update.url");
        if (server != null) {
            server.stop(0);
        }
        FileDownloadManager.destroy();
    }

    @Test
    public void startShowsTheCourseSiteWithTheBridgeAndStartsTheService() throws Exception {
        final List<String> x5Calls = new ArrayList<>();
        // The same recorder is set on both static hooks and records each method signature
        // dispatched through either of them.
        IncrementalChange recorder = (signature, args) -> x5Calls.add(signature);
        QbSdkPreInitCallback.$change = recorder;
        TbsCoreListener.$change = recorder;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(app instanceof MyApplication);
        WebView webView = (WebView) shadowOf(activity).getContentView();
        android.webkit.WebView view = (android.webkit.WebView) webView.getView();
        // The address loaded is the web_url string resource.
        assertEquals(activity.getString(R.string.web_url), shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertSame(activity, shadowOf(view).getJavascriptInterface(MainActivity.JS_INTERFACE_NAME));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FileDownloadService.class.getName(), service.getComponent().getClassName());
        // QbSdk reports to MyApplication's TbsListener (its PreInitCallback only hears the first start in a JVM)
        waitFor(() -> x5Calls.contains("onDownloadFinish.(I)V"));
    }

    @Test
    public void bridgeStoresTheUserAndOpensTheScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onJsFunctionCalled("user?user_id=u7");
        // The user id from the bridge string is stored under "userId" in the app's shared
        // preferences.
        assertEquals("u7", CommonUtil.getSharedPreferences(app).getString("userId", null));

        activity.onJsFunctionCalled("downloadList");
        assertEquals(DownloadListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onJsFunctionCalled("offline");
        assertEquals(DownloadFileManageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadTagQueuesTheVideoAndTheServiceFetchesIt() throws Exception {
        server = TestSupport.server(false);
        Robolectric.buildService(FileDownloadService.class).create();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onJsFunctionCalled("user?user_id=u1");
        // The download address is the last query parameter and is appended without encoding.
        String tag = "download?d1=s1&d2=c1&d3=v1&name1=Maths&name2=Limits&file_name=Lesson1&num2=1&num3=1&file_download_path="
                + url(server, "/video/50000");

        activity.onJsFunctionCalled(tag);

        final FileDownloadManager manager = FileDownloadManager.getInstance(app);
        FileDownloadBean row = manager.getUnfinishListByUserId("u1").get(0);
        // The row key is d3, underscore, user id, and the new row waits in state "3".
        assertEquals("v1_u1", row.getD3_user_id());
        assertEquals("3", row.getFile_state());
        assertTrue(row.getFile_path().startsWith("/"));
        waitFor(() -> manager.getCountByFileId("v1") == 1);
        assertEquals(50000, new File(app.getFilesDir() + row.getFile_path()).length());

        // the same video again: only the toast
        activity.onJsFunctionCalled(tag);
        assertEquals(CommonValue.File_Download_Toast_Existing, ShadowToast.getTextOfLatestToast());
        assertEquals(1, manager.getAllFileList().size());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonOpensTheDownload() throws Exception {
        serveUpdate("8");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is built from the served versionName and the message is the releaseNote.
        assertEquals("更新:V1.8", shadowOf(dialog).getTitle().toString());
        assertEquals("fixes", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button opens ACTION_VIEW with the served download address.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://updates.example/mooc.apk", view.getDataString());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        final int[] requests = serveUpdate("7");
        Robolectric.buildActivity(MainActivity.class).setup();

        // After one request, the looper is pumped 20 times with 10 ms sleeps so that any dialog
        // posted later would have appeared.
        waitFor(() -> requests[0] == 1);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private int[] serveUpdate(String versionCode) throws Exception {
        // A one-element array lets the handler lambda count requests.
        final int[] requests = {0};
        final byte[] body = ("{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"downloadURL\":\"http://updates.example/mooc.apk\","
                + "\"versionName\":\"1.8\",\"versionCode\":\"" + versionCode + "\",\"releaseNote\":\"fixes\"}}").getBytes("UTF-8");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same JSON, whose versionCode is the only part that varies, and the
        // counter rises after the body is written.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            requests[0]++;
        });
        server.start();
        // The property sends the app's update request to this server's /update path.
        System.setProperty("pgyer.update.url", url(server, "/update"));
        return requests;
    }
}
