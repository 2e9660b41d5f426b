/*
 * Single action that CancellableProgressDialog runs when the back key is pressed.
 */
package com.meldenia.dialog;

public interface CancelCallback
{

  /**
   * 取消Dialog后,将会触发该方法
   */
  void cancel();
}
