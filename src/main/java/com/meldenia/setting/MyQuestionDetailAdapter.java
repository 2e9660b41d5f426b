/*
 * Shows a message thread as a list in which row 0 is always the opening message, taken from the
 * activity's msgContent and msgTime, and each later row n shows items[n - 1]. Reply maps are read
 * with keys[0] for the text, keys[1] for the time and keys[2] for the replyer code, which picks
 * the row layout.
 */
package com.meldenia.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.List;
import java.util.Map;

public final class MyQuestionDetailAdapter extends BaseAdapter {
  final MyQuestionDetailsActivity activity;
  private Context context = null;
  private List items = null;
  private LayoutInflater inflater;
  private String[] keys = null;

  public MyQuestionDetailAdapter(MyQuestionDetailsActivity activity, Context context, List items, String[] keys) {
    this.activity = activity;
    this.items = items;
    this.context = context;
    this.keys = keys;
  }

  @Override
  public final int getCount() {
    // One extra row holds the opening message, so an empty items list still shows one row.
    return this.items.size()+1;
  }

  @Override
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View loadedView, ViewGroup viewGroup) {
    // Rows use two different layouts, so loadedView is never reused and every call inflates a
    // fresh view.
    this.inflater = LayoutInflater.from(this.context);
    if (position == 0) {
      loadedView = this.inflater.inflate(R.layout.myquestion_messagefrom, null);
      TextView comeMsgView = (TextView) loadedView.findViewById(R.id.tv_show_comemsg);
      TextView comeTimeView = (TextView) loadedView.findViewById(R.id.tv_show_cometime);
      comeMsgView.setText(activity.msgContent);
      comeTimeView.setText(activity.msgTime);
    } else {
      // The index is offset by one because row 0 is the opening message, so position 3 reads
      // items.get(2).
      String replyer = ((Map)(this.items.get(position - 1))).get(this.keys[2]).toString();
      // Replyer "2" uses the messageto layout, and any other value, including the "1" that
      // SendReplyClickListener adds, uses the same messagefrom layout as row 0.
      if (replyer.equals("2")) {
        loadedView = this.inflater.inflate(R.layout.myquestion_messageto, null);
        TextView reply2Me = (TextView) loadedView.findViewById(R.id.tv_show_tomsg);
        TextView reply2MeTime = (TextView) loadedView.findViewById(R.id.tv_show_totime);
        reply2Me.setText(((Map) this.items.get(position - 1)).get(this.keys[0]).toString());
        reply2MeTime.setText(((Map) this.items.get(position - 1)).get(this.keys[1]).toString());
      } else {
        loadedView = this.inflater.inflate(R.layout.myquestion_messagefrom, null);
        TextView com2Me = (TextView) loadedView.findViewById(R.id.tv_show_comemsg);
        TextView com2MeTime = (TextView) loadedView.findViewById(R.id.tv_show_cometime);
        com2Me.setText(((Map) this.items.get(position - 1)).get(this.keys[0]).toString());
        com2MeTime.setText(((Map) this.items.get(position - 1)).get(this.keys[1]).toString());
      }
    }
    return loadedView;
  }
}
