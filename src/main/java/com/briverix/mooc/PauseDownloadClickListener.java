/*
 * Pauses an unfinished download when its row's pause control is clicked. It first broadcasts a
 * pause request carrying the tagged bean, then marks both the bean and its stored row as paused,
 * reloads the activity's unfinished list for the current user, and refreshes the empty-state views
 * and the adapter. The broadcast goes out before the state changes, the reverse of the start and
 * continue listeners, which update state first.
 */
package com.briverix.mooc;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.config.CommonValue;
import com.briverix.mooc.db.FileDownloadManager;

public class PauseDownloadClickListener implements View.OnClickListener {

   // Instant Run hook; when set, calls are redirected to the patched code
   public static transient volatile IncrementalChange $change;
   /**
    * Used only to reach its activity for the context, lists, user id and broadcasting.
    */
   public final DownloadListActivity.FileUnFinishManageAdapter adapter;

   public PauseDownloadClickListener(DownloadListActivity.FileUnFinishManageAdapter fileUnFinishManageAdapter) {
      IncrementalChange incrementalChange = $change;
      this.adapter = fileUnFinishManageAdapter;
      if (incrementalChange != null) {
         Object[] args = new Object[2];
         args[0] = args;
         args[1] = fileUnFinishManageAdapter;
         incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter;)Ljava/lang/Object;", args);
         fileUnFinishManageAdapter = (DownloadListActivity.FileUnFinishManageAdapter) args[1];
         incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter$2;Lcom/briverix/mooc/DownloadListActivity$FileUnFinishManageAdapter;)V", this, fileUnFinishManageAdapter);
      }
   }

   @Override
   public void onClick(View v) {
      IncrementalChange incrementalChange = $change;
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", this, v);
         return;
      }
      // The tag must be this row's FileDownloadBean; a null tag fails at putExtra's later use or
      // at getD3.
      FileDownloadBean fileDownloadBean = (FileDownloadBean) v.getTag();
      Intent intent = new Intent();
      intent.setAction("com.mooc.download.service");
      intent.putExtra("fileDownloadBean", fileDownloadBean);
      intent.putExtra("state", CommonValue.File_Download_Broadcast_Pause);
      this.adapter.activity.sendBroadcast(intent);
      // This runs after the bean is put into the intent; it keeps the tagged bean in step with the
      // stored row.
      fileDownloadBean.setFile_state(CommonValue.File_Download_Pause);
      // The stored row is keyed by D3, the same key the start and continue listeners use.
      FileDownloadManager.getInstance(this.adapter.activity.getApplicationContext()).updateFileState(fileDownloadBean.getD3(), CommonValue.File_Download_Pause);
      // unfinishList is replaced before notifyDataSetChanged so the paused row is drawn from
      // stored state.
      this.adapter.activity.unfinishList = FileDownloadManager.getInstance(this.adapter.activity.getApplicationContext()).getUnfinishListByUserId(this.adapter.activity.userId);
      DownloadListActivity.showNoDataViews(this.adapter.activity);
      this.adapter.activity.fileUnfinishManageAdapter.notifyDataSetChanged();
   }
}
