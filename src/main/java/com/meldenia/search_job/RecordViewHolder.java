/*
 * Holds the two text views of one result row so the adapter can reuse them without looking them up
 * again.
 */
package com.meldenia.search_job;

import android.widget.TextView;

public final class RecordViewHolder {
	final SearchResultAdapter adapter;

	public RecordViewHolder(SearchResultAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView recordView;
	public TextView summaryView;
}
