/*
 * Draws each row of the new-message list from a map built by NewMessageActivity. Row text comes
 * from key "textView_items" and the background image from key "imageView_items". A row is inflated
 * only when no recycled view is passed in. Its view lookups are then cached in a ViewHolder kept
 * as the view's tag.
 */
package com.meldenia.new_message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.List;
import java.util.Map;

public final class MessageAdapter extends ArrayAdapter {
	final NewMessageActivity activity;
	
	private Context context = null;
	private int layoutId = 0;
	private List items = null;
	private LayoutInflater inflater = null;
	
	public MessageAdapter(NewMessageActivity activity, Context context, List items) {
		super(context, R.layout.new_message_list, items);

		this.activity = activity;
		this.context = context;
		this.layoutId = R.layout.new_message_list;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// The row count follows the shared list passed in, not the copy kept by the ArrayAdapter
		// base class.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns null rather than the row map; ItemClickListener reads the activity's items list
		// by position instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// A null convertView means there is no recycled row to reuse; otherwise the holder saved
		// in its tag spares the findViewById calls.
		if(convertView == null) {
			holder = new ViewHolder(this);
			inflater = LayoutInflater.from(context);
			
			convertView = inflater.inflate(layoutId, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.textView_items);
			holder.iconView = (ImageView)convertView.findViewById(R.id.imageView_items);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.titleView.setText(((Map)items.get(position)).get("textView_items").toString());
		// The icon entry must be an Integer drawable resource id or this cast throws; it is
		// applied as the view background, not as its image.
		holder.iconView.setBackgroundResource((Integer)(((Map)items.get(position)).get("imageView_items")));
		
		return convertView;
	}

}
