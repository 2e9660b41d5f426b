/*
 * Renders the personal center menu from a list of maps. In each map, "textView_items" gives the
 * row text and the Integer under "imageView_items" is a drawable resource set as the icon's
 * background. Recycled rows keep their MyCenterViewHolder in the view's tag.
 */
package com.meldenia.my_center;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.List;
import java.util.Map;

final class MyCenterListAdapter extends ArrayAdapter
{
	final MyCenterActivity activity;
	private Context context = null;
	private int layoutId = 0;
	private List items = null;
	private LayoutInflater inflater = null;

	public MyCenterListAdapter(final MyCenterActivity activity, final Context context, final List titles) {
		super(context, R.layout.mycenter_listview_items, titles);
		this.activity = activity;
		this.context = context;
		layoutId = R.layout.mycenter_listview_items;
		items = titles;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Always returns null, so callers must read rows from the list itself.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View v, final ViewGroup parent) {
		MyCenterViewHolder holder = null;
		// Only a fresh view is inflated and its children looked up; a recycled view already
		// carries its holder in its tag.
		if (v == null) {
			holder = new MyCenterViewHolder(this);
			inflater = LayoutInflater.from(context);
			v = inflater.inflate(layoutId, null);
			holder.tv = (TextView) v
					.findViewById(R.id.textView_items);
			holder.img = (ImageView) v
					.findViewById(R.id.imageView_items);
			v.setTag(holder);
			Log.i("test", "初始化成功");
		} else {
			holder = (MyCenterViewHolder) v.getTag();
		}
		holder.tv.setText(((Map<?, ?>) items.get(position)).get("textView_items")
				.toString());
		// The image entry must be an Integer; if it is missing, intValue throws
		// NullPointerException.
		final int img = ((Integer) ((Map<?, ?>) items.get(position))
				.get("imageView_items"))
				.intValue();
		holder.img.setBackgroundResource(img);
		return v;
	}
}
