/*
 * Tests the download list screen, which splits u1's rows into unfinished and finished lists. setUp
 * stores u1's v1 ("2", running), v2 ("5", paused), v3 ("3", waiting), v4 and v6 ("1", finished),
 * plus two rows for u2, one of which shares v6. It creates files for v4 and v6 and opens the
 * screen through the main activity's bridge. The tests check that row buttons store a new state
 * and broadcast a service command, that progress broadcasts update the running row, that a long
 * press deletes the running video, and that the two dialog items for a finished row either hide
 * the row or delete the file everywhere.
 */
package com.briverix.mooc;

import static com.briverix.mooc.TestSupport.bean;
import static com.briverix.mooc.TestSupport.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonUtil;
import com.briverix.mooc.db.FileDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FileDownloadManager manager;
    private File keptFile;
    private File finishedFile;
    private DownloadListActivity activity;
    private ListView unfinished;
    private ListView finished;

    @Before
    public void setUp() throws Exception {
        manager = FileDownloadManager.getInstance(app);
        save(app, bean("u1", "s1", "c1", "v1", "2"));
        save(app, bean("u1", "s1", "c1", "v2", "5"));
        save(app, bean("u1", "s1", "c1", "v3", "3"));
        FileDownloadBean kept = save(app, bean("u1", "s1", "c2", "v4", "1"));
        FileDownloadBean done = save(app, bean("u1", "s1", "c2", "v6", "1"));
        save(app, bean("u2", "s1", "c2", "v6", "1"));
        save(app, bean("u2", "s1", "c2", "v5", "3"));
        // file_path starts with "/", so it is appended directly to the files directory.
        finishedFile = new File(app.getFilesDir() + done.getFile_path());
        assertTrue(finishedFile.createNewFile());
        keptFile = new File(app.getFilesDir() + kept.getFile_path());
        assertTrue(keptFile.createNewFile());

        // opened from the main screen's page bridge
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onJsFunctionCalled("user?user_id=u1");
        main.onJsFunctionCalled("downloadList");
        Intent open = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(DownloadListActivity.class, open).setup().get();
        unfinished = (ListView) activity.findViewById(R.id.lv_unfinish);
        finished = (ListView) activity.findViewById(R.id.lv_finish);
    }

    @After
    public void tearDown() {
        FileDownloadManager.destroy();
    }

    @Test
    public void rowButtonsChangeTheStateAndTellTheService() {
        // Only u1's rows count: three unfinished (v1, v2, v3) and two finished (v4, v6).
        assertEquals(3, unfinished.getAdapter().getCount());
        assertEquals(2, finished.getAdapter().getCount());

        // v2 is paused: continue
        row(1).findViewById(R.id.btn_continue).performClick();
        // Continue stores "3" on the row and sends command state 3, while pause stores "5" and
        // sends 1.
        assertEquals("3", manager.getUnfinishListByUserId("u1").get(1).getFile_state());
        assertEquals(3, lastServiceCommand().getIntExtra("state", 0));
        // the list still has rows, so "no data" stays hidden
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_data_downloading).getVisibility());
        // v3 waits: pause
        row(2).findViewById(R.id.btn_pause).performClick();
        assertEquals("5", manager.getUnfinishListByUserId("u1").get(2).getFile_state());
        assertEquals(1, lastServiceCommand().getIntExtra("state", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_data_downloading).getVisibility());

        // progress of the running video (v1) shows on its row
        Intent progress = new Intent("com.mooc.download");
        // 2097152 bytes is shown as 2.0M and 1048576 as 1.0M, giving "1.0M/2.0M", and the speed
        // 300 appears as "300kb/s".
        progress.putExtra("total", 2097152L);
        progress.putExtra("current", 1048576L);
        progress.putExtra("speed", 300L);
        app.sendBroadcast(progress);
        // The broadcast is delivered on the main looper, so it has to be idled before the row is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("1.0M/2.0M", ((TextView) row(0).findViewById(R.id.tv_size)).getText().toString());
        assertEquals("下载中 300kb/s", ((TextView) row(0).findViewById(R.id.tv_state)).getText().toString());

        // long press deletes the running v1 and stops its download
        unfinished.getOnItemLongClickListener().onItemLongClick(unfinished, row(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting sends command state 4, and one of the three unfinished rows is left out of both
        // the database and the adapter.
        assertEquals(4, lastServiceCommand().getIntExtra("state", 0));
        assertEquals(2, manager.getUnfinishListByUserId("u1").size());
        assertEquals(2, unfinished.getAdapter().getCount());
    }

    @Test
    public void finishedRowCanLeaveTheListOrBeDeleted() {
        // item 0: only leaves the download list
        finished.getOnItemClickListener().onItemClick(finished, null, 0, 0);
        // Position 0 of the finished list is v4: item 0 drops it from the list but keeps the file
        // and the stored row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, finished.getAdapter().getCount());
        assertTrue(keptFile.exists());
        assertEquals(1, manager.getCountByFileId("v4"));

        // item 1: deletes the file and its rows for every user
        finished.getOnItemClickListener().onItemClick(finished, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(finishedFile.exists());
        assertEquals(0, manager.getCountByFileId("v6"));
        assertEquals(0, finished.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data_finish).getVisibility());
    }

    private View row(int position) {
        return unfinished.getAdapter().getView(position, null, unfinished);
    }

    /**
     * Scans the broadcasts newest first for the service command action and returns null if none
     * was sent.
     */
    private Intent lastServiceCommand() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.mooc.download.service".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }
}
