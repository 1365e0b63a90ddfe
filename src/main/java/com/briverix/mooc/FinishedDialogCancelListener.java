/*
 * Closes the dialog on any button press, with no change to downloads, records or files.
 */
package com.briverix.mooc;

import android.content.DialogInterface;

import com.android.tools.fd.runtime.IncrementalChange;

public class FinishedDialogCancelListener implements DialogInterface.OnClickListener {

   // Instant Run hook; when set, calls are redirected to the patched code
   public static transient volatile IncrementalChange $change;
   public final DownloadListActivity activity;

   /**
    * The activity is stored first; when $change is set, the argument is then handed to it in two
    * dispatch calls.
    */
   public FinishedDialogCancelListener(DownloadListActivity outer) {
      IncrementalChange incrementalChange = $change;
      this.activity = outer;
      if (incrementalChange != null) {
         Object[] args = new Object[2];
         args[0] = args;
         args[1] = outer;
         incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/DownloadListActivity;)Ljava/lang/Object;", args);
         outer = (DownloadListActivity) args[1];
         incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadListActivity$1;Lcom/briverix/mooc/DownloadListActivity;)V", this, outer);
      }
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      // $change is read once into a local, so the null check and the dispatch act on the same
      // value.
      IncrementalChange incrementalChange = $change;
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", this, dialogInterface, new Integer(which));
         return;
      }
      // which is not checked, so every button leads to this same dismissal.
      dialogInterface.dismiss();
   }
}
