/*
 * Runs the download service under Robolectric against a local HTTP server from TestSupport. Each
 * test queues rows for u1 in state "3" with a server address, broadcasts a service command for
 * them and then polls with waitFor until the stored rows and files change. The cases are two
 * videos fetched one after the other, a pause that keeps partial progress while the waiting video
 * starts, and a failing address that stores "5" and moves on to the next video.
 */
package com.briverix.mooc;

import static com.briverix.mooc.TestSupport.bean;
import static com.briverix.mooc.TestSupport.save;
import static com.briverix.mooc.TestSupport.url;
import static com.briverix.mooc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.db.FileDownloadManager;
import com.briverix.mooc.service.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FileDownloadManager manager;
    private HttpServer server;

    @Before
    public void setUp() {
        manager = FileDownloadManager.getInstance(app);
        // The service is created before any command is broadcast to it.
        Robolectric.buildService(FileDownloadService.class).create();
    }

    @After
    public void tearDown() {
        // Every test assigns server, so it is stopped without a null check.
        server.stop(0);
        FileDownloadManager.destroy();
    }

    @Test
    public void waitingVideosDownloadOneAfterTheOther() throws Exception {
        server = TestSupport.server(true);
        // The number in each path is the body length the later file-length checks expect.
        FileDownloadBean first = queue("v1", url(server, "/video/200000"));
        final FileDownloadBean second = queue("v2", url(server, "/video/70000"));

        send(first, 3);
        // v2 is queued only once v1 is running ("2"), so it arrives while a download is under way
        // and stays "3".
        waitFor(() -> "2".equals(state("v1")));
        send(second, 3);
        idle();
        assertEquals("3", state("v2"));

        waitFor(() -> manager.getCountByFileId("v2") == 1);
        assertEquals("1", state("v1"));
        assertEquals(200000, new File(app.getFilesDir() + first.getFile_path()).length());
        assertEquals(70000, new File(app.getFilesDir() + second.getFile_path()).length());
        List<String> actions = new ArrayList<>();
        Intent lastProgress = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
            if ("com.mooc.download".equals(intent.getAction())) {
                lastProgress = intent;
            }
        }
        // Each video starts exactly once, and at least two finish broadcasts are sent.
        assertEquals(2, actions.stream().filter("com.mooc.download.start"::equals).count());
        assertTrue(actions.stream().filter("com.mooc.download.finish"::equals).count() >= 2);
        // The last progress broadcast belongs to v2 and reports 70000 of 70000.
        assertEquals(70000, lastProgress.getLongExtra("total", 0));
        assertEquals(70000, lastProgress.getLongExtra("current", 0));
        assertTrue(lastProgress.hasExtra("speed"));
    }

    @Test
    public void pauseKeepsTheProgressAndTheWaitingVideoStartsOnItsOwn() throws Exception {
        server = TestSupport.server(true);
        FileDownloadBean video = queue("v1", url(server, "/video/2000000"));
        send(video, 3);
        // Waits until the total is stored and some progress has been sent, so the pause lands
        // partway through the 2000000 bytes.
        waitFor(() -> manager.getUnfinishListByUserId("u1").get(0).getFile_total() == 2000000
                && shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getLongExtra("current", 0) > 0));
        FileDownloadBean waiting = queue("v2", url(server, "/video/40000"));
        send(waiting, 3);
        assertEquals("3", state("v2"));

        // as the list's pause button does: the service is told, the row stores "5"
        send(video, 1);
        manager.updateFileState("v1", "5");
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.mooc.download.finish".equals(i.getAction())));
        FileDownloadBean row = manager.getUnfinishListByUserId("u1").get(0);
        // Partial progress stays on the row: strictly more than 0 and less than 2000000.
        assertTrue(row.getFile_current() > 0 && row.getFile_current() < 2000000);

        waitFor(() -> manager.getCountByFileId("v2") == 1);
        assertEquals(40000, new File(app.getFilesDir() + waiting.getFile_path()).length());
        assertEquals("5", state("v1"));
    }

    @Test
    public void failingAddressStoresTheErrorStateAndTheWaitingVideoStarts() throws Exception {
        server = TestSupport.server(false);
        FileDownloadBean failing = queue("v1", url(server, "/missing"));
        queue("v2", url(server, "/video/1000"));
        send(failing, 3);
        // The failing row ends in "5", and the waiting v2 still gets fetched afterwards.
        waitFor(() -> "5".equals(state("v1")));
        waitFor(() -> manager.getCountByFileId("v2") == 1);
        assertEquals("5", state("v1"));
    }

    /**
     * Queues a u1 row for subject s1 and chapter c1 in state "3" with the given download address
     * and returns the saved bean.
     */
    private FileDownloadBean queue(String d3, String address) {
        FileDownloadBean bean = bean("u1", "s1", "c1", d3, "3");
        bean.setFile_download_path(address);
        return save(app, bean);
    }

    private void send(FileDownloadBean bean, int state) {
        Intent intent = new Intent("com.mooc.download.service");
        intent.putExtra("fileDownloadBean", bean);
        intent.putExtra("state", state);
        app.sendBroadcast(intent);
        // The main looper is idled so the broadcast reaches its receiver before the caller goes
        // on.
        idle();
    }

    private static void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the state of the first stored row whose d3 matches, or null if there is none.
     */
    private String state(String d3) {
        for (FileDownloadBean bean : manager.getAllFileList()) {
            if (d3.equals(bean.getD3())) {
                return bean.getFile_state();
            }
        }
        return null;
    }
}
