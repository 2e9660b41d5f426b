/*
 * Shows a titled dialog for a tapped others row when its value has at least 15 characters, using
 * the entry's key as the title.
 */
package com.meldenia.job_details;

import android.view.View;
import android.widget.AdapterView;

import com.meldenia.dialog.MessageDialog;

import java.util.Map;

final class OtherItemClickListener implements AdapterView.OnItemClickListener {
	final DetailAdapter adapter;

	OtherItemClickListener(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Row 4 maps to othersList index 0, which holds the same entry as jobInfo.others[0]; rows
		// 0 to 3 are ignored.
		if (position >= 4) {
			if (((String) ((Map) adapter.activity.othersList.get(position - 4))
					.get("_job_others_value")).length() >= 15)
				MessageDialog.showTitledMessage(adapter.activity,
						(String) ((Map) adapter.activity.othersList
								.get(position - 4)).get("_job_others_key"),
						(String) ((Map) adapter.activity.othersList
								.get(position - 4)).get("_job_others_value"));
		}

	}

}
