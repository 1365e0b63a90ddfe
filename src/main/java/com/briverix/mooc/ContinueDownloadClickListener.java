/*
 * Resumes an unfinished download when its row's continue control is clicked. It sets the stored
 * row for the tagged bean to waiting through FileDownloadManager, reloads the activity's
 * unfinished list for the current user, and refreshes the empty-state views and the adapter. Only
 * then does it broadcast a start request carrying the bean on the "com.mooc.download.service"
 * action, so the list is rebuilt from stored state before the request goes out.
 */
package com.briverix.mooc;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;

public class ContinueDownloadClickListener implements View.OnClickListener {

   // Instant Run hook; when set, calls are redirected to the patched code
   public static transient volatile IncrementalChange $change;
   /**
    * Held only to reach its activity, which supplies the context, the unfinished list, the user
    * id, the adapter and the broadcast sender used in onClick.
    */
   public final DownloadListActivity.FileUnFinishManageAdapter adapter;

   public ContinueDownloadClickListener(DownloadListActivity.FileUnFinishManageAdapter fileUnFinishManageAdapter) {
      IncrementalChange incrementalChange = $change;
      this.adapter = fileUnFinishManageAdapter;
      if (incrementalChange != null) {
         Object[] args = new Object[2];
         args[0] = args;
         args[1] = fileUnFinishManageAdapter;
         incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter;)Ljava/lang/Object;", args);
         fileUnFinishManageAdapter = (DownloadListActivity.FileUnFinishManageAdapter) args[1];
         incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter$3;Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter;)V", this, fileUnFinishManageAdapter);
      }
   }

   @Override
   public void onClick(View v) {
      IncrementalChange incrementalChange = $change;
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", this, v);
         return;
      }
      // The clicked view's tag must hold this row's FileDownloadBean: another type fails the cast,
      // and a null tag fails at getD3 below.
      FileDownloadBean fileDownloadBean = (FileDownloadBean) v.getTag();
      // Only the stored row changes here, keyed by D3; the bean's own file state is left as it
      // was, unlike in StartDownloadClickListener.
      FileDownloadManager.getInstance(this.adapter.activity.getApplicationContext()).updateFileState(fileDownloadBean.getD3(), CommonValue.File_Download_Waiting);
      // unfinishList is replaced before notifyDataSetChanged so the adapter redraws from the fresh
      // rows.
      this.adapter.activity.unfinishList = FileDownloadManager.getInstance(this.adapter.activity.getApplicationContext()).getUnfinishListByUserId(this.adapter.activity.userId);
      DownloadListActivity.showNoDataViews(this.adapter.activity);
      this.adapter.activity.fileUnfinishManageAdapter.notifyDataSetChanged();
      Intent intent = new Intent();
      intent.setAction("com.mooc.download.service");
      intent.putExtra("fileDownloadBean", fileDownloadBean);
      intent.putExtra("state", CommonValue.File_Download_Broadcast_Start);
      this.adapter.activity.sendBroadcast(intent);
   }
}
