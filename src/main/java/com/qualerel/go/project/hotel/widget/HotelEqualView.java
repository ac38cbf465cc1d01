/*
 * Fills a horizontal row with one child per adapter item, each given an equal share of the width,
 * and forwards taps to an optional listener as item positions. Calling setAdapter again rebuilds
 * the whole row from scratch.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.hotel.adapter.HotelHomeTagAdapter;

import java.util.ArrayList;

public class HotelEqualView extends LinearLayout
{
    private ItemClickListener itemClickListener;
    /**
     * Item views from the latest setAdapter call, in position order.
     */
    private ArrayList<View> views = new ArrayList<View>();
    private HotelHomeTagAdapter adapter;

    public HotelEqualView(Context context)
    {
        super(context, null);
    }

    public HotelEqualView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
    }

    public HotelEqualView(Context context, AttributeSet attrsm, int defStyle)
    {
        super(context, attrsm, defStyle);
        setOrientation(HORIZONTAL);
    }

    /**
     * Passing null just empties the row. Each view is requested without a recycled view, so the
     * adapter builds a fresh one for every position.
     */
    public void setAdapter(HotelHomeTagAdapter adapter)
    {
        this.adapter = adapter;
        views.clear();
        removeAllViews();
        if (this.adapter != null)
        {
            for (int position = 0; position < adapter.getCount(); position++)
            {
                View view = adapter.getView(position, null, this);
                // Copied into a final local so each click handler keeps its own position.
                final int p = position;
                view.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The listener is read at click time, so it may be set before or after
                        // setAdapter.
                        if (itemClickListener != null)
                        {
                            itemClickListener.onItemClick(p);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                views.add(view);
                // Zero width, MATCH_PARENT height (-1) and weight 1 give every child an equal
                // slice of the row.
                addView(view, new LayoutParams(0, -1, 1));
            }
        }
    }

    public interface ItemClickListener
    {
        void onItemClick(int index);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }
}
