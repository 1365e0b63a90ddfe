/*
 * Turns one cursor row of file_download into a FileDownloadBean by reading thirteen columns by
 * name. is_download_list, file_total and file_current are not read. getAllFileList hands it to
 * SQLiteTemplate.queryForList.
 */
package com.briverix.mooc.db;

import android.database.Cursor;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.db.SQLiteTemplate.RowMapper;

public class FileDownloadRowMapper implements RowMapper<FileDownloadBean> {
	private  final FileDownloadManager downloadManager;

	public FileDownloadRowMapper(FileDownloadManager fileDownloadManager) {
		this.downloadManager = fileDownloadManager;
	}

	@Override
	public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
		FileDownloadBean bean = new FileDownloadBean();
				bean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
				bean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
				bean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
				bean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
				bean.setNum3(cursor.getString(cursor.getColumnIndex("num3")));
				bean.setNum2(cursor.getString(cursor.getColumnIndex("num2")));
				bean.setD3_user_id(cursor.getString(cursor.getColumnIndex("d3_user_id")));
				bean.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
				bean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
				bean.setName1(cursor.getString(cursor.getColumnIndex("name1")));
				bean.setName2(cursor.getString(cursor.getColumnIndex("name2")));
				bean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
				bean.setFile_download_path(cursor.getString(cursor.getColumnIndex("file_download_path")));
		return bean;
	}
}
