/*
 * Handles taps on a level-name view in the download manager. It reads the level stored in the
 * tapped view's tag, records it as the activity's shown level, reloads the list for that level,
 * then refreshes the adapter and the no-data view.
 */
package com.briverix.mooc;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.briverix.mooc.db.FileDownloadManager;

public class LevelNameClickListener implements View.OnClickListener {
    public static transient volatile IncrementalChange $change;
    public final DownloadFileManageActivity activity;

    public LevelNameClickListener(DownloadFileManageActivity downloadFileManageActivity) {
        super();
        this.activity = downloadFileManageActivity;
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/briverix/mooc/DownloadFileManageActivity$1;Lcom/briverix/mooc/DownloadFileManageActivity;)V",
                    this, downloadFileManageActivity);
        }
    }

    public void onClick(View v) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onClick.(Landroid/view/View;)V", this, v);
            return;
        }
        // The tag must hold an Integer; a null tag throws on unboxing.
        int showLevel = ((Integer) v.getTag(R.string.showLevelName_tag_kay_1));
        DownloadFileManageActivity.setShowLevel(showLevel);
        // Level 1 is the top: every level-name view is cleared and the subject list for the user
        // is loaded.
        if (showLevel == 1) {
            DownloadFileManageActivity.getLevelNameContainer(activity).removeAllViews();
            DownloadFileManageActivity.setList(activity, FileDownloadManager.getInstance(activity.getApplicationContext()).getSubjectListByuserId(DownloadFileManageActivity.getUserId(activity)));
            DownloadFileManageActivity.getAdapter(activity).notifyDataSetChanged();
            DownloadFileManageActivity.showNoDataView(activity);
        } else {
            // Other levels load chapters, keyed by the second tag turned into a String by
            // concatenation.
            DownloadFileManageActivity.setList(activity, FileDownloadManager.getInstance(activity.getApplicationContext()).getChapterListByuserId(DownloadFileManageActivity.getUserId(activity), "" + v.getTag(R.string.showLevelName_tag_kay_2)));
            DownloadFileManageActivity.getAdapter(activity).notifyDataSetChanged();
            // Only the tapped view is removed, and the other level-name views stay.
            DownloadFileManageActivity.getLevelNameContainer(activity).removeView(v);
            DownloadFileManageActivity.showNoDataView(activity);

        }
    }
}
