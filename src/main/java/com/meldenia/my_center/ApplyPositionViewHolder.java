/*
 * Holds the five child views of one inflated row, so getView can refill a recycled row without
 * looking them up again.
 */
package com.meldenia.my_center;

import android.widget.ImageView;
import android.widget.TextView;

public final class ApplyPositionViewHolder
{
    final ApplyPositionAdapter adapter;
    
    public TextView companyView;
    public TextView positionView;
    public TextView applyTimeView;
    public TextView readTimeView;
    public ImageView expiredIcon;
    
    public ApplyPositionViewHolder(ApplyPositionAdapter adapter)
    {
        this.adapter = adapter;
    }
}
