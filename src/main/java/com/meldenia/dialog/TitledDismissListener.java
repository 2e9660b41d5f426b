/*
 * Listener with no action for showTitledMessage's button, so the dialog only closes.
 */
package com.meldenia.dialog;

import android.content.DialogInterface;

final class TitledDismissListener implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialog, int which){}
}
