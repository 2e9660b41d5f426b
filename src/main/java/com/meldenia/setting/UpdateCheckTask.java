package com.meldenia.setting;

import android.util.Log;

final class UpdateCheckTask implements Runnable {

    final UpdateSoftwareActivity activity;

    UpdateCheckTask(final UpdateSoftwareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Exceptions from downloadApk are logged and swallowed, so they never escape run.
        try {
        	this.activity.downloadApk();
        } catch (final Exception exception) {
            Log.e("LOG_I_TCRCSC", exception.getMessage());
        }
    }
}
