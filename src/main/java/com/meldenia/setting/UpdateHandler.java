package com.meldenia.setting;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

    final UpdateSoftwareActivity activity;

    UpdateHandler(final UpdateSoftwareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // Every message, whatever its what or payload, shows the total size once more.
        activity.showTotalSize();
    }
}
