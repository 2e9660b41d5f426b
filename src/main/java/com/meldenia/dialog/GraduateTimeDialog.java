package com.meldenia.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.meldenia.tcrcsc.R;

public final class GraduateTimeDialog extends AlertDialog
{
  /**
   * Shared with GraduateTimeConfirmListener, and replaced on each showInput, so only the newest
   * dialog's field is read.
   */
  static View view = null;
  
  /**
   * Confirm copies the entered text into input only if it passes the format check.
   */
  public static void showInput(Activity activity,EditText input,String title) 
  {
    Builder builder = new Builder(activity);
    LayoutInflater inflater = LayoutInflater.from(activity);
    builder.setIcon(R.drawable.ic_launcher);
    builder.setTitle(title);
    view = inflater.inflate(R.layout.customviewdialog_graduate_time, null);
    builder.setView(view);
    builder.setPositiveButton("确定",new GraduateTimeConfirmListener(input,activity));
    builder.setNegativeButton("取消",new CancelListener());
    builder.create().show();
  }

  /**
   * Passes a null context; the class is used only through showInput.
   */
  protected GraduateTimeDialog()
  {
    super(null);
  }
}
