package com.meldenia.setting;

import android.content.DialogInterface;

final class UpdateInstallListener implements DialogInterface.OnClickListener {

    final UpdateSoftwareActivity activity;

    UpdateInstallListener(final UpdateSoftwareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Calls the static exitApp, so the stored activity is never used here.
        UpdateSoftwareActivity.exitApp();
    }
}
