package com.meldenia.setting;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {

    final UpdateSoftwareActivity activity;

    UpdateCancelListener(final UpdateSoftwareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Ignores which button was pressed; any click starts the download.
        activity.startDownload();
    }
}
