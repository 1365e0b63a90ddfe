/*
 * Runs FileDownloadManager against Robolectric's database. Each test stores rows through
 * TestSupport, reads them back through the list, lookup and count queries, and checks the row
 * counts that updates and deletes return. setUp fetches the shared instance and tearDown destroys
 * it, so every test gets it from getInstance again.
 */
package com.briverix.mooc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.briverix.mooc.TestSupport;
import com.briverix.mooc.bean.FileDownloadBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FileDownloadManager manager;

    @Before
    public void setUp() {
        manager = FileDownloadManager.getInstance(app);
    }

    @After
    public void tearDown() {
        // Releases the shared manager so the next test's setUp obtains it anew for its own
        // application.
        FileDownloadManager.destroy();
    }

    @Test
    public void savedRowsComeBackThroughTheListQueries() {
        // The rows are u1: v1 state 1, v2 state 3, v3 state 1, and u2: v1 state 2. Only state "1"
        // lands in the finished list; states 2, 3, 5 and null count as unfinished in these tests.
        save("u1", "s1", "c1", "v1", "1");
        save("u1", "s1", "c2", "v2", "3");
        save("u1", "s2", "c3", "v3", "1");
        save("u2", "s1", "c1", "v1", "2");

        assertEquals("[s1, s2]", values(manager.getSubjectListByuserId("u1"), FileDownloadBean::getD1));
        assertEquals("[c1, c2]", values(manager.getChapterListByuserId("u1", "s1"), FileDownloadBean::getD2));
        List<FileDownloadBean> videos = manager.getVideoListByuserId("u1", "s1", "c1");
        assertEquals(1, videos.size());
        assertEquals("/v1_u1", videos.get(0).getFile_path());
        assertEquals("[v2]", values(manager.getUnfinishListByUserId("u1"), FileDownloadBean::getD3));
        assertEquals("[v1, v3]", values(manager.getFinishListByUserId("u1"), FileDownloadBean::getD3));
        assertEquals("[v1]", values(manager.getUnfinishListByUserId("u2"), FileDownloadBean::getD3));
        // getOneById takes the joined d3_user_id key and gives null for an unknown key.
        assertEquals("/v1_u2", manager.getOneById("v1_u2").getFile_path());
        assertNull(manager.getOneById("none"));
        assertEquals(4, manager.getAllFileList().size());
    }

    @Test
    public void nullStateCountsAsUnfinishedAndProgressIsStored() {
        // A row saved with a null state is listed as unfinished, and its file_total reads as 0.
        save("u1", "s1", "c1", "v1", null);
        assertEquals("[v1]", values(manager.getUnfinishListByUserId("u1"), FileDownloadBean::getD3));
        assertEquals(0, manager.getUnfinishListByUserId("u1").get(0).getFile_total());

        // Progress is keyed by d3 alone. A total of 3000000000 is above the int maximum of
        // 2147483647, so reading it back checks that it is kept as a long.
        manager.updateFileProgressState("v1", "3000000000", "1024");
        FileDownloadBean row = manager.getUnfinishListByUserId("u1").get(0);
        assertEquals(3000000000L, row.getFile_total());
        assertEquals(1024, row.getFile_current());
        // The update returns the number of changed rows. Once state is "1", getCountByFileId
        // counts this row.
        assertEquals(1, manager.updateFileStateAndFilePath("v1", "1", "/moved"));
        assertEquals("/moved", manager.getOneById("v1_u1").getFile_path());
        assertEquals(1, manager.getCountByFileId("v1"));
    }

    @Test
    public void finishedRowsLeaveTheListByTheirFlagOnly() {
        save("u1", "s1", "c1", "v1", "1");
        save("u2", "s1", "c1", "v1", "1");

        // Only u1's row, chosen by d3_user_id, gets flag "2". It drops out of u1's finished list
        // while u2's copy stays.
        assertEquals(1, manager.updateFinishFileListState("v1_u1", "2"));
        assertEquals(0, manager.getFinishListByUserId("u1").size());
        assertEquals(1, manager.getFinishListByUserId("u2").size());
        // still offline for u1
        assertEquals(1, manager.getVideoListByuserId("u1", "s1", "c1").size());
    }

    @Test
    public void deleteOneFileRemovesOneUsersRowAndDeleteFileEveryUsers() {
        save("u1", "s1", "c1", "v1", "1");
        save("u2", "s1", "c1", "v1", "1");
        save("u1", "s1", "c1", "v2", "1");

        // deleteOneFile takes d3_user_id and removes one user's row, so u2's v1 remains.
        // deleteFile takes the bare d3 and clears it for every user.
        manager.deleteOneFile("v1_u1");
        assertEquals(1, manager.getCountByFileId("v1"));
        assertEquals("[v2]", values(manager.getFinishListByUserId("u1"), FileDownloadBean::getD3));

        manager.deleteFile("v2");
        manager.deleteFile("v1");
        assertEquals(0, manager.getAllFileList().size());
    }

    @Test
    public void countIsZeroWithoutAFinishedRowAndStateUpdatesReachEveryUser() {
        // The count is 0 both when there are no rows and when the rows only have states 2 and 3.
        assertEquals(0, manager.getCountByFileId("v1"));
        save("u1", "s1", "c1", "v1", "2");
        save("u2", "s1", "c1", "v1", "3");
        assertEquals(0, manager.getCountByFileId("v1"));

        // The two-argument update matches on d3 and changes both users' rows. The three-argument
        // form takes its own where clause with a placeholder and changes just u2's row.
        assertEquals(2, manager.updateFileState("v1", "1"));
        assertEquals(2, manager.getCountByFileId("v1"));
        assertEquals(1, manager.updateFileState("v1_u2", "d3_user_id=?", "5"));
        assertEquals("[v1]", values(manager.getUnfinishListByUserId("u2"), FileDownloadBean::getD3));
    }

    private void save(String user, String d1, String d2, String d3, String state) {
        TestSupport.save(app, TestSupport.bean(user, d1, d2, d3, state));
    }

    /**
     * Renders the field values in List.toString form, such as "[s1, s2]", so each assertion also
     * checks their order.
     */
    private static String values(List<FileDownloadBean> list, Function<FileDownloadBean, String> field) {
        return list.stream().map(field).collect(Collectors.toList()).toString();
    }
}
