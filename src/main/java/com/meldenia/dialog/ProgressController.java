/*
 * Shows a cancellable progress dialog for a BaseActivity and sends both the back key and the
 * Cancel button to that activity's cancelRequest.
 */
package com.meldenia.dialog;

import android.content.DialogInterface;

import com.meldenia.activity.BaseActivity;

public final class ProgressController implements CancelCallback 
{
	public CancellableProgressDialog dialog = null;
	BaseActivity task = null;
	public ProgressController(){}
	
	/**
	 * show must run first, because task stays null until then. Each call to show replaces both
	 * task and dialog.
	 */
	public final void cancel()
	{
		task.cancelRequest();
	}
	
	public final void show(String title,String text,BaseActivity tasks)
	{
		this.task = tasks;
		this.dialog = new CancellableProgressDialog(task,this);
		dialog.setProgress(0);
	    dialog.setTitle(title);
	    dialog.setMessage(text);
	    dialog.setIndeterminate(false);
	    dialog.setCancelable(true);
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new ProgressCancelListener(this));
	    dialog.show();
	}
}
