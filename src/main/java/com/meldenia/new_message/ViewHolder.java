/*
 * Holds one list row's title and icon views, created by MessageAdapter and kept as the row's tag.
 */
package com.meldenia.new_message;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final MessageAdapter adapter;

	ViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView titleView;
	public ImageView iconView;
}
