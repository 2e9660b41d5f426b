/*
 * Holds the four child views of one question row, so that MyQuestionAdapter looks them up only
 * when the row is first inflated.
 */
package com.meldenia.setting;

import android.widget.ImageView;
import android.widget.TextView;

public final class MyQuestionViewHolder {
  final MyQuestionAdapter adapter;
  public ImageView imageView = null;
  public TextView numberView = null;
  public TextView timeView = null;
  public TextView titleView = null;

  public MyQuestionViewHolder(final MyQuestionAdapter adapter) {
    this.adapter = adapter;
  }
}
