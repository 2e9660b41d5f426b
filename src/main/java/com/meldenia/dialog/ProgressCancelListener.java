package com.meldenia.dialog;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnClickListener
{
  ProgressCancelListener(ProgressController paramMessageController)
  {
    this.controller = paramMessageController;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	// Same effect as cancel(). The task is read at click time, so show must have run first.
	controller.task.cancelRequest();
  }
  
  final ProgressController controller;
}
