/*
 * Drives the sort-and-filter bar above the flight list: tab 0 sorts by price, tab 1 by departure
 * time, and tab 2 opens a filter panel 400dp tall. setFlightData stores the flights and the
 * selection state, then refreshList sorts the list with the current comparator, pushes it to the
 * adapter and notifies the activity. toggleSort flips or resets the sort direction and swaps
 * comparators. Both comparators read the shared ascending field on each compare, so a direction
 * change applies to the next sort. When the list comes back empty, the current selection may be
 * handed back through FilterCallback.
 */
package com.qualerel.go.project.internalflight.widget.filter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.FlightListActivity;
import com.qualerel.go.project.internalflight.adapter.FlightListAdapter;
import com.qualerel.go.project.internalflight.entity.obj.FlightConditionItem;
import com.qualerel.go.project.internalflight.entity.obj.FlightFilterObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlightFilterManager {
    /**
     * Indexes match the bar's tabs: 0 is price, 1 is time, 2 is the filter panel. filterIcons is
     * parallel to this array.
     */
    private static final String[] filterTitles = new String[]{"价格排序", "时间排序", "筛选"};
    private static final int[] filterIcons = new int[]{
            R.drawable.icon_filter_reset,
            R.drawable.icon_filter_reset,
            R.drawable.icon_filter_unselected
    };

    private FlightListActivity activity;
    private RecyclerView recyclerView;
    private FlightBaseFilterBar filterBar;
    private FlightFilterContentView contentView;
    private final FlightListAdapter adapter;
    /**
     * Shared by both comparators and read on every compare; true means ascending on whichever key
     * is active.
     */
    private boolean ascending = true;
    /**
     * Starts as priceComparator. A null value makes refreshList skip sorting.
     */
    private Comparator<FlightInfoSimpleListObject> sortComparator;
    private SparseArray<List<FlightConditionItem>> itemsByType;
    private FilterCallback filterCallback;
    private boolean dataFlag;
    private List<FlightInfoSimpleListObject> flights;
    private List<FlightConditionItem> selectedItems;

    public FlightFilterManager(FlightListActivity activity, FlightBaseFilterBar filterBar, final FlightListAdapter adapter, RecyclerView recyclerView) {
        this.activity = activity;
        this.filterBar = filterBar;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // Field initializers run before the constructor body, so priceComparator already exists
        // when setupFilterBar assigns it.
        setupFilterBar();
    }

    private void setupFilterBar() {
        filterBar.setData(filterIcons, filterTitles);
        //默认按价格升序排序
        updateSortTab(null, true, 0, R.drawable.icon_filter_up_selected);
        sortComparator = priceComparator;

        int filterContentHeight = DensityUtils.dp2px(activity, 400.0f);

        contentView = new FlightFilterContentView(activity);
        contentView.setResultCallback(this);
        contentView.setOnCommitClick(new FlightFilterContentView.CommitListener() {
            @Override
            public void onCommit() {

            }
        });
        // Attaches the panel to the third tab, matching the last entry of filterTitles.
        filterBar.setItemView(2, contentView, filterContentHeight);
        filterBar.refresh();
    }

    private void refreshList() {
        // Nothing happens until setFlightData has supplied a list.
        if (flights != null) {

            if (null != sortComparator) {
                // Sorts the caller's list in place, so the adapter and the caller share the same
                // order.
                Collections.sort(flights, sortComparator);
            }
            adapter.setItems(flights);
            adapter.notifyDataSetChanged();
            recyclerView.startLayoutAnimation();
            activity.onListUpdated();
            // An empty result goes to applyFilter, which may report the selection back. A
            // non-empty result only tells the activity the list has items.
            if (flights.size() == 0) {
                applyFilter();
            } else {
                activity.onListNotEmpty();
            }
        }
    }

    private void applyFilter() {
        // Reports only when the panel has source conditions, itemsByType has entries and a
        // callback is set. Otherwise the call does nothing.
        if (CollectionUtils.size(contentView.getOriginResourcesList()) > 0) {
            if (itemsByType.size() > 0 && filterCallback != null) {
                filterCallback.onFilterChanged(selectedItems);
            }
        }
    }


    public void closeFilterBar() {
        filterBar.close();
    }


    public void setFilterData(FlightInfoObject flightInfoData) {
        contentView.setData(new FlightFilterObject(flightInfoData));
    }

    public void setFilterCallback(FilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    /**
     * 设置追加筛选条件
     */
    public void setContentInfo(String title, String subTitle, String extraTitle, String extraSubTitle) {
        contentView.addExtraConditions(title, subTitle, extraTitle, extraSubTitle);
    }


    /**
     * An empty title keeps the tab's text and a drawable of -1 keeps its icon. The flag is always
     * written, and the bar is always refreshed.
     */
    public void updateSortTab(String title, boolean byPrice, int pos, int drawable) {
        if (!TextUtils.isEmpty(title)) {
            filterBar.setText(pos, title);
        }
        if (drawable != -1) {
            filterBar.setValue(pos, drawable);
        }
        filterBar.setFlag(pos, byPrice);
        filterBar.refresh();
    }


    public interface FilterCallback {
        void onFilterChanged(List<FlightConditionItem> items);
    }

    /**
     * This is the only method that sets flights and itemsByType. It must run before refreshList or
     * applyFilter can act.
     */
    public void setFlightData(List<FlightInfoSimpleListObject> flights, boolean dataFlag, List<FlightConditionItem> selectedItems, SparseArray<List<FlightConditionItem>> itemsByType) {
        this.flights = flights;
        this.dataFlag = dataFlag;
        this.selectedItems = selectedItems;
        this.itemsByType = itemsByType;
        refreshList();
    }

    public void setFilterBarVisible(boolean visible) {
        filterBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 重置滤镜
     */
    public void resetContent() {
        contentView.clearConditions();
    }

    public void toggleSort(boolean byPrice) {
        // True when price was the active sort.
        boolean currentFlag = filterBar.isFlagSet(0);

        // Tapping the active tab flips the direction, and switching tabs resets it to ascending.
        // For example, price active and ascending, then byPrice=true gives descending, and
        // byPrice=false gives ascending time.
        if (currentFlag) {
            ascending = !byPrice || !ascending;
        } else {
            ascending = byPrice || !ascending;
        }
        // The chosen tab shows an up or down arrow for the new direction. The other tab shows the
        // reset icon and gets the opposite flag.
        updateSortTab(null, byPrice, 0, byPrice ? ascending ?
                R.drawable.icon_filter_up_selected :
                R.drawable.icon_filter_down_selected :
                R.drawable.icon_filter_reset);

        updateSortTab(null, !byPrice, 1, !byPrice ? ascending ?
                R.drawable.icon_filter_up_selected :
                R.drawable.icon_filter_down_selected :
                R.drawable.icon_filter_reset);
        sortComparator = byPrice ? priceComparator : timeComparator;
        refreshList();
    }

    private Comparator<FlightInfoSimpleListObject> priceComparator = new Comparator() {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);

        public int compareByPrice(FlightInfoSimpleListObject object1, FlightInfoSimpleListObject object2) {
            // Equal prices are ordered by departure time, earliest first, whatever the direction.
            // If parsing fails, control falls through and the price difference of 0 is returned.
            if (object1.lcp == object2.lcp) {
                try {
                    return formatter.parse(object1.flyOffOnlyTime).compareTo(formatter.parse(object2.flyOffOnlyTime));
                } catch (ParseException e) {
                    ExceptionLogger.printStackTrace(e);
                }
            }
            // A negative difference puts object1 first, so cheaper flights lead when ascending.
            return ascending ?
                    object1.lcp - object2.lcp :
                    object2.lcp - object1.lcp;
        }

        @Override
        public int compare(Object object1, Object object2) {
            return compareByPrice((FlightInfoSimpleListObject) object1, (FlightInfoSimpleListObject) object2);
        }
    };

    private Comparator<FlightInfoSimpleListObject> timeComparator = new Comparator() {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);

        public int compareByTime(FlightInfoSimpleListObject object1, FlightInfoSimpleListObject object2) {
            int result = 0;
            try {
                Date date1 = formatter.parse(object1.flyOffOnlyTime);
                Date date2 = formatter.parse(object2.flyOffOnlyTime);
                // Equal times are ordered by price, cheapest first, whatever the direction.
                result = date1.equals(date2) ?
                        object1.lcp - object2.lcp :
                        ascending ?
                                date1.compareTo(date2) :
                                date2.compareTo(date1);
            } catch (ParseException e) {
                ExceptionLogger.printStackTrace(e);
            }
            // Stays 0 when a time fails to parse, so those two flights count as equal.
            return result;
        }

        @Override
        public int compare(Object object1, Object object2) {
            return compareByTime((FlightInfoSimpleListObject) object1, (FlightInfoSimpleListObject) object2);
        }
    };

    public void release() {

    }
}
