package com.briverix.mooc.db;

import android.database.Cursor;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;

/**
 * Maps a complete download row. The query must select all eleven columns read below, or the lookup
 * for a missing one returns -1.
 */
public class FileDownloadFullRowMapper implements SQLiteTemplate.RowMapper<FileDownloadBean> {
    public static transient volatile IncrementalChange $change;
    public final FileDownloadManager fileDownloadManager;

    /**
     * When $change is set, it is first handed the manager in an argument array. init$body then
     * runs with the value taken back from slot 1.
     */
    public FileDownloadFullRowMapper(FileDownloadManager fileDownloadManager) {
        IncrementalChange incrementalChange = $change;
        this.fileDownloadManager = fileDownloadManager;
        if (incrementalChange != null) {
            // The array carries itself in slot 0 and the manager in slot 1; the dispatch may replace the manager.
            Object[] objArr = new Object[2];
            objArr[0] = objArr;
            objArr[1] = fileDownloadManager;
            incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/db/FileDownloadManager;)Ljava/lang/Object;", objArr);
            fileDownloadManager = (FileDownloadManager) objArr[1];
        }
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/db/FileDownloadManager$7;Lcom/briverix/mooc/db/FileDownloadManager;)V", this, fileDownloadManager);
        }
    }

    public FileDownloadBean mapRow(Cursor cursor, int i) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (FileDownloadBean) incrementalChange._access$dispatch("mapRow.(Landroid/database/Cursor;I)Lcom/briverix/mooc/bean/FileDownloadBean;", this, cursor, new Integer(i));
        }
        // Fields are filled in a fixed order but read by name, so the column order in the query is
        // free.
        FileDownloadBean fileDownloadBean = new FileDownloadBean();
        fileDownloadBean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
        fileDownloadBean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
        fileDownloadBean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
        fileDownloadBean.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
        fileDownloadBean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
        fileDownloadBean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
        fileDownloadBean.setD3_user_id(cursor.getString(cursor.getColumnIndex("d3_user_id")));
        fileDownloadBean.setFile_download_path(cursor.getString(cursor.getColumnIndex("file_download_path")));
        fileDownloadBean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
        // file_current and file_total are the only numeric reads. They go through getLong so sizes
        // above the int range, such as 3,000,000,000 bytes, are kept intact.
        fileDownloadBean.setFile_current(cursor.getLong(cursor.getColumnIndex("file_current")));
        fileDownloadBean.setFile_total(cursor.getLong(cursor.getColumnIndex("file_total")));
        return fileDownloadBean;
    }
}
