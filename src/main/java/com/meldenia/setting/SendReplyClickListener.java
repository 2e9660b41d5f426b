/*
 * Sends a typed reply in a message thread by appending it to the activity's replyItems, so it
 * shows at once, and then sending it with UserMessageRequests.replyMessage before refreshing the
 * list. The request reuses the first three entries of the activity's requestParams and adds the
 * reply text as the fourth.
 */
package com.meldenia.setting;

import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

final class SendReplyClickListener implements View.OnClickListener {
  final MyQuestionDetailsActivity activity;

  SendReplyClickListener(MyQuestionDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    String replyContent = this.activity.replyInput.getText().toString();
    // Only an exactly empty string is rejected; text made only of spaces is still sent.
    if (replyContent.equals("")) {
      Toast.makeText(this.activity, "消息不能为空", Toast.LENGTH_SHORT).show();
      return;
    }

    this.activity.replyInput.setText("");
    this.activity.replyItem = new HashMap();
    this.activity.replyItem.put("_reply_msg", replyContent);
    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    this.activity.replyItem.put("_reply_msg_time", date);

    // Replyer "1" marks the user's own reply, and MyQuestionDetailAdapter shows any value other
    // than "2" with the messagefrom layout.
    this.activity.replyItem.put("_reply_msg_replyer", "1");

    try {
      this.activity.replyItems.add(this.activity.replyItem);
      List requestParams = new ArrayList();
      requestParams.add((String) this.activity.requestParams.get(0));
      requestParams.add((String) this.activity.requestParams.get(1));
      requestParams.add((String) this.activity.requestParams.get(2));
      requestParams.add(replyContent);

      UserMessageRequests.replyMessage(requestParams, this.activity.handler);

      this.activity.replyAdapter.notifyDataSetChanged();
      activity.replyList.setSelection(activity.replyItems.size() - 1);
    } catch (Exception e) {
      // Failures are only printed; by this point the input is already cleared and the reply may
      // already be in replyItems.
      System.err.print(e.getMessage());
    }
  }
}
