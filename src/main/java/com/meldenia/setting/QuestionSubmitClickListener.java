/*
 * Handles the submit button: for a logged-in user with both title and content filled in, the form
 * goes out through UserMessageRequests with the activity's handler receiving the result. In every
 * other case a message is shown instead.
 */
package com.meldenia.setting;

import android.view.View;
import android.widget.Toast;

import com.meldenia.dialog.MessageDialog;
import com.meldenia.login.LoginSession;

final class QuestionSubmitClickListener implements View.OnClickListener {
  final QuestionSuggestActivity activity;

  QuestionSubmitClickListener(QuestionSuggestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (LoginSession.isLoggedIn()) {
      if (this.activity.titleInput.getText().toString().length() != 0 && this.activity.contentInput.getText().toString().length() != 0)
        UserMessageRequests.submitSuggestion(this.activity.collectFormParams(), this.activity.handler);
      else
        MessageDialog.showMessage(this.activity, "提交的内容不能为空");
    } else {
      // Without a login the form cannot be sent, so the toast is shown and the activity closes.
      Toast.makeText(this.activity, "请先登录！", Toast.LENGTH_SHORT).show();
      this.activity.finish();
    }
  }
}
