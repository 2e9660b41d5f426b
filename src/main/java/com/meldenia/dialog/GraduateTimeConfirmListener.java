/*
 * Checks the text from the graduation-time dialog and copies it into the target field when it
 * passes. Any other input shows a date-format error.
 */
package com.meldenia.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.meldenia.tcrcsc.R;

final class GraduateTimeConfirmListener implements DialogInterface.OnClickListener
{

  GraduateTimeConfirmListener(EditText input,Activity activity) 
  {
    this.input = input;
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
	// Reads from the view of the most recent showInput call.
	String str = ((EditText)GraduateTimeDialog.view.findViewById(R.id.editText_graduate_time)).getText().toString();
	try 
	{
	  // Text passes only when it has 7 characters and its first two "-" parts have lengths 4 and
	  // 2, as "2015-07" does. "2015---" splits to just "2015", so reading part 1 throws and the
	  // catch shows the error.
	  if (str.length() == 7)
	  {
		String[] arrayOfString = str.split("-");
		if ((arrayOfString[0].length() == 4) && (arrayOfString[1].length() == 2))
		{
		  this.input.setText(str);
		  return;
		}
		MessageDialog.showMessage(this.activity,"日期格式错误，请重新输入！");
		return;
	  }
	} 
	catch (Exception e) 
	{
	  MessageDialog.showMessage(this.activity,"日期格式错误，请重新输入！");
	  return;
	}
	MessageDialog.showMessage(this.activity,"日期格式错误，请重新输入！");
  }
  
  private final EditText input;
  private final Activity activity;
}
