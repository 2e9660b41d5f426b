/*
 * Cancel-button listener for OkCancelDialog. It stores the dialog but does nothing, so Cancel only
 * closes the alert.
 */
package com.meldenia.dialog;

import android.content.DialogInterface;

final class OkCancelNegativeListener implements DialogInterface.OnClickListener
{
  final OkCancelDialog	dialog;

  OkCancelNegativeListener(OkCancelDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(DialogInterface dialogInterface, int which)
  {
  }
}
