/*
 * Drives the offline-files screen through Robolectric. setUp stores six download rows for two
 * users, opens the screen the way the page bridge does (user u1, then "offline") and keeps its
 * list and its breadcrumb container of level names. One test walks down from subjects to chapters
 * to videos, climbs back through the breadcrumb names, then opens a video in PlayerMainActivity
 * and checks that touches toggle the controller and the media pause key stops playback. The other
 * long-presses a video and confirms the dialog, which removes the row, the file and the stored
 * record.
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
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;

import com.briverix.mooc.db.FileDownloadManager;
import com.briverix.mooc.simpleplayer.CustomPlayer;
import com.briverix.mooc.simpleplayer.PlayerMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileManageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DownloadFileManageActivity activity;
    private ListView list;
    private ViewGroup levels;

    @Before
    public void setUp() {
        // Only state "1" rows appear at the video level, so v3 ("2") stays hidden under c1, and
        // u2's row never shows for u1.
        save(app, bean("u1", "s1", "c1", "v1", "1"));
        save(app, bean("u1", "s1", "c1", "v2", "1"));
        save(app, bean("u1", "s1", "c1", "v3", "2"));
        save(app, bean("u1", "s1", "c2", "v4", "1"));
        save(app, bean("u1", "s2", "c3", "v5", "1"));
        save(app, bean("u2", "s3", "c4", "v6", "1"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user must be stored before "offline", so that the screen lists u1's rows.
        main.onJsFunctionCalled("user?user_id=u1");
        main.onJsFunctionCalled("offline");
        // The intent the main activity started is passed on, so the screen gets the extras the
        // bridge set.
        activity = Robolectric.buildActivity(DownloadFileManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = (ListView) activity.findViewById(R.id.lv_file);
        levels = (ViewGroup) activity.findViewById(R.id.ll_level_name);
    }

    @After
    public void tearDown() {
        FileDownloadManager.destroy();
    }

    @Test
    public void levelsGoDownAndBackAndAVideoPlays() {
        assertEquals("subject s1, subject s2", shown());
        click(0);
        assertEquals("chapter c1, chapter c2", shown());
        click(0);
        assertEquals("video v1, video v2", shown());
        // One breadcrumb entry is added per level descended: subject s1, then chapter c1.
        assertEquals(2, levels.getChildCount());

        // the chapter's name goes back to the chapters, the subject's to the subjects
        levels.getChildAt(1).performClick();
        assertEquals("chapter c1, chapter c2", shown());
        assertEquals(1, levels.getChildCount());
        levels.getChildAt(0).performClick();
        assertEquals("subject s1, subject s2", shown());
        assertEquals(0, levels.getChildCount());

        // s2, then c3, then v5, the only video at each of those levels.
        click(1);
        click(0);
        click(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerMainActivity.class.getName(), play.getComponent().getClassName());
        // The played file sits in the files directory and is named d3, underscore, user id.
        assertEquals(Uri.fromFile(new File(app.getFilesDir() + "/v5_u1")), play.getData());

        PlayerMainActivity player = Robolectric.buildActivity(PlayerMainActivity.class, play).setup().get();
        // The player and its controller are private fields, so they are read by reflection.
        CustomPlayer customPlayer = ReflectionHelpers.getField(player, "player");
        assertTrue(customPlayer.isPlaying());
        MediaController controller = ReflectionHelpers.getField(player, "mediaController");
        View root = player.findViewById(R.id.root);
        long now = SystemClock.uptimeMillis();
        // The first press shows the controller and the second hides it, since each ACTION_DOWN
        // toggles.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(controller.isShowing());
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(controller.isShowing());
        // A ViewGroup handles a key itself only while it has focus, so focus is requested before
        // dispatching.
        root.requestFocus();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertFalse(customPlayer.isPlaying());
    }

    @Test
    public void longPressDeletesAVideoAndItsFile() throws Exception {
        click(0);
        click(0);
        File file = new File(app.getFilesDir() + "/v1_u1");
        assertTrue(file.createNewFile());

        // Position 0 at the video level of s1/c1 is v1, whose file was just created.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm button posted before the results are
        // checked.
        ShadowLooper.idleMainLooper();

        assertFalse(file.exists());
        assertEquals("video v2", shown());
        // The file and its stored row are both gone, so no count remains for v1.
        assertEquals(0, FileDownloadManager.getInstance(app).getCountByFileId("v1"));
    }

    private void click(int position) {
        // Row id and position are passed as the same number, and the view argument is null.
        list.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    /**
     * Joins the text of each adapter row with ", ". Each row view is assumed to be a TextView, and
     * no view is recycled.
     */
    private String shown() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            text.append(i > 0 ? ", " : "").append(((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        return text.toString();
    }
}
