/*
 * When the user is logged in, opens MyQuestionActivity for the tapped row; otherwise it shows a
 * toast and closes the activity.
 */
package com.meldenia.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldenia.login.LoginSession;

final class QuestionSuggestItemClickListener implements AdapterView.OnItemClickListener {
  final QuestionSuggestActivity activity;

  QuestionSuggestItemClickListener(QuestionSuggestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
    if(LoginSession.isLoggedIn()) {
      Intent intent = new Intent(this.activity, MyQuestionActivity.class);
      // The extra is the one-based position as a string, so tapping the first row sends "1" and
      // the third sends "3".
      intent.putExtra("myquestion", Integer.toString(position+1));
      this.activity.startActivity(intent);
    } else {
      Toast.makeText(this.activity, "请先登录！", Toast.LENGTH_SHORT).show();
      this.activity.finish();
    }
  }
}
