/*
 * Shows an OK/Cancel alert whose OK button runs the ConfirmCallback given to the constructor,
 * while Cancel only closes it. The alert is a separate dialog built from this instance's context
 * and callback; this instance itself is not shown.
 */
package com.meldenia.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.meldenia.tcrcsc.R;

public final class OkCancelDialog extends AlertDialog
{
	private Context context = null;
	ConfirmCallback callback = null;
	
	public OkCancelDialog(Context context, ConfirmCallback callback) 
	{
		super(context);
		this.context = context;
		this.callback = callback;
	}
	
	public final void showOkCancel(String title, String message, String okName, String cancelName) 
	{
		try
		{
			// A null callback is caught only when the alert is shown, not at construction, and the
			// exception leaves showOkCancel.
			if(this.callback == null)
			{
				throw new Exception("构造函数参数OkCancelEvent不能为NULL,你可以继承该接口");
			}
			Dialog okcancelDialog = new AlertDialog.Builder(this.context)
										.setTitle(title)
										.setMessage(message)
										.setIcon(R.drawable.ic_launcher)
										.setPositiveButton(okName, new OkListener(this))
										.setNegativeButton(cancelName, new OkCancelNegativeListener(this))
										.create();
			okcancelDialog.show();
		}
		catch (Exception e)
		{
			// 不声明受检异常,原样抛出
			OkCancelDialog.<RuntimeException>throwUnchecked(e);
		}
	}

	/**
	 * Casting to the inferred unchecked type T lets a checked Throwable leave without a throws
	 * clause. The same exception object reaches the caller.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void throwUnchecked(Throwable throwable) throws T
	{
		throw (T) throwable;
	}
}
