/*
 * Browses one user's downloads as a three-level drill-down over FileDownloadManager queries:
 * subjects, then a subject's chapters, then a chapter's videos. At the video level a tap plays the
 * file and a long press offers deletion. The current level lives in the static showLevel and the
 * rows in list. onItemClick replaces both, and FileManageAdapter reads both again on every
 * getView. Each step down appends a tagged breadcrumb view, and static accessors let package
 * classes such as DeleteVideoClickListener swap the list and refresh the adapter.
 */
package com.briverix.mooc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonUtil;
import com.briverix.mooc.db.FileDownloadManager;
import com.briverix.mooc.simpleplayer.PlayerMainActivity;

import java.io.File;
import java.util.List;

/**
 * 离线视频：1 学科，2 章节，3 已下载完成的视频
 */
public class DownloadFileManageActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Static, so it outlives the activity and is shared by every instance; the adapter uses it to
     * pick which name a row shows.
     */
    private static int showLevel = 1;

    // 已进入的层级名称，点击返回该层
    private ViewGroup ll_level_name;
    private View tv_no_data;
    private List<FileDownloadBean> list;
    private String userId;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_file_manage);
        ll_level_name = (ViewGroup) findViewById(R.id.ll_level_name);
        tv_no_data = findViewById(R.id.tv_no_data);
        userId = CommonUtil.getSharedPreferences(this).getString("userId", "");
        adapter = new FileManageAdapter(this);
        ListView lv_file = (ListView) findViewById(R.id.lv_file);
        lv_file.setAdapter(adapter);
        lv_file.setOnItemClickListener(this);
        lv_file.setOnItemLongClickListener(this);
        // Reset here because the field is static and may still hold 3 from an earlier visit, which
        // would treat subject rows as videos.
        showLevel = 1;
        list = FileDownloadManager.getInstance(getApplicationContext()).getSubjectListByuserId(userId);
        showNoDataView(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileDownloadBean bean = list.get(position);
        FileDownloadManager manager = FileDownloadManager.getInstance(getApplicationContext());
        // Example: tapping a subject at level 1 pushes its name1 breadcrumb, loads its chapters by
        // d1 and sets level 2; a chapter tap there loads videos by d1 and d2 and sets level 3.
        // showLevel changes before notifyDataSetChanged so redrawn rows use the new level's name
        // field.
        if (showLevel == 1) {
            addLevelName(bean.getName1(), 1, null);
            list = manager.getChapterListByuserId(userId, bean.getD1());
            showLevel = 2;
        } else if (showLevel == 2) {
            addLevelName(bean.getName2(), 2, bean.getD1());
            list = manager.getVideoListByuserId(userId, bean.getD1(), bean.getD2());
            showLevel = 3;
        } else {
            // At level 3 a tap only plays the file, leaving list and level untouched, hence the
            // early return; file_path is appended straight onto getFilesDir().
            Intent intent = new Intent(this, PlayerMainActivity.class);
            intent.setData(Uri.fromFile(new File(getFilesDir() + bean.getFile_path())));
            startActivity(intent);
            return;
        }
        adapter.notifyDataSetChanged();
        showNoDataView(this);
    }

    // 视频长按删除
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // False leaves the long press unconsumed at the subject and chapter levels, where nothing
        // is deleted.
        if (showLevel != 3) {
            return false;
        }
        FileDownloadBean bean = list.get(position);
        new AlertDialog.Builder(this).setTitle("删除视频").setMessage(bean.getFile_name())
                .setPositiveButton("确定", new DeleteVideoClickListener(this, bean))
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

    /**
     * The tags record the level the breadcrumb stands for and, for chapter breadcrumbs, the
     * subject key d1; the subject breadcrumb carries null.
     */
    private void addLevelName(String name, int level, String d1) {
        TextView levelName = new TextView(this);
        levelName.setText(name + " >");
        levelName.setPadding(16, 16, 16, 16);
        levelName.setTag(R.string.showLevelName_tag_kay_1, level);
        levelName.setTag(R.string.showLevelName_tag_kay_2, d1);
        levelName.setOnClickListener(new LevelNameClickListener(this));
        ll_level_name.addView(levelName);
    }

    static int setShowLevel(int level) {
        return showLevel = level;
    }

    static ViewGroup getLevelNameContainer(DownloadFileManageActivity activity) {
        return activity.ll_level_name;
    }

    static List<FileDownloadBean> setList(DownloadFileManageActivity activity, List<FileDownloadBean> list) {
        return activity.list = list;
    }

    static String getUserId(DownloadFileManageActivity activity) {
        return activity.userId;
    }

    static BaseAdapter getAdapter(DownloadFileManageActivity activity) {
        return activity.adapter;
    }

    // 没有数据时显示提示
    static void showNoDataView(DownloadFileManageActivity activity) {
        // Needs list to be non-null, so it only follows a query assignment.
        activity.tv_no_data.setVisibility(activity.list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class FileManageAdapter extends BaseAdapter {
        private final DownloadFileManageActivity activity;

        FileManageAdapter(DownloadFileManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Returns 0 while list is unset; getItem and getView rely on this count to bound the
            // position.
            return activity.list == null ? 0 : activity.list.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds for reused views because every row comes from the same
            // single-TextView platform layout.
            TextView view = (TextView) (convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
            FileDownloadBean bean = activity.list.get(position);
            view.setText(showLevel == 1 ? bean.getName1() : showLevel == 2 ? bean.getName2() : bean.getFile_name());
            return view;
        }
    }
}
