/*
 * Deletes one downloaded video when its confirmation dialog button is pressed. It removes the
 * local file, deletes the matching database record, reloads the video list for the same user and
 * D1/D2 grouping into the activity, refreshes the adapter and shows a success toast. Any exception
 * along the way shows a failure toast instead.
 */
package com.briverix.mooc;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.db.FileDownloadManager;

import java.io.File;

public class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    /**
     * When set, the constructor and onClick pass their arguments to this object, and onClick then
     * returns without running its own body.
     */
    public static transient volatile IncrementalChange $change;
    public final DownloadFileManageActivity activity;
    public final FileDownloadBean fileDownloadBean;

    public DeleteVideoClickListener(DownloadFileManageActivity downloadFileManageActivity, FileDownloadBean fileDownloadBean) {
        super();
        this.activity = downloadFileManageActivity;
        this.fileDownloadBean = fileDownloadBean;
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadFileManageActivity$2;Lcom/briverix/mooc/DownloadFileManageActivity;Lcom/briverix/mooc/bean/FileDownloadBean;)V",
                    this, downloadFileManageActivity, fileDownloadBean);
        }
    }

    public void onClick(DialogInterface dialog, int which) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", this, dialog, Integer.valueOf((int) which));
            return;
        }
        //删除操作
        try {
            // The path is plain string concatenation, so file_path must begin with a separator to
            // land inside the files directory.
            File file = new File(activity.getFilesDir() + fileDownloadBean.getFile_path());
            // A missing file is skipped and the result of delete() is ignored, so the database
            // record is removed either way.
            if (file.exists())
                file.delete();

            FileDownloadManager.getInstance(activity.getApplicationContext()).deleteOneFile(fileDownloadBean.getD3_user_id());
            // The list is reloaded with the deleted bean's D1 and D2, so the screen stays at the
            // same level without the removed entry.
            DownloadFileManageActivity.setList(activity, FileDownloadManager.getInstance(activity.getApplicationContext()).getVideoListByuserId(DownloadFileManageActivity.getUserId(activity)
                    , fileDownloadBean.getD1(), fileDownloadBean.getD2()));
            DownloadFileManageActivity.getAdapter(activity).notifyDataSetChanged();
            Toast.makeText(activity.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Steps that finished before the exception are not undone.
            Toast.makeText(activity.getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
        }

    }
}
