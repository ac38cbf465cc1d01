/*
 * Supplies the item views for an AbstractCommonEqualLayout of order-detail actions. createItemView
 * turns each OrderDetailCommonItem into a Button labeled with its tagName and passes its clicks to
 * the listener.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.OrderDetailCommonItem;

/**
 * 订单详情按钮项
 *
 */
public class OrderDetailButtonLayout extends AbstractCommonEqualLayout< OrderDetailCommonItem >
{
    public OrderDetailButtonLayout( Context context )
    {
        this( context, null );
    }

    public OrderDetailButtonLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    @Override
    View createItemView( final OrderDetailCommonItem item, int position, int totalCount )
    {
        // context and listener are not declared here, so they come from the superclass.
        Button button = new Button( context );
        button.setText( item.tagName );

        // A lone button gets hotel_selector_btn_common with main_white text. When there are
        // several, only the one at position 1 gets that style; the others get bg_upline_common
        // with main_primary text.
        if ( totalCount == 1 )
        {
            button.setBackgroundResource( R.drawable.hotel_selector_btn_common );
            button.setTextColor( getResources().getColor( R.color.main_white ) );
        }
        else
        {
            if ( position == 1 )
            {
                button.setBackgroundResource( R.drawable.hotel_selector_btn_common );
                button.setTextColor( getResources().getColor( R.color.main_white ) );
            }
            else
            {
                button.setBackgroundResource( R.drawable.bg_upline_common );
                button.setTextColor( getResources().getColor( R.color.main_primary ) );
            }
        }

        button.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The trace engine's enter and exit calls wrap the listener call. With a null
                // listener the click does nothing beyond the tracing.
                NBSEventTraceEngine.onClickEventEnter( v, this );
                if ( listener != null )
                    listener.onItemClick( item );
                NBSEventTraceEngine.onClickEventExit();
            }
        } );

        return button;
    }
}
