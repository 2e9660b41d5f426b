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
   * Shared with GraduateTimeConfirmListener, and replaced on each show2, so only the newest
   * dialog's field is read.
   */
  static View view = null;
  
  /**
   * Confirm copies the entered text into input only if it passes the format check.
   */
  public static void show2(Activity activity,EditText input,String title) 
  {
    Builder 							localBuilder 		= new Builder(activity);
    LayoutInflater 					localLayoutInflater = LayoutInflater.from(activity);
    localBuilder.setIcon(R.drawable.ic_launcher);
    localBuilder.setTitle(title);
    view = localLayoutInflater.inflate(R.layout.customviewdialog_graduate_time, null);
    localBuilder.setView(view);
    localBuilder.setPositiveButton("确定",new GraduateTimeConfirmListener(input,activity));
    localBuilder.setNegativeButton("取消",new CancelListener());
    localBuilder.create().show();
  }

  /**
   * Passes a null context; the class is used only through show2.
   */
  protected GraduateTimeDialog()
  {
    super(null);
  }
}
