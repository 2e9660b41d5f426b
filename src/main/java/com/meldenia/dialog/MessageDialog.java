/*
 * Static helpers that each show a dialog with one button, and a touch outside the dialog closes
 * it. showMessage and showTitledMessage only close. showConfirm also runs the shared static
 * confirmCallback when its button is pressed.
 */
package com.meldenia.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.meldenia.tcrcsc.R;

public final class MessageDialog extends AlertDialog
{
	/**
	 * ConfirmListener reads this at click time, so it must be non-null before the user presses
	 * showConfirm's button. All confirm dialogs share it, and a later assignment also replaces it
	 * for a dialog that is already open.
	 */
	public static ConfirmCallback confirmCallback = null;
	
	public static void showMessage(Activity activity,String message) 
	{
	    Dialog dialog = new AlertDialog.Builder(activity)
	    							.setTitle("提示")
	    							.setMessage(message)
	    							.setIcon(R.drawable.ic_launcher)
	    							.setNeutralButton("确定",new DismissListener())
	    							.create();
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.show();
	}
  
	public static void showTitledMessage(Activity activity,String title,String message) 
	{
	    Dialog dialog = new AlertDialog.Builder(activity)
	    							.setTitle(title)
	    							.setMessage(message)
	    							.setIcon(R.drawable.ic_launcher)
	    							.setNeutralButton("确定",new TitledDismissListener())
	    							.create();
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.show();
	}
	
	/**
	 * The title is fixed, as in showMessage; only the button listener differs.
	 */
	public static void showConfirm(Activity activity,String message) 
	{
	    Dialog dialog = new AlertDialog.Builder(activity)
	    							.setTitle("提示")
	    							.setMessage(message)
	    							.setIcon(R.drawable.ic_launcher)
	    							.setNeutralButton("确定",new ConfirmListener())
	    							.create();
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.show();
	}

	/**
	 * This constructor passes a null context, so callers use only the static methods.
	 */
	protected MessageDialog()
	{
		super(null);
	}
}
