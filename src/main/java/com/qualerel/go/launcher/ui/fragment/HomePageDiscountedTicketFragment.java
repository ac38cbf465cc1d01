/*
 * Shows a grid of discounted air tickets for the user's current city on the home page, and keeps
 * the grid hidden until data arrives. On attach it builds the requester and reads a TabMapper from
 * the arguments. Once the activity exists, it installs a LocateHandler on HandlerLocationManager
 * and asks for one location fix. A successful fix calls onLocated, which sends the member id, city
 * and coordinates to DiscountedTicketRequester. TicketsHandler then fills the grid and reveals the
 * zone only when the result holds at least one ticket, and tapping a ticket opens the flight list
 * for that route and date.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.home.DiscountedTicketRequester;
import com.qualerel.go.entity.bean.DiscountedTicketsBean;
import com.qualerel.go.helper.ActivityJumper;
import com.qualerel.go.launcher.main.control.adapter.TicketAdapter;
import com.qualerel.go.module.location.HandlerLocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.navigation.TabMapper;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.utils.LogUtils;
import com.qualerel.widget.gridview.NoScrollGridView;

/**
 * 特价机票
 */
public final class HomePageDiscountedTicketFragment extends BaseFragment {

    /**
     * Root of the whole zone. onViewCreated sets it to GONE, and only TicketsHandler makes it
     * visible, after it receives a non-empty ticket list.
     */
    @BindView(R.id.except_layout)
    RelativeLayout mLayoutExceptRoot;

    @BindView(R.id.discounted_airplane_grid)
    NoScrollGridView mGridDiscountedTicket;  // 特价机票的Grid

    /**
     * Read from the "ticket_event" argument in onAttach.
     */
    private TabMapper mTicketEvent;
    /**
     * Created in onAttach, so it exists before onActivityCreated starts the location request that
     * leads to onLocated.
     */
    private DiscountedTicketRequester mTicketHelper;

    /**
     * Called by LocateHandler after a successful fix. The member id is read from AccountPrefs at
     * call time, and each request gets a new TicketsHandler tied to the host activity.
     */
    private void onLocated(final String cityCode, final String cityName,final double lng,final double lat) {
        String memberId = AccountPrefs.getInstance(getActivity()).getMemberId();
        mTicketHelper.requestDiscountedTickets(new TicketsHandler((BaseActivity) getActivity()), memberId, cityCode, cityName, lng, lat);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // The handler is installed before the one-shot request so that the location result has a
        // handler to be delivered to.
        HandlerLocationManager.getInstance().setHandler(new LocateHandler(this));
        HandlerLocationManager.getInstance().requestOnceLocation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onActivityCreated, so the requester is ready when the location callback
        // arrives. The cast requires the host to be a BaseActivity.
        mTicketHelper = new DiscountedTicketRequester((BaseActivity) getActivity());
        Bundle bundle = getArguments();// get Serializable event
        // The arguments are expected to hold a TabMapper under "ticket_event". If a different
        // Serializable type is stored there, the cast throws ClassCastException.
        mTicketEvent = (TabMapper) bundle.getSerializable("ticket_event");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.homepage_discounted_ticket_zone_layout, container, false);
    }

    /**
     * The cast assumes the grid's adapter returns DiscountedTicketBean items, which matches the
     * list that TicketsHandler gives to TicketAdapter.
     */
    @OnItemClick
    void onGridItemClick(AdapterView<?> parent, int pos) {
        DiscountedTicketsBean.DiscountedTicketBean ticket = (DiscountedTicketsBean.DiscountedTicketBean) parent.getAdapter().getItem(pos);
        ActivityJumper.openFlightList(getActivity(),
                ticket.startCity,
                ticket.startCode,
                ticket.endCity,
                ticket.endCode,
                ticket.date);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding fills the @BindView fields. They are null before this call and after unbinding,
        // which is why TicketsHandler checks the grid for null.
        ButterKnife.bind(this, view);

        // 一开始隐藏控件，布局下，等有数据设置之后，再显示
        mLayoutExceptRoot.setVisibility(View.GONE);
        // 设置焦点非gridView上，即第一个item上，不获取焦点
        mGridDiscountedTicket.setFocusable(false);
    }

    /**
     * 特价机票请求回调：有数据时填充Grid，再显示整个区域
     */
    private class TicketsHandler extends SimpleResultHandler {

        TicketsHandler(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Bundle data) {
            // Reads the result bean stored under the "success" key.
            DiscountedTicketsBean bean = data.getParcelable("success");
            // Returns early on a missing bean, a null or empty ticket list, or a grid that is
            // already unbound, so the zone stays hidden. For example, an empty list leaves the
            // layout GONE.
            if (bean == null || bean.discountedTickets == null || bean.discountedTickets.isEmpty() || mGridDiscountedTicket == null) {
                return;
            }
            // The adapter is set before the layout is shown, so the zone never appears without its
            // items.
            mGridDiscountedTicket.setAdapter(new TicketAdapter(activity, bean.discountedTickets));
            mLayoutExceptRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 定位处理
     */
    private class LocateHandler extends Handler {
        /**
         * Keeps a strong reference to the fragment so that handleMessage can call its private
         * onLocated.
         */
        private HomePageDiscountedTicketFragment mFragment;

        LocateHandler(HomePageDiscountedTicketFragment fragment) {
            mFragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // A what of 1 is handled as a located result, with a PlaceInfo in msg.obj. Values 2
            // and 3 are only logged, as failure and timeout. Any other value is ignored, and the
            // zone stays hidden.
            switch (msg.what) {
                case 1:
                    LogUtils.info("ngh", "handleMessage:: locate successfully");
                    PlaceInfo placeInfo = (PlaceInfo) msg.obj;
                    // The place's city id is passed as the city code.
                    mFragment.onLocated(placeInfo.getCityId(), placeInfo.getCityName(), placeInfo.getLongitude(), placeInfo.getLatitude());
                    break;
                case 3:
                    LogUtils.info("ngh", "handleMessage:: locate timeout");
                    break;
                case 2:
                    LogUtils.info("ngh", "handleMessage:: locate fail");
                    break;
            }
        }
    }


}
