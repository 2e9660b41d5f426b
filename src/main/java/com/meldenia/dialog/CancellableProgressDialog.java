/*
 * Progress dialog that calls its CancelCallback each time the back key is pressed. It then still
 * passes the key to ProgressDialog's own handling.
 */
package com.meldenia.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

public final class CancellableProgressDialog extends ProgressDialog
{
	CancelCallback cancelCallback = null;
	
	public CancellableProgressDialog(Context context,CancelCallback callback)
	{
		super(context);
		this.cancelCallback = callback;
	}
	
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			cancelCallback.cancel();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
