/*
 * Fills the discount-ticket screen from the ticket query reply. A successful list is cut to an
 * even length before display. Business and network errors both show the empty "no tickets" state.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.DiscountedTicketsBean;
import com.qualerel.go.launcher.ui.activity.DiscountedTicketActivity;

import java.util.List;

/**
 * 优惠券界面的请求回调
 *
 */
public final class DiscountedTicketsCallback extends SimpleResultHandler
{
    /**
     * Keeps the concrete activity type so its ticket display methods can be called. It is the same
     * object passed to super.
     */
    private DiscountedTicketActivity ticketActivity;

    public DiscountedTicketsCallback(DiscountedTicketActivity activity)
    {
        super(activity);
        ticketActivity = activity;
    }

    @Override
    public void onSuccess(Bundle msg)
    {
        DiscountedTicketsBean discountedTicketsBean = msg.getParcelable("success");
        if (discountedTicketsBean != null && discountedTicketsBean.discountedTickets != null)
        {
            // 只保留偶数个优惠券
            int size  = discountedTicketsBean.discountedTickets.size();
            // Rounds down to an even count. Size 5 gives 5 - 5 % 2 = 4, size 4 stays 4, and size 0
            // gives 0, so an empty list is shown.
            int newSize = size - size % 2;
            // subList returns a view over the bean's own list rather than a copy.
            List<DiscountedTicketsBean.DiscountedTicketBean> newDiscountedTicketsList
                    = discountedTicketsBean.discountedTickets.subList(0, newSize);

            ticketActivity.showTickets(newDiscountedTicketsList);
        }


    }

    @Override
    public void onBizError(Bundle msg)
    {
        // A business error is treated as having no tickets.
        ticketActivity.showNoTickets();//没有优惠券
    }

    @Override
    public void onError(Bundle msg)
    {
        ResultError error =  msg.getParcelable("error");
        assert error != null;
        // A network error ends in the same empty state as a business error.
        ticketActivity.showNoTickets();//没有优惠券
    }
}
