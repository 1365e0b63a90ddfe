/*
 * Performs every read and write on the file_download table of Mooc.db, turning rows into
 * FileDownloadBean objects and bean fields into rows. One lazily created instance holds a
 * DBManager in a static field. Each query or update method asks SQLiteTemplate for a template over
 * that manager, runs one SQL statement, and maps cursor rows through a RowMapper. Rows are
 * selected by user_id, by the columns d1, d2 and d3, or by d3_user_id. file_state is compared with
 * CommonValue.File_Download_Succeed to split finished rows from unfinished ones. destroy clears
 * the shared state, so getInstance must run again before the next query.
 */
package com.briverix.mooc.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.SQLiteTemplate.RowMapper;

import java.util.List;

public class FileDownloadManager {

	/**
	 * Filled lazily by getInstance and reset to null by destroy.
	 */
	private static FileDownloadManager instance = null;

	/**
	 * Static, so every call goes through the same manager, and it is shared with any instance
	 * still held by a caller. Only the constructor sets it, and only destroy clears it.
	 */
	private static DBManager manager = null;

	private FileDownloadManager(Context context) {
		manager = DBManager.getInstance(context, "Mooc.db");
	}

	/**
	 * The context is used only on the first call after startup or after destroy. Later calls
	 * return the cached instance and ignore the context they are given.
	 */
	public static FileDownloadManager getInstance(Context context) {
		if (instance == null)
			instance = new FileDownloadManager(context);
		return instance;
	}

	/**
	 * Clears both statics, so the next getInstance opens Mooc.db through DBManager again. The
	 * methods read the static manager, so an instance obtained before this call will use the null
	 * manager.
	 */
	public static void destroy() {
		instance = null;
		manager = null;
	}

	/**
	 * Reads every row of file_download with no filter and no ORDER BY. Each row is mapped through
	 * FileDownloadRowMapper, so is_download_list, file_total and file_current are left unset on
	 * the returned beans.
	 */
	@SuppressLint("NewApi")
	public List<FileDownloadBean> getAllFileList() {
		String sql = "select  *  from file_download ";
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		List<FileDownloadBean> list = st.queryForList(new FileDownloadRowMapper(this), sql, null);

		return list;
	}
	
	/**
	 * Copies fourteen bean fields into one new row and returns the result of
	 * SQLiteTemplate.insert. file_total and file_current are not written here;
	 * updateFileProgressState fills them in later.
	 */
	public long saveDownloadFile(FileDownloadBean bean) {
		 // 获得 SQLiteTemplate 对象
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// 准备 ContentValues
		ContentValues values = new ContentValues();
		values.put("d1", bean.getD1());
		values.put("d2", bean.getD2());
		values.put("d3", bean.getD3());
		values.put("name1", bean.getName1());
		values.put("name2", bean.getName2());
		values.put("file_name", bean.getFile_name());
		values.put("file_state", bean.getFile_state());
		values.put("num2", bean.getNum2());
		values.put("num3", bean.getNum3());
		values.put("d3_user_id", bean.getD3_user_id());
		values.put("user_id", bean.getUser_id());
		values.put("file_path", bean.getFile_path());
		values.put("file_download_path", bean.getFile_download_path());
		values.put("is_download_list", bean.getIs_download_list());

		long ret = st.insert("file_download", values);
		return ret;
	}

	/*
	 * 根据 USER_ID 查询，按 d1 分组
	 */
	@SuppressLint("NewApi")
	public List<FileDownloadBean> getFileListOFuserId(String user_id) {
		// GROUP BY d1 together with SELECT * keeps one row per distinct d1 for this user. SQLite
		// does not define which row of a group supplies the other columns, so fields such as d3 or
		// file_name come from some member of the group. The groups are then sorted by num2, then
		// by num3.
		String sql = "select  *  from file_download where user_id = ? group by d1 order by num2,num3";
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// Reads the same thirteen columns as FileDownloadRowMapper, written inline.
		List<FileDownloadBean> list = st.queryForList(new RowMapper<FileDownloadBean>() {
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
		}, sql, new String[] { user_id });
		return list;
	}
	
