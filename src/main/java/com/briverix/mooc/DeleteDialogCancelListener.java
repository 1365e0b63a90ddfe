/*
 * Closes the dialog on any button press, acting as the cancel choice for a delete prompt; no
 * download, record or file is touched.
 */
package com.briverix.mooc;

import android.content.DialogInterface;

import com.android.tools.fd.runtime.IncrementalChange;

public class DeleteDialogCancelListener implements DialogInterface.OnClickListener {

   // Instant Run hook; when set, calls are redirected to the patched code
   public static transient volatile IncrementalChange $change;
   public final DownloadListActivity activity;

   /**
    * The activity is stored first; when $change is set, the argument is then handed to it in two
    * dispatch calls.
    */
   public DeleteDialogCancelListener(DownloadListActivity outer) {
      IncrementalChange incrementalChange = $change;
      this.activity = outer;
      if (incrementalChange != null) {
         Object[] args = new Object[2];
         args[0] = args;
         args[1] = outer;
         incrementalChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/briverix/mooc/DownloadListActivity;)Ljava/lang/Object;", args);
         outer = (DownloadListActivity) args[1];
         incrementalChange._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadListActivity$3;Lcom/briverix/mooc/DownloadListActivity;)V", this, outer);
      }
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      // $change is read once into a local, so the check and the dispatch use the same value even
      // if the volatile field changes meanwhile.
      IncrementalChange incrementalChange = $change;
      if (incrementalChange != null) {
         incrementalChange._access$dispatch("onClick.(Landroid/content/DialogInterface;I)V", this, dialogInterface, new Integer(which));
         return;
      }
      // The button index which is not inspected, so every button ends in the same dismissal.
      dialogInterface.dismiss();
   }
}
