/*
 * Handles a choice from a list dialog for a finished download, where which is the position of the
 * chosen item. Item 0 passes "2" to updateFinishFileListState for the record keyed by D3_user_id
 * and shows a failure toast if that returns 0. Item 1 deletes the stored record by D3 and then the
 * local file. Both successful paths reload the activity's finished list for the current user and
 * refresh the adapter and empty-state views; any other position does nothing.
 */
package com.briverix.mooc;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.db.FileDownloadManager;

import java.io.File;

public class FinishedItemClickListener implements DialogInterface.OnClickListener {

   // Instant Run hook; when set, calls are redirected to the patched code
   public static transient volatile IncrementalChange $change;
   public final DownloadListActivity activity;
   /**
    * The finished row the dialog was opened for, fixed at construction.
    */
   public final FileDownloadBean fileDownloadBean;

   public FinishedItemClickListener(DownloadListActivity outer, FileDownloadBean fileDownloadBean) {
      IncrementalChange incrementalChange = $change;
      this.activity = outer;
      this.fileDownloadBean = fileDownloadBean;
      if (incrementalChange != null) {
         Object[] args = new Object[3];
         args[0] = args;
         args[1] = outer;
         args[2] = fileDownloadBean;
         incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/DownloadListActivity;Lcom/briverix/mooc/bean/FileDownloadBean;)Ljava/lang/Object;", args);
         outer = (DownloadListActivity) args[1];
         fileDownloadBean = (FileDownloadBean) args[2];
      }
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadListActivity$2;Lcom/briverix/mooc/DownloadListActivity;Lcom/briverix/mooc/bean/FileDownloadBean;)V", this, outer, fileDownloadBean);
      }
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      IncrementalChange incrementalChange = $change;
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", this, dialogInterface, new Integer(which));
         return;
      }
      switch (which) {
         case 0:
            int result = FileDownloadManager.getInstance(this.activity.getApplicationContext()).updateFinishFileListState(this.fileDownloadBean.getD3_user_id(), "2");
            // A result of 0 returns here, leaving finishList and the views as they were.
            if (result == 0) {
               Toast.makeText(this.activity.getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
               return;
            }
            // The list is reloaded before notifyDataSetChanged so the adapter draws the updated
            // rows.
            this.activity.finishList = FileDownloadManager.getInstance(this.activity.getApplicationContext()).getFinishListByUserId(this.activity.userId);
            this.activity.fileFinishManageAdapter.notifyDataSetChanged();
            DownloadListActivity.showNoDataViews(this.activity);
            return;
         case 1:
            // Here the record goes before the file, and nothing is caught, so an exception from
            // either step propagates out of onClick.
            FileDownloadManager.getInstance(this.activity.getApplicationContext()).deleteFile(this.fileDownloadBean.getD3());
            // The path is a plain concatenation, so getFile_path must start with a separator to
            // land inside the files directory.
            File f = new File(this.activity.getFilesDir() + this.fileDownloadBean.getFile_path());
            if (f.exists()) {
               f.delete();
            }
            // Reloaded only after both deletions, so the finished list no longer holds this row.
            this.activity.finishList = FileDownloadManager.getInstance(this.activity.getApplicationContext()).getFinishListByUserId(this.activity.userId);
            this.activity.fileFinishManageAdapter.notifyDataSetChanged();
            DownloadListActivity.showNoDataViews(this.activity);
            return;
         // Positions other than 0 and 1 are ignored.
         default:
            return;
      }
   }
}
