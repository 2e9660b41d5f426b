package com.meldenia.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

final class ItemSelectListener implements DialogInterface.OnClickListener
{
	private final EditText target;
	private final String[] items;

	ItemSelectListener(EditText input,String[] codes)
	{
		target = input;
		items = codes;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		// which indexes the same array given to setItems, so the two must stay in the same
		// order.
		target.setText(this.items[which]);
	}
}
