/*
 * Shared connection object that BaseActivity uses to bind the push service. Its callbacks only
 * log, so the binder it receives is never kept or used.
 */
package com.meldenia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class PushServiceConnection implements ServiceConnection {
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		Log.i("LOG_I_JOBAPP", "\u670d\u52a1\u542f\u52a8");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		Log.i("LOG_I_JOBAPP", "\u670d\u52a1\u9000\u51fa");
	}
}