	/*
	 * 根据USER_ID 查询 学科
	 */
	@SuppressLint("NewApi")
	public List<FileDownloadBean> getSubjectAllByuserId(String user_id, String subject1) {
		// Has no DISTINCT, so it returns one bean per matching row with only d1, d2 and d3 set. If
		// the same triple is stored for this user twice, it appears twice.
		String sql = "select d1,d2,d3 from file_download where user_id = ? and d1 = ?";
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		List<FileDownloadBean> list = st.queryForList(new RowMapper<FileDownloadBean>() {
			@Override
			public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
				FileDownloadBean bean = new FileDownloadBean();
				bean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
				bean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
				bean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
				return bean;
			}
		}, sql, new String[] { user_id, subject1 });
		return list;
	}
	
	/*
	 * 根据 d1 查询学科的子集 章
	 */
	@SuppressLint("NewApi")
	public List<FileDownloadBean> getSubjectAllById(String subject1) {
		// Unlike the other lookups, this one does not filter by user. DISTINCT covers all four
		// selected columns. For example, if one d3 has one row in the succeed state and another
		// row in a different state, two beans come back for that d3.
		String sql = "select DISTINCT d3 ,d1,d2,file_state from file_download where d1 = ?";
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		List<FileDownloadBean> list = st.queryForList(new RowMapper<FileDownloadBean>() {
			@Override
			public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
				FileDownloadBean bean = new FileDownloadBean();
				bean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
				bean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
				bean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
				bean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
				return bean;
			}
		}, sql, new String[] { subject1 });
		return list;
	}

	/*
	 * 查询 学科
	 */
	@SuppressLint("NewApi")
	public List<FileDownloadBean> getSubjectListByuserId(String user_id) {
		// DISTINCT covers the pair of d1 and name1, so a d1 stored with two different name1 values
		// is returned twice. There is no ORDER BY, so the order is whatever SQLite produces.
		String sql = "select  DISTINCT d1, name1 from file_download where user_id = ? ";
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		List<FileDownloadBean> list = st.queryForList(new RowMapper<FileDownloadBean>() {
			@Override
			public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
				FileDownloadBean bean = new FileDownloadBean();
				bean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
				bean.setName1(cursor.getString(cursor.getColumnIndex("name1")));
				return bean;
			}
		}, sql, new String[] { user_id });
		return list;
	}

	/*
	 * 查询 章节
	 */
	@SuppressLint("NewApi")
	public List<FileDownloadBean> getChapterListByuserId(final String user_id, final String subject1) {
		// Lists the distinct d2/name2 pairs under one d1 for this user. SQLite accepts ORDER BY
		// num2 here even though num2 is not among the DISTINCT columns.
		String sql = "select  DISTINCT d2, name2,d1 from file_download where user_id = ? and d1 = ? order by num2";
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		List<FileDownloadBean> list = st.queryForList(new RowMapper<FileDownloadBean>() {
			@Override
			public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
				FileDownloadBean bean = new FileDownloadBean();
				bean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
				bean.setName2(cursor.getString(cursor.getColumnIndex("name2")));
				bean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
				return bean;
			}
		}, sql, new String[] { user_id, subject1 });
		return list;
	}

	/*
	 * 查询已下载完成的视频
	 */
	@SuppressLint("NewApi")
	public List<FileDownloadBean> getVideoListByuserId(final String user_id, final String subject1,final String chapter1) {
		// Matches only rows whose file_state equals the succeed value, within one user, d1 and d2,
		// ordered by num3. Unlike the mappers above, this one also reads file_total and
		// file_current.
		String sql = "select d1,d2, d3, file_name,file_state,file_path,file_download_path,user_id,d3_user_id,file_total,file_current  from file_download where user_id = ? and d1 = ? and d2 = ?  and file_state =? order by num3";
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		List<FileDownloadBean> list = st.queryForList(new RowMapper<FileDownloadBean>() {
			@Override
			public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
				FileDownloadBean bean = new FileDownloadBean();
				bean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
				bean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
				bean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
				bean.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
				bean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
				bean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
				bean.setFile_download_path(cursor.getString(cursor.getColumnIndex("file_download_path")));
				bean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
				bean.setD3_user_id(cursor.getString(cursor.getColumnIndex("d3_user_id")));
				bean.setFile_total(cursor.getString(cursor.getColumnIndex("file_total")));
				bean.setFile_current(cursor.getString(cursor.getColumnIndex("file_current")));
				return bean;
			}
		}, sql, new String[] { user_id, subject1, chapter1, CommonValue.File_Download_Succeed });
		return list;
	}
	
	/*
	 * 删除 视频和文件
	 */
	
	public void deleteOneFile(String d3_user_id) {
		// Removes every row whose d3_user_id matches. sqlEscapeString quotes the value.
		// String.valueOf turns a null argument into the text null, so that call matches only rows
		// storing that literal text.
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		st.execSQL("delete from file_download where d3_user_id = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(d3_user_id)));
	}
	
	public void deleteFile(String fileID) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// Keys on d3 rather than d3_user_id, so it removes the matching rows of every user. For
		// example, one d3 stored under two user_ids loses both rows.
		st.execSQL("delete from file_download where d3 = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(fileID)));
	}
	
	/*
	 * 更新 fileState
	 */
	public int updateFileState(String d3, String downloadState) {
		// Sets file_state on every row with this d3, across all users, and returns whatever
		// SQLiteTemplate.update reports.
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// 准备 ContentValues
		ContentValues values = new ContentValues();
		values.put("file_state", downloadState);

		int ret = st.update("file_download", values, "d3=?", new String[] { d3 });
		return ret;
	}
	
	/**
	 * The caller supplies the whole WHERE clause, and d3 is the only bound argument, so the clause
	 * must contain exactly one ? placeholder. For example, passing d3_user_id=? compares that
	 * column against the d3 value.
	 */
	public int updateFileState(String d3, String where, String downloadState) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// 准备 ContentValues
		ContentValues values = new ContentValues();
		values.put("file_state", downloadState);

		int ret = st.update("file_download", values, where, new String[] { d3 });
		return ret;
	}
	
	/**
	 * Writes file_state and file_path in a single update, so both columns change together on all
	 * rows that share this d3.
	 */
	public int updateFileStateAndFilePath(String d3, String downloadState, String file_path) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// 准备 ContentValues
		ContentValues values = new ContentValues();
		values.put("file_state", downloadState);
		values.put("file_path", file_path);

		int ret = st.update("file_download", values, "d3=?", new String[] { d3 });
		return ret;
	}
	
	/*
	 * 统计该文件已下载完成的记录数
	 */
	public int getCountByFileId(String fileId) {
		// Counts the rows in the succeed state for this d3, across all users. The alias num is the
		// name the mapper below reads the count from.
		String sql = "select  count(*) as num from file_download where d3 = ? and file_state = ?";
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// The Integer from queryForObject is unboxed into int on assignment.
		int count = st.queryForObject(new RowMapper<Integer>() {
			@Override
			public Integer mapRow(Cursor cursor, int rowNum) {
				int num = 0;
				num = cursor.getInt(cursor.getColumnIndex("num"));

				return new Integer(num);
			}
		}, sql, new String[] { fileId, CommonValue.File_Download_Succeed });
		return count;
	}
	
	public FileDownloadBean getOneById(String d3_userId) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// Only file_path is selected and set, so every other field of the returned bean stays at
		// its default. If several rows share one d3_user_id, SQLiteTemplate.queryForObject decides
		// which of them is mapped.
		String sql = "select file_path from file_download where d3_user_id = ? ";

		FileDownloadBean bean = st.queryForObject(new RowMapper<FileDownloadBean>() {
			@Override
			public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
				FileDownloadBean bean = new FileDownloadBean();
				bean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
				return bean;
			}
		}, sql, new String[] { d3_userId });
		return bean;
	}
	/*
	 * 获取未 完成的 下载列表
	 */
	public List<FileDownloadBean> getUnfinishListByUserId(String userID) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// IS NOT, unlike !=, also counts a NULL file_state as different from the succeed value. So
		// rows whose state was never set are listed as unfinished. Results are sorted by _id.
		String sql = "select d1,d2, d3, file_name,file_state,file_path,file_download_path,user_id,d3_user_id,file_total,file_current"
				+ "  from file_download  where user_id = ? and file_state is not  ? order by _id";
		List<FileDownloadBean> list = st.queryForList(new RowMapper<FileDownloadBean>() {
			@Override
			public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
				FileDownloadBean bean = new FileDownloadBean();
				bean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
				bean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
				bean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
				bean.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
				bean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
				bean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
				bean.setFile_download_path(cursor.getString(cursor.getColumnIndex("file_download_path")));
				bean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
				bean.setD3_user_id(cursor.getString(cursor.getColumnIndex("d3_user_id")));
				bean.setFile_total(cursor.getString(cursor.getColumnIndex("file_total")));
				bean.setFile_current(cursor.getString(cursor.getColumnIndex("file_current")));
				
				return bean;
			}
		}, sql, new String[] { userID, CommonValue.File_Download_Succeed });

		return list;
	}
	
	/*
	 * 获取已 完成的 下载列表  并且 is_download_list = 1
	 */
	public List<FileDownloadBean> getFinishListByUserId(String userID) {
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// Finished rows appear only while is_download_list equals the bound text 1. Setting it to
		// another value through updateFinishFileListState hides a row here without deleting it.
		String sql = "select d1,d2, d3, file_name,file_state,file_path,file_download_path,user_id,d3_user_id,file_total,file_current"
				+ "  from file_download  where user_id = ? and file_state =  ? and is_download_list = ? order by _id";
		List<FileDownloadBean> list = st.queryForList(new RowMapper<FileDownloadBean>() {
			@Override
			public FileDownloadBean mapRow(Cursor cursor, int rowNum) {
				FileDownloadBean bean = new FileDownloadBean();
				bean.setD1(cursor.getString(cursor.getColumnIndex("d1")));
				bean.setD2(cursor.getString(cursor.getColumnIndex("d2")));
				bean.setD3(cursor.getString(cursor.getColumnIndex("d3")));
				bean.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
				bean.setFile_state(cursor.getString(cursor.getColumnIndex("file_state")));
				bean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
				bean.setFile_download_path(cursor.getString(cursor.getColumnIndex("file_download_path")));
				bean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
				bean.setD3_user_id(cursor.getString(cursor.getColumnIndex("d3_user_id")));
				bean.setFile_total(cursor.getString(cursor.getColumnIndex("file_total")));
				bean.setFile_current(cursor.getString(cursor.getColumnIndex("file_current")));
				
				return bean;
			}
		}, sql, new String[] { userID, CommonValue.File_Download_Succeed, "1" });

		return list;
	}
	
	/*
	 * 更新 下载列表是否需要显示
	 */
	
	public int updateFinishFileListState(String d3_userId, String isDownLoadList) {
 
		// Keys on d3_user_id, so it changes only rows with that exact value, not every row sharing
		// a d3.
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// 准备 ContentValues
		ContentValues values = new ContentValues();
		values.put("is_download_list", isDownLoadList);

		int ret = st.update("file_download", values, "d3_user_id=?", new String[] { d3_userId });
		return ret;
	}
	
	/*
	 * 更新 file_total  file_current
	 */
	public int updateFileProgressState(String d3, String totalLength, String progressLength) {
		// Stores both lengths exactly as passed, on every row with this d3.
		// getUnfinishListByUserId and getVideoListByuserId read these two columns back.
		SQLiteTemplate st = SQLiteTemplate.getInstance(manager, false);
		// 准备 ContentValues
		ContentValues values = new ContentValues();
		values.put("file_total", totalLength);
		values.put("file_current", progressLength);

		int ret = st.update("file_download", values, "d3=?", new String[] { d3 });
		return ret;
	}

}
