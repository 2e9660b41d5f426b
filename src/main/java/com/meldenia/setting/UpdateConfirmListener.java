package com.meldenia.setting;

import android.content.DialogInterface;

final class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {

	final UpdateSoftwareActivity activity;

	UpdateConfirmListener(final UpdateSoftwareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Installs only once apkFile is set. While it is still null, the click starts the download.
		if (this.activity.apkFile != null) {
			this.activity.installApk();
		} else {
			activity.startDownload();
		}
	}
}
