/*
 * Listener with no action, used for GraduateTimeDialog's Cancel button, so pressing it only closes
 * the dialog.
 */
package com.meldenia.dialog;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener
{

  CancelListener()
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
