/*
 * Shows a single-choice list dialog in one of two modes. One copies the chosen string into a text
 * field, and the other switches the app mode through ModeSelectListener. Both print and swallow
 * any exception thrown while the dialog is built or shown.
 */
package com.meldenia.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.meldenia.tcrcsc.R;

public final class ListDialog extends AlertDialog
{
	public static void showTextPicker(Activity activity,EditText input,String title,String[] codes)
	{
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			builder.setIcon(R.drawable.ic_launcher);
			// codes serves both as the labels and as the values written back, so the text stored
			// is the label the user chose.
			builder.setItems(codes, new ItemSelectListener(input,codes));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void showModePicker(Activity activity,String title,String[] codes)
	{
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			builder.setIcon(R.drawable.ic_launcher);
			// ModeSelectListener acts only on positions 0 to 2, so the labels must follow its
			// order. A fourth item does nothing.
			builder.setItems(codes, new ModeSelectListener(activity));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This constructor passes a null context, so callers use only the static methods.
	 */
	protected ListDialog()
	{
		super(null);
	}
}
