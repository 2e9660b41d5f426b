/*
 * Lays out the job detail list from the two basic-information rows in items plus data read
 * straight from the activity's jobInfo. getCount adds a description row, an address row and one
 * row per jobInfo.others entry, and getView picks the layout by position. A fresh view is inflated
 * on every call and convertView is not reused. Building any row from position 4 on also attaches
 * OtherItemClickListener to the activity's detailListView.
 */
package com.meldenia.job_details;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.meldenia.tcrcsc.R;

import java.util.List;
import java.util.Map;

public final class DetailAdapter extends SimpleAdapter
{
	private List items = null;
	private String[] keys = null;
	private int[] valueIds = null;
	private LayoutInflater inflater = null;
	private int layoutId;
	private View currentView;
	final SearchJobDetailsActivity activity;

	public DetailAdapter(SearchJobDetailsActivity activity, Context context,
			List items, String[] keys, int[] valueIds)
	{
		super(context, items, R.layout.searchjob_item1, keys, valueIds);
		this.activity = activity;
		this.items = items;
		this.layoutId = R.layout.searchjob_item1;
		this.keys = keys;
		this.valueIds = valueIds;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 基本信息行，加上描述、地址两行，再加上其他条目
	@Override
	public final int getCount()
	{
		// With the two rows from items and three others entries this gives 2 + 2 + 3 = 7 rows: 0
		// and 1 basic, 2 description, 3 address, 4 to 6 others.
		return items.size() + 2 + activity.jobInfo.others.length;
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	// 这个函数比较次要，返回adapter中的位置参数position。
	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	// 第0、1行为基本信息，第2行为描述，第3行为地址，之后为其他条目
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		TextView textView4 = null;

		// Rows 0 and 1 only look up their four text views here; their text is filled after the if
		// chain from the map at the same position in items.
		if (position == 0 || position == 1)
		{
			currentView = inflater.inflate(layoutId, null);

			textView1 = (TextView) currentView.findViewById(R.id.textView_property);
			textView2 = (TextView) currentView.findViewById(R.id.textView_propertydata);
			textView3 = (TextView) currentView.findViewById(R.id.textView_pay);
			textView4 = (TextView) currentView.findViewById(R.id.textView_paydata);
		}
		else if (position == 2)
		{
			currentView = inflater.inflate(R.layout.searchjob_item2, null);
			TextView tv_descript = (TextView) currentView
					.findViewById(R.id.textView_description);
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			ViewGroup.LayoutParams params = tv_descript.getLayoutParams();
			// Width in pixels is the screen width in dp, rounded, minus 25 dp, converted back: 720
			// px at density 2.0 gives 360 dp, then 335 dp, then 335 × 2 + 0.5 = 670 px.
			params.width = (int) (((int) (dm.widthPixels / activity.getResources()
					.getDisplayMetrics().density + 0.5f) - 25)
					* activity.getResources().getDisplayMetrics().density + 0.5f);
			tv_descript.setLayoutParams(params);
			tv_descript.setText(activity.jobInfo.description);
			return currentView;
		}
		else if (position == 3)
		{
			currentView = inflater.inflate(R.layout.searchjob_item3, null);
			TextView tv_add = (TextView) currentView.findViewById(R.id.textView_address);
			TextView tv_add_date = (TextView) currentView
					.findViewById(R.id.textView_addressdata);
			tv_add.setText("地址  ");
			tv_add_date.setText(activity.jobInfo.address);
			return currentView;
		}
		else
		{
			int tOthers = getCount();
			// others is indexed from position 4, so row 4 shows others[0].
			if (position == 4 || (position > 4 && position <= tOthers))
			{
				currentView = inflater.inflate(R.layout.searchjob_item4, null);

				TextView tv_others = (TextView) currentView
						.findViewById(R.id.textView_others);
				TextView tv_othersdata = (TextView) currentView
						.findViewById(R.id.textView_othersdata);
				// Re-set on every others row built, including when setListViewHeight measures
				// rows, so the listener is in place once any others row has been rendered.
				activity.detailListView
						.setOnItemClickListener(new OtherItemClickListener(this));
				String akey = activity.jobInfo.others[position - 4].key;
				String avalue = activity.jobInfo.others[position - 4].value;
				if (akey.equals("学历要求"))
				{
					// Keeps the text after the last underscore, so a_b becomes b; without an
					// underscore lastIndexOf is -1 and the whole value is kept.
					avalue = avalue.substring(avalue.lastIndexOf("_") + 1);
				}

				tv_others.setText(akey);
				tv_othersdata.setText(avalue);
			}
			return currentView;
		}

		textView1.setText(((Map) items.get(position)).get("textView1").toString());
		textView2.setText(((Map) items.get(position)).get("textView2").toString());
		textView3.setText(((Map) items.get(position)).get("textView3").toString());
		textView4.setText(((Map) items.get(position)).get("textView4").toString());

		return currentView;
	}
}
