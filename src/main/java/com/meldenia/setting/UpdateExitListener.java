package com.meldenia.setting;

import android.content.DialogInterface;

final class UpdateExitListener implements DialogInterface.OnClickListener {

	final UpdateSoftwareActivity activity;

	UpdateExitListener(final UpdateSoftwareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Closes the screen directly; startDownload is not called here.
		this.activity.finish();
	}
}
