/*
 * Deletes an unfinished download once the user confirms. It first sends a broadcast to the
 * download receiver, with a state chosen by whether the bean is downloading or waiting. It then
 * removes the local file under the app's files directory and the stored record, reloads the
 * activity's unfinished list for the current user, and refreshes the adapter and empty-state
 * views. Exceptions from these deletion steps are caught and shown as a failure toast instead of
 * propagating.
 */
package com.briverix.mooc;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;

import java.io.File;

public class DeleteDialogConfirmListener implements DialogInterface.OnClickListener {

   // Instant Run hook; when set, calls are redirected to the patched code
   public static transient volatile IncrementalChange $change;
   public final DownloadListActivity activity;
   /**
    * The row to delete, fixed when the dialog is built; onClick reads its file state, file path
    * and D3_user_id.
    */
   public final FileDownloadBean fileDownloadBean;

   public DeleteDialogConfirmListener(DownloadListActivity outer, FileDownloadBean fileDownloadBean) {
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
         incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadListActivity$4;Lcom/briverix/mooc/DownloadListActivity;Lcom/briverix/mooc/bean/FileDownloadBean;)V", this, outer, fileDownloadBean);
      }
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      IncrementalChange incrementalChange = $change;
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", this, dialogInterface, new Integer(which));
         return;
      }
      // The constant sits on the left of equals, so a null state doesn't throw; for null or any
      // state other than doing or waiting, no broadcast is sent and only the local deletion runs.
      if (CommonValue.File_Download_Doing.equals(this.fileDownloadBean.getFile_state())) {
         Intent intent = new Intent();
         intent.setAction("com.mooc.download.service");
         intent.putExtra("fileDownloadBean", this.fileDownloadBean);
         intent.putExtra("state", CommonValue.File_Download_Broadcast_Delete);
         this.activity.sendBroadcast(intent);
      } else if (CommonValue.File_Download_Waiting.equals(this.fileDownloadBean.getFile_state())) {
         Intent intent2 = new Intent();
         intent2.setAction("com.mooc.download.service");
         intent2.putExtra("fileDownloadBean", this.fileDownloadBean);
         intent2.putExtra("state", CommonValue.File_Download_Broadcast_Wait_Delete);
         this.activity.sendBroadcast(intent2);
      }
      // The broadcasts above sit outside this try, so a failure here still leaves the delete
      // request already sent.
      try {
         // The path is built by string concatenation, so getFile_path must begin with a separator:
         // a files dir ".../files" plus "/a.mp4" gives ".../files/a.mp4".
         File f = new File(this.activity.getFilesDir() + this.fileDownloadBean.getFile_path());
         // A missing file is skipped, so a record whose file is already gone is still removed.
         if (f.exists()) {
            f.delete();
         }
         // The record is removed by D3_user_id, while the state updates in the other listeners key
         // on D3.
         FileDownloadManager.getInstance(this.activity.getApplicationContext()).deleteOneFile(this.fileDownloadBean.getD3_user_id());
         // The list is reloaded before notifyDataSetChanged and showNoDataViews so both see the
         // row gone.
         this.activity.unfinishList = FileDownloadManager.getInstance(this.activity.getApplicationContext()).getUnfinishListByUserId(this.activity.userId);
         this.activity.fileUnfinishManageAdapter.notifyDataSetChanged();
         DownloadListActivity.showNoDataViews(this.activity);
         Toast.makeText(this.activity.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
         Toast.makeText(this.activity.getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
      }
   }
}
