/*
 * A screen that requests discounted tickets for the last located city and shows them in a grid, or
 * shows a "none" message in the error layout. onCreate binds views, creates the requester, gives
 * the error layout a listener bound to this activity, and calls loadData. loadData hands a
 * DiscountedTicketsCallback for this activity to the requester. showTickets and showNoTickets are
 * the public entry points that switch between the grid and the empty state. Tapping a grid item
 * opens the flight list for that ticket's route and date.
 */
package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.dao.callback.DiscountedTicketsCallback;
import com.qualerel.go.dao.home.DiscountedTicketRequester;
import com.qualerel.go.entity.bean.DiscountedTicketsBean;
import com.qualerel.go.helper.ActivityJumper;
import com.qualerel.go.launcher.main.control.adapter.TicketAdapter;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.widget.gridview.NoScrollGridView;

import java.util.List;

/**
 * 特价机票列表
 */
public final class DiscountedTicketActivity extends ActionBarActivity {

    @BindView(R.id.discounted_airplane_grid)
    NoScrollGridView mGridDiscountedTicket;  // 特价机票的Grid

    @BindView(R.id.rl_err)
    LoadErrLayout mErrorLayout;

    /**
     * Created in onCreate before loadData first runs; loadData depends on it being set.
     */
    private DiscountedTicketRequester mTicketHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discounted_ticket_activity_layout);
        setTitle(R.string.discounted_ticket_title);
        ButterKnife.bind(this);

        mTicketHelper = new DiscountedTicketRequester(this);
        mErrorLayout.setErrorClickListener(new DiscountedTicketErrorListener(this));
        loadData();
    }

    /**
     * 按最近一次定位的城市请求特价机票
     */
    void loadData() {
        // Any earlier error view is hidden before a new request, so a repeated load starts from a
        // clean state.
        mErrorLayout.setVisibility(View.GONE);
        PlaceInfo place = LocationManager.getLastPlace();
        String memberId = AccountPrefs.getInstance(this).getMemberId();
        // Without a located place the request is still sent, with an empty city id and name and
        // coordinates 0,0, rather than being skipped.
        if (place == null) {
            mTicketHelper.requestDiscountedTickets(new DiscountedTicketsCallback(this), memberId, "", "", 0, 0);
        } else {
            mTicketHelper.requestDiscountedTickets(new DiscountedTicketsCallback(this), memberId,
                    place.getCityId(), place.getCityName(), place.getLongitude(), place.getLatitude());
        }
    }

    public void showTickets(List<DiscountedTicketsBean.DiscountedTicketBean> tickets) {
        // An empty result shows the none-found message instead of an empty grid.
        if (tickets.isEmpty()) {
            showNoTickets();
            return;
        }
        mErrorLayout.setVisibility(View.GONE);
        mGridDiscountedTicket.setVisibility(View.VISIBLE);
        // A fresh TicketAdapter replaces any previous one on each call.
        mGridDiscountedTicket.setAdapter(new TicketAdapter(this, tickets));
    }

    public void showNoTickets() {
        mGridDiscountedTicket.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.showError(null, getString(R.string.discounted_ticket_none));
    }

    @OnItemClick
    void onGridItemClick(AdapterView<?> parent, int pos) {
        // The ticket is read back from the grid's adapter, so the cast relies on TicketAdapter
        // items being DiscountedTicketBean.
        DiscountedTicketsBean.DiscountedTicketBean ticket = (DiscountedTicketsBean.DiscountedTicketBean) parent.getAdapter().getItem(pos);
        // The ticket's start and end city names and codes, plus its date, become the flight-list
        // search.
        ActivityJumper.openFlightList(this, ticket.startCity, ticket.startCode, ticket.endCity, ticket.endCode, ticket.date);
    }
}
