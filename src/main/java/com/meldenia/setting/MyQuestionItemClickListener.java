/*
 * Opens MyQuestionDetailsActivity for the tapped question and passes its msgId and time as the
 * "msgId" and "msgtime" extras.
 */
package com.meldenia.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MyQuestionItemClickListener implements AdapterView.OnItemClickListener {
  final MyQuestionActivity activity;

  MyQuestionItemClickListener(MyQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
    Intent intent = new Intent(this.activity, MyQuestionDetailsActivity.class);
    // The click position indexes activity.questions directly, so that list must hold the same
    // entries in the same order as the list rows.
    intent.putExtra("msgId", ((MyQuestionItem) this.activity.questions.get(position)).msgId);
    intent.putExtra("msgtime", ((MyQuestionItem) this.activity.questions.get(position)).time);
    this.activity.startActivity(intent);
  }
}
