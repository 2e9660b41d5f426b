/*
 * Holds one menu row's text and icon views, so MyCenterListAdapter can skip repeated findViewById
 * calls.
 */
package com.meldenia.my_center;

import android.widget.ImageView;
import android.widget.TextView;

public final class MyCenterViewHolder
{
	final MyCenterListAdapter adapter;
	public TextView tv = null;
	public ImageView img = null;
	
	public MyCenterViewHolder(final MyCenterListAdapter adapter) {
		this.adapter = adapter;
	}
}
