/*
 * Cancel-button listener for ProgressController's dialog. It calls cancelRequest on the activity
 * stored by the controller's latest show call.
 */
package com.meldenia.dialog;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnClickListener
{
  ProgressCancelListener(ProgressController controller)
  {
    this.controller = controller;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
	controller.task.cancelRequest();
  }
  
  final ProgressController controller;
}
