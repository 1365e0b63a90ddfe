/*
 * Shows one user's downloads in two lists, unfinished and finished, both reread from
 * FileDownloadManager by reload on each resume and on start or finish broadcasts. Progress
 * broadcasts instead patch the in-memory unfinished beans and the shared speed without touching
 * the database. Row buttons and dialog listeners reach the package-private fields to replace
 * unfinishList and refresh the adapter. The receiver is active only between onResume and onPause.
 */
package com.briverix.mooc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonUtil;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;

import java.util.List;

/**
 * 下载列表：未完成（下载中、等待、暂停）与已完成两个列表
 */
public class DownloadListActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Package-private so row and dialog listeners can replace these lists and refresh the
     * adapters; both stay null until the first reload.
     */
    List<FileDownloadBean> finishList;
    List<FileDownloadBean> unfinishList;
    String userId;
    BaseAdapter fileFinishManageAdapter;
    BaseAdapter fileUnfinishManageAdapter;
    // 未完成列表为空时的“暂无数据”
    View rl_no_data_downloading;
    private TextView tv_no_data_finish;
    // 最近一次进度广播的速度 kb/s
    private long speed;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CommonValue.File_Download_Broadcast_Action.equals(intent.getAction())) {
                // Every downloading bean receives the same total and current, so two such rows
                // would show identical figures; a missing extra reads as 0.
                for (FileDownloadBean bean : unfinishList) {
                    if (CommonValue.File_Download_Doing.equals(bean.getFile_state())) {
                        bean.setFile_total(intent.getLongExtra("total", 0));
                        bean.setFile_current(intent.getLongExtra("current", 0));
                    }
                }
                // Only a redraw follows, so these values live in memory until a start or finish
                // broadcast or a resume replaces the beans with what the database returns.
                speed = intent.getLongExtra("speed", 0);
                fileUnfinishManageAdapter.notifyDataSetChanged();
            } else {
                // Any other registered action, start or finish, rereads both lists so changes
                // recorded in the database appear in both.
                reload();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        userId = CommonUtil.getSharedPreferences(this).getString("userId", "");
        rl_no_data_downloading = findViewById(R.id.rl_no_data_downloading);
        tv_no_data_finish = (TextView) findViewById(R.id.tv_no_data_finish);
        ListView lv_unfinish = (ListView) findViewById(R.id.lv_unfinish);
        ListView lv_finish = (ListView) findViewById(R.id.lv_finish);
        fileUnfinishManageAdapter = new FileUnFinishManageAdapter(this);
        fileFinishManageAdapter = new FileFinishManageAdapter(this);
        lv_unfinish.setAdapter(fileUnfinishManageAdapter);
        lv_finish.setAdapter(fileFinishManageAdapter);
        lv_unfinish.setOnItemLongClickListener(this);
        lv_finish.setOnItemClickListener(this);
    }

    // 每次显示时重新读取列表
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(CommonValue.File_Download_Broadcast_Action);
        filter.addAction(CommonValue.File_Download_Start_Broadcast_Action);
        filter.addAction(CommonValue.File_Download_Finish_Broadcast_Action);
        // Registering before reload cannot expose a null unfinishList: with no handler given,
        // onReceive runs on the main thread, so only after onResume returns.
        registerReceiver(receiver, filter);
        reload();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; progress sent while the screen is hidden is
        // dropped, and the next reload starts from the database.
        unregisterReceiver(receiver);
        super.onPause();
    }

    /**
     * Both queries run before the redraw, and showNoDataViews comes last because it needs both
     * lists non-null.
     */
    private void reload() {
        FileDownloadManager manager = FileDownloadManager.getInstance(getApplicationContext());
        unfinishList = manager.getUnfinishListByUserId(userId);
        finishList = manager.getFinishListByUserId(userId);
        fileUnfinishManageAdapter.notifyDataSetChanged();
        fileFinishManageAdapter.notifyDataSetChanged();
        showNoDataViews(this);
    }

    // 已完成：从列表移除或删除文件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog listeners receive the bean itself rather than the position, so a later reload
        // does not change which item they act on.
        FileDownloadBean bean = finishList.get(position);
        new AlertDialog.Builder(this).setTitle(bean.getFile_name())
                .setItems(new String[]{"从下载列表移除", "删除文件"}, new FinishedItemClickListener(this, bean))
                .setNegativeButton("取消", new FinishedDialogCancelListener(this))
                .show();
    }

    // 未完成：长按删除
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FileDownloadBean bean = unfinishList.get(position);
        new AlertDialog.Builder(this).setTitle("删除下载").setMessage(bean.getFile_name())
                .setPositiveButton("确定", new DeleteDialogConfirmListener(this, bean))
                .setNegativeButton("取消", new DeleteDialogCancelListener(this))
                .show();
        return true;
    }

    // 列表为空时显示“暂无数据”
    static void showNoDataViews(DownloadListActivity activity) {
        // Example: after the last unfinished item is deleted, unfinishList is empty and
        // rl_no_data_downloading shows, while tv_no_data_finish still follows the finished list.
        activity.rl_no_data_downloading.setVisibility(activity.unfinishList.isEmpty() ? View.VISIBLE : View.GONE);
        activity.tv_no_data_finish.setVisibility(activity.finishList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class FileUnFinishManageAdapter extends BaseAdapter {
        final DownloadListActivity activity;

        FileUnFinishManageAdapter(DownloadListActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.unfinishList == null ? 0 : activity.unfinishList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.unfinishList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every text and all three buttons are set again on each call,
            // or a reused row would keep another item's state.
            View view = convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(R.layout.item_download_unfinish, parent, false);
            FileDownloadBean bean = activity.unfinishList.get(position);
            String state = bean.getFile_state();
            ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getFile_name());
            ((TextView) view.findViewById(R.id.tv_state)).setText(stateText(state));
            ((TextView) view.findViewById(R.id.tv_size)).setText(CommonUtil.KBToMB(bean.getFile_current()) + "M/"
                    + CommonUtil.KBToMB(bean.getFile_total()) + "M");
            // 下载中、等待：暂停；已暂停：继续；其他：开始
            boolean pausable = CommonValue.File_Download_Doing.equals(state) || CommonValue.File_Download_Waiting.equals(state);
            boolean paused = CommonValue.File_Download_Pause.equals(state);
            bind(view.findViewById(R.id.btn_pause), bean, pausable, new PauseDownloadClickListener(this));
            bind(view.findViewById(R.id.btn_continue), bean, paused, new ContinueDownloadClickListener(this));
            bind(view.findViewById(R.id.btn_start), bean, !pausable && !paused, new StartDownloadClickListener(this));
            return view;
        }

        /**
         * Comparisons start from the constant, so a null state reaches the final "not downloaded"
         * text instead of throwing.
         */
        private String stateText(String state) {
            if (CommonValue.File_Download_Doing.equals(state)) {
                return "下载中 " + activity.speed + "kb/s";
            } else if (CommonValue.File_Download_Waiting.equals(state)) {
                return "等待中";
            } else if (CommonValue.File_Download_Pause.equals(state)) {
                return "已暂停";
            }
            return "未下载";
        }

        /**
         * The bean is tagged even on hidden buttons; the click listeners read it back with getTag.
         */
        private void bind(View button, FileDownloadBean bean, boolean shown, View.OnClickListener listener) {
            button.setVisibility(shown ? View.VISIBLE : View.GONE);
            button.setTag(bean);
            button.setOnClickListener(listener);
        }
    }

    static class FileFinishManageAdapter extends BaseAdapter {
        private final DownloadListActivity activity;

        FileFinishManageAdapter(DownloadListActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.finishList == null ? 0 : activity.finishList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.finishList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
            FileDownloadBean bean = activity.finishList.get(position);
            // Row text is the file name followed by its total passed through KBToMB with an "M"
            // suffix.
            view.setText(bean.getFile_name() + "  " + CommonUtil.KBToMB(bean.getFile_total()) + "M");
            return view;
        }
    }
}
