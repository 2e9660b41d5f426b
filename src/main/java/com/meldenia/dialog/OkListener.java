/*
 * OK-button listener that runs the owning OkCancelDialog's callback, read from the dialog at click
 * time.
 */
package com.meldenia.dialog;

import android.content.DialogInterface;

final class OkListener implements DialogInterface.OnClickListener
{
	final OkCancelDialog dialog;

	OkListener(OkCancelDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		this.dialog.callback.onConfirm();
	}
}
