/*
 * Starts an unfinished download when its row's start control is clicked. It sets the tagged bean
 * and its stored row to waiting, reloads the activity's unfinished list for the current user, and
 * refreshes the empty-state views and adapter. It then broadcasts a start request carrying the
 * bean on the "com.mooc.download.service" action. It differs from the continue listener only in
 * also setting the state on the bean before it goes into the intent.
 */
package com.briverix.mooc;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;

public class StartDownloadClickListener implements View.OnClickListener {

   // Instant Run hook; when set, calls are redirected to the patched code
   public static transient volatile IncrementalChange $change;
   /**
    * Used only to reach its activity for the context, lists, user id and broadcasting.
    */
   public final DownloadListActivity.FileUnFinishManageAdapter adapter;

   public StartDownloadClickListener(DownloadListActivity.FileUnFinishManageAdapter fileUnFinishManageAdapter) {
      IncrementalChange incrementalChange = $change;
      this.adapter = fileUnFinishManageAdapter;
      if (incrementalChange != null) {
         Object[] args = new Object[2];
         args[0] = args;
         args[1] = fileUnFinishManageAdapter;
         incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter;)Ljava/lang/Object;", args);
         fileUnFinishManageAdapter = (DownloadListActivity.FileUnFinishManageAdapter) args[1];
         incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter$1;Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter;)V", this, fileUnFinishManageAdapter);
      }
   }

   @Override
   public void onClick(View v) {
      IncrementalChange incrementalChange = $change;
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", this, v);
         return;
      }
      // The clicked view's tag must be this row's FileDownloadBean, or the cast or setFile_state
      // fails.
      FileDownloadBean fileDownloadBean = (FileDownloadBean) v.getTag();
      // The bean is set to waiting before putExtra below, so the extra is built from a bean
      // already in the waiting state.
      fileDownloadBean.setFile_state(CommonValue.File_Download_Waiting);
      FileDownloadManager.getInstance(this.adapter.activity.getApplicationContext()).updateFileState(fileDownloadBean.getD3(), CommonValue.File_Download_Waiting);
      // The list is reloaded before notifyDataSetChanged so the row shows as waiting.
      this.adapter.activity.unfinishList = FileDownloadManager.getInstance(this.adapter.activity.getApplicationContext()).getUnfinishListByUserId(this.adapter.activity.userId);
      DownloadListActivity.showNoDataViews(this.adapter.activity);
      this.adapter.activity.fileUnfinishManageAdapter.notifyDataSetChanged();
      // Sent last, after stored state and views are updated.
      Intent intent = new Intent();
      intent.setAction("com.mooc.download.service");
      intent.putExtra("fileDownloadBean", fileDownloadBean);
      intent.putExtra("state", CommonValue.File_Download_Broadcast_Start);
      this.adapter.activity.sendBroadcast(intent);
   }
}
