/*
 * Binds row maps to applyposition_listview_item rows, reading five values per row through a
 * caller-supplied key array. getView inflates only when no row is offered for reuse, keeps the
 * child views in an ApplyPositionViewHolder set as the row's tag, and refills them from the row
 * map on every call.
 */
package com.meldenia.my_center;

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

public final class ApplyPositionAdapter extends BaseAdapter
{
    final ApplyPositionActivity activity;
    
	private List items = null;
    private Context context;
    private int layoutId;
    /**
     * keys must hold at least five entries in this order: company, position, apply time, read time
     * and validity state, since getView reads keys[0] to keys[4].
     */
    private String[] keys = null;
    private LayoutInflater inflater;

	public ApplyPositionAdapter(ApplyPositionActivity activity,
			Context context, List data, String[] keys)
	{
	    super();
	    this.activity = activity;
	    
		this.items = data;
		this.context = context;
		this.layoutId = R.layout.applyposition_listview_item;
		this.keys = keys;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns the position itself, boxed as an Integer, not the row map.
		return position;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ApplyPositionViewHolder holder;

		// Inflation and the five findViewById lookups happen once per new row; reused rows get
		// their holder back from the tag.
		if (convertView == null)
		{
		    holder = new ApplyPositionViewHolder(this);
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(layoutId, null);

			holder.companyView = (TextView)convertView.findViewById(R.id.textViewdata_company);
			holder.positionView = (TextView)convertView.findViewById(R.id.textViewdata_position);
			holder.applyTimeView = (TextView)convertView.findViewById(R.id.textViewdata_applytime);
			holder.readTimeView = (TextView)convertView.findViewById(R.id.textViewdata_readtime);
			holder.expiredIcon = (ImageView)convertView.findViewById(R.id.imageView_ygq);
			convertView.setTag(holder);

			Log.i("test","初始化成功");
		}
		else
		{
		    holder = (ApplyPositionViewHolder)convertView.getTag();
		}

		holder.companyView.setText(((Map)items.get(position)).get(keys[0]).toString());
		holder.positionView.setText(((Map)items.get(position)).get(keys[1]).toString());
		holder.applyTimeView.setText(((Map)items.get(position)).get(keys[2]).toString());
		holder.readTimeView.setText(((Map)items.get(position)).get(keys[3]).toString());

		String state = (String)((Map)items.get(position)).get(keys[4]);

		// Both branches set visibility because a recycled row keeps the icon state of the row it
		// last showed; a state of "0" shows the expired icon.
		if (state.equals("0"))
		{
			holder.expiredIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.expiredIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
