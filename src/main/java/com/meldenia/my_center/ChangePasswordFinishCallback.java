/*
 * Confirm action that closes the ChangePasswordActivity it was built with when the user accepts
 * the dialog.
 */
package com.meldenia.my_center;

import com.meldenia.dialog.ConfirmCallback;

final class ChangePasswordFinishCallback implements ConfirmCallback
{
    final ChangePasswordActivity activity;

    ChangePasswordFinishCallback(ChangePasswordActivity activity)
    {
        this.activity = activity;
    }
    
	@Override
	public final void onConfirm()
	{
		activity.finish();
	}
}
