package com.briverix.mooc.db;

import android.database.Cursor;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;

/**
 * Maps a row that holds only the three identifier columns and the download state. A query using
 * this mapper must select d1, d2, d3 and file_state.
 */
public class FileDownloadStateRowMapper implements SQLiteTemplate.RowMapper<FileDownloadBean> {
    public static transient volatile IncrementalChange $change;
    public final FileDownloadManager fileDownloadManager;

    public FileDownloadStateRowMapper(FileDownloadManager fileDownloadManager) {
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
            incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/db/FileDownloadManager$4;Lcom/briverix/mooc/db/FileDownloadManager;)V", this, fileDownloadManager);
        }
    }

    public FileDownloadBean mapRow(Cursor cursor, int i) {
        IncrementalChange incrementalChange = $change;
        // When $change is set, its implementation builds the bean and none of the column reads
        // below run.
        if (incrementalChange != null) {
            return (FileDownloadBean) incrementalChange._access$dispatch("mapRow.(Landroid/database/Cursor;I)Lcom/briverix/mooc/bean/FileDownloadBean;", this, cursor, new Integer(i));
        }
        FileDownloadBean fileDownloadBean = new FileDownloadBean();
        // Columns are looked up by name, so their order in the query does not matter. A column
        // left out of the query gives index -1.
        fileDownloadBean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
        fileDownloadBean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
        fileDownloadBean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
        fileDownloadBean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
        return fileDownloadBean;
    }
}
