/*
 * Displays a dialog for one flight cabin with a summary header and three swipeable pages: flight
 * info, refund rules and purchase notes. The flight and the temporary order come from the fragment
 * arguments, and each page receives its own Bundle built from them. book forwards the original
 * arguments unchanged to the ORDER_BOOK route and then dismisses the dialog.
 */
package com.qualerel.go.project.internalflight.widget.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.FlightBridge;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.go.project.internalflight.view.FlightTabPageIndicator;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.widget.viewpager.DragViewPager;

/**
 * 舱位详情弹窗：航班信息、退改签、购买须知三页；预订进入 FlightBridge.ORDER_BOOK（同一组参数）。
 */
public class FlightDetailWindow extends DialogFragment {

    /**
     * Its length sets the page count and its entries give the tab titles, in page order.
     */
    private static final String[] TITLES = {"航班信息", "退改签", "购买须知"};

    FlightTabPageIndicator indicator;
    DragViewPager viewPager;
    RelativeLayout rlBottonBtn;
    View bottomShadow;
    LinearLayout ll_booking;
    TextView tvTicketPrice;
    TextView tvCompany;
    TextView tvSurplusTicket;
    LinearLayout llDeleteBtn;
    LinearLayout llIndicator;
    TextView tvFlightClose;
    ImageView ivClose;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_detail_window, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // A missing arguments Bundle is treated as empty, so both lookups yield null and the
        // header keeps its layout text.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        FlightInfoSimpleListObject flight = (FlightInfoSimpleListObject) args.getSerializable("simpleListObject");
        CreateTempOrderResBody tempOrder = (CreateTempOrderResBody) args.getSerializable("tempOrderResBody");
        if (flight != null) {
            tvCompany.setText(flight.airCompanyName + flight.flightNo);
            if (CollectionUtils.size(flight.cabins) > 0) {
                // Only the first cabin supplies the price and the remaining ticket count.
                tvTicketPrice.setText(getString(R.string.label_rmb) + flight.cabins.get(0).clientTicketPrice);
                tvSurplusTicket.setText(flight.cabins.get(0).ticketsNum);
            }
        }

        // These are copies, so adding refundRule to one page's Bundle leaves the other pages and
        // the original arguments unchanged.
        final Bundle infoArgs = new Bundle(args);
        final Bundle refundArgs = new Bundle(args);
        // The notice page gets only goRemark, and only when the temporary order has a RefundRule.
        final Bundle noticeArgs = new Bundle();
        if (tempOrder != null && tempOrder.RefundRule != null) {
            refundArgs.putSerializable("refundRule", tempOrder.RefundRule);
            noticeArgs.putString("goRemark", tempOrder.RefundRule.goRemark);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment page;
                if (position == 0) {
                    page = new FlightInfoFragment();
                    page.setArguments(infoArgs);
                } else if (position == 1) {
                    page = new FlightRefundFragment();
                    page.setArguments(refundArgs);
                } else {
                    // Any position after 1 gets the notice page; getCount keeps the highest
                    // position at 2.
                    page = new FlightNoticePurchaseFragment();
                    page.setArguments(noticeArgs);
                }
                return page;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Done after setAdapter, so the pager already has its pages and titles when the indicator
        // is attached.
        indicator.setViewPager(viewPager);
        return rootView;
    }

    void book() {
        Router.bundleRoute(FlightBridge.ORDER_BOOK).putBundle(getArguments()).start(getActivity());
        // dismissAllowingStateLoss still dismisses after the activity has saved its state, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    void close() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
