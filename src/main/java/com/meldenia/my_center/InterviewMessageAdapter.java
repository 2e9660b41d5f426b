/*
 * Feeds a chat-style list on the notice details screen. Row 0 shows the original notice text and
 * its send time, both read from the activity. Each later row shows one reply taken from a list of
 * maps. The two strings in labels are the map keys for the reply text and its time, in that order.
 */
package com.meldenia.my_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.List;
import java.util.Map;

public final class InterviewMessageAdapter extends BaseAdapter
{
	final InterviewNoticeDetailsActivity activity;
	private Context context = null;
	private List items = null;
	private String[] labels = null;
	private LayoutInflater inflater;

	public InterviewMessageAdapter(InterviewNoticeDetailsActivity activity,Context context, List items, String[] labels) {
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.labels = labels;
	}

	/**
	 * With an empty items list the count is 1, so only the notice row is shown.
	 */
	@Override
	public final int getCount() {
		/*替增1，是因为header没有计算进去*/
		return items.size() + 1;
	}

	/**
	 * Returns the position number itself, not the row's map.
	 */
	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is inflated on every call, so recycling never
		// hands a row of one layout to the other.
		inflater = LayoutInflater.from(context);
		/*判断是系统消息还是用户回复消息，来渲染回复消息*/
		if (position == 0) {
			convertView = inflater.inflate(R.layout.myquestion_messageto, null);
			final TextView tvShowTomsg = (TextView) convertView.findViewById(R.id.tv_show_tomsg);
			final TextView tvShowTotime = (TextView) convertView.findViewById(R.id.tv_show_totime);
			tvShowTomsg.setText(activity.content);
			tvShowTotime.setText(activity.sendTime);
		} else {
			/*使用自定义布局渲染回复内容*/
			convertView = inflater.inflate(R.layout.myquestion_messagefrom, null);
			final TextView tvShowComemsg = (TextView) convertView.findViewById(R.id.tv_show_comemsg);
			final TextView tvShowCometime = (TextView) convertView.findViewById(R.id.tv_show_cometime);
			// Row n reads items.get(n - 1), because row 0 is the header; position 3 shows the
			// third reply. A missing key makes toString throw NullPointerException.
			tvShowComemsg.setText(((Map<?, ?>) items.get(position - 1)).get(labels[0])
					.toString());
			tvShowCometime.setText(((Map<?, ?>) items.get(position - 1)).get(labels[1])
					.toString());
		}
		return convertView;
	}
}
