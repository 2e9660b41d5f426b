/*
 * Single action that runs when a confirm or OK button is pressed.
 */
package com.meldenia.dialog;

public interface ConfirmCallback
{
  void onConfirm();
}
