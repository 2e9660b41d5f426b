/*
 * Button listener for showConfirm that runs MessageDialog.confirmCallback, read at click time.
 */
package com.meldenia.dialog;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener
{
  ConfirmListener(){}
  
  public final void onClick(DialogInterface dialog, int which)
  {
    MessageDialog.confirmCallback.onConfirm();
  }
}
