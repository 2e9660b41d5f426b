/*
 * Binds a list of Map rows to the question list layout and reuses row views through a
 * MyQuestionViewHolder stored as each view's tag. Each row's map is read with four keys in a fixed
 * order: keys[0] is the title, keys[1] the time, keys[2] the number, and keys[3] a flag where "1"
 * shows the new-item image.
 */
package com.meldenia.setting;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.List;
import java.util.Map;

public final class MyQuestionAdapter extends BaseAdapter {
  final MyQuestionActivity activity;
  private Context context;
  /**
   * Raw list of Map rows; getCount and getView both index it, so its order sets the row order.
   */
  private List items = null;
  private LayoutInflater inflater;
  private int layoutId;
  private String[] keys = null;

  public MyQuestionAdapter(MyQuestionActivity activity, Context context, List items, String[] keys) {
    this.activity = activity;
    this.items = items;
    this.context = context;
    this.layoutId = R.layout.myquestion_listview_item;
    this.keys = keys;
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position) {
    // Returns the boxed position rather than the row map, so a caller that needs the row data must
    // read items itself.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View loadedView, ViewGroup viewGroup) {
    MyQuestionViewHolder holder;
    // A null loadedView means no recycled row is available, so one is inflated, its four child
    // views are looked up once, and they are kept in the tag for later calls.
    if (loadedView == null) {
      holder = new MyQuestionViewHolder(this);
      this.inflater = LayoutInflater.from(this.context);
      loadedView = this.inflater.inflate(layoutId, null);
      holder.titleView = (TextView) loadedView.findViewById(R.id.textView_mq_title);
      holder.timeView = (TextView) loadedView.findViewById(R.id.textView_mq_time);
      holder.numberView = (TextView) loadedView.findViewById(R.id.textView_mq_num);
      holder.imageView = (ImageView) loadedView.findViewById(R.id.imageView_mq);
      loadedView.setTag(holder);
      Log.i("test", "初始化成功");
    } else {
      holder = (MyQuestionViewHolder) loadedView.getTag();
    }
    // Each map must hold a non-null value for all four keys, because a missing one makes toString
    // throw.
    holder.titleView.setText(((Map) this.items.get(position)).get(this.keys[0]).toString());
    holder.timeView.setText(((Map) this.items.get(position)).get(this.keys[1]).toString());
    holder.numberView.setText(((Map) this.items.get(position)).get(this.keys[2]).toString());
    String image = ((Map) this.items.get(position)).get(this.keys[3]).toString();
    // Recycled views can still carry the image from an earlier row, so any flag other than "1"
    // clears the background with resource 0.
    if (image.equals("1"))
      holder.imageView.setBackgroundResource(R.drawable.myquestion_suggest_new);
    else
      holder.imageView.setBackgroundResource(0);
    return loadedView;
  }
}
