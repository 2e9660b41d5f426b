/*
 * Asks the user to confirm clearing the search history when the history footer button is tapped.
 * SearchCallback receives the choice along with the search screen, and any exception from showing
 * the dialog is only printed.
 */
package com.meldenia.search_job;

import android.view.View;

import com.meldenia.dialog.OkCancelDialog;

final class ClearHistoryClickListener implements View.OnClickListener {
	final Search_2_1_1Activity activity;

	ClearHistoryClickListener(Search_2_1_1Activity search_2_1_1Activity) {
		activity = search_2_1_1Activity;
	}

	@Override
	public final void onClick(View v) {
		OkCancelDialog dialog = new OkCancelDialog(activity,
				new SearchCallback(activity));
		try {
			dialog.showOkCancel("信息确认",
					"确认要清空历史记录吗？",
					"确定",
					"取消");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
