package com.meldenia.dialog;

/**
 * Has a single method, so cancel and dismiss paths send no notification.
 */
public abstract interface ConfirmCallback
{
  public abstract void onConfirm();
}
