/*
 * Maps a cursor row to a FileDownloadBean for SQLiteTemplate, carrying num2, num3, name1 and name2
 * alongside the file fields. Unlike the finish and unfinish mappers it never sets file_current or
 * file_total, so those stay at whatever a new FileDownloadBean starts with.
 */
package com.briverix.mooc.db;

import android.database.Cursor;

import com.briverix.mooc.bean.FileDownloadBean;

public class FileDownloadGroupRowMapper implements SQLiteTemplate.RowMapper<FileDownloadBean> {
    public final FileDownloadManager fileDownloadManager;

    public FileDownloadGroupRowMapper(FileDownloadManager fileDownloadManager) {
        this.fileDownloadManager = fileDownloadManager;
    }

    @Override
    public FileDownloadBean mapRow(Cursor cursor, int i) {
        FileDownloadBean fileDownloadBean = new FileDownloadBean();
        fileDownloadBean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
        fileDownloadBean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
        fileDownloadBean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
        fileDownloadBean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
        fileDownloadBean.setNum3(cursor.getString(cursor.getColumnIndex("num3")));
        fileDownloadBean.setNum2(cursor.getString(cursor.getColumnIndex("num2")));
        fileDownloadBean.setD3_user_id(cursor.getString(cursor.getColumnIndex("d3_user_id")));
        fileDownloadBean.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
        fileDownloadBean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
        fileDownloadBean.setName1(cursor.getString(cursor.getColumnIndex("name1")));
        fileDownloadBean.setName2(cursor.getString(cursor.getColumnIndex("name2")));
        fileDownloadBean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
        fileDownloadBean.setFile_download_path(cursor.getString(cursor.getColumnIndex("file_download_path")));
        return fileDownloadBean;
    }
}
