package com.briverix.mooc;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.bean.FileDownloadBean;
import com.briverix.mooc.db.FileDownloadManager;

import java.io.File;

/**
 * Item listener for a finished download; the captured bean decides which record is changed or
 * removed.
 */
public class FinishedItemClickListener implements DialogInterface.OnClickListener {

   // Instant Run hook; when set, calls are redirected to the patched code
   public static transient volatile IncrementalChange $change;
   public final DownloadListActivity this$0;
   public final FileDownloadBean val$fileDownloadBean;

   public FinishedItemClickListener(DownloadListActivity outer, FileDownloadBean fileDownloadBean) {
      IncrementalChange incrementalChange = $change;
      this.this$0 = outer;
      this.val$fileDownloadBean = fileDownloadBean;
      FileDownloadBean bean;
      if (incrementalChange != null) {
         Object[] args = new Object[3];
         args[0] = args;
         args[1] = outer;
         args[2] = fileDownloadBean;
         incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/DownloadListActivity;Lcom/briverix/mooc/bean/FileDownloadBean;)Ljava/lang/Object;", args);
         outer = (DownloadListActivity) args[1];
         bean = (FileDownloadBean) args[2];
      } else {
         bean = fileDownloadBean;
      }
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadListActivity$2;Lcom/briverix/mooc/DownloadListActivity;Lcom/briverix/mooc/bean/FileDownloadBean;)V", this, outer, bean);
      }
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      IncrementalChange incrementalChange = $change;
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", this, dialogInterface, new Integer(which));
         return;
      }
      // Only item indices 0 and 1 act; any other index returns with no change.
      switch (which) {
         case 0:
            int result = FileDownloadManager.getInstance(this.this$0.getApplicationContext()).updateFinishFileListState(this.val$fileDownloadBean.getD3_user_id(), "2");
            // A result of 0 counts as failure: a toast is shown and the list is not reloaded, so
            // the screen keeps its old rows.
            if (result == 0) {
               Toast.makeText(this.this$0.getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
               return;
            }
            this.this$0.finishList = FileDownloadManager.getInstance(this.this$0.getApplicationContext()).getFinishListByUserId(this.this$0.userId);
            this.this$0.fileFinishManageAdapter.notifyDataSetChanged();
            DownloadListActivity.access$400(this.this$0);
            return;
         case 1:
            // The database row goes first; a missing local file is then skipped without error.
            FileDownloadManager.getInstance(this.this$0.getApplicationContext()).deleteFile(this.val$fileDownloadBean.getD3());
            // The path is plain string concatenation with no separator, so file_path must begin
            // with one, e.g. "/data/files" + "/a.mp4".
            File f = new File(this.this$0.getFilesDir() + this.val$fileDownloadBean.getFile_path());
            if (f.exists()) {
               f.delete();
            }
            this.this$0.finishList = FileDownloadManager.getInstance(this.this$0.getApplicationContext()).getFinishListByUserId(this.this$0.userId);
            this.this$0.fileFinishManageAdapter.notifyDataSetChanged();
            DownloadListActivity.access$400(this.this$0);
            return;
         default:
            return;
      }
   }
}
