/*
 * Tests HTDListActivity, the hotel list, using the waitFor, answer and route helpers of
 * HotelTestBase. open builds the list from a SearchCondition under "data"; tests then wait on
 * hotelList, isLoading or listResBody before checking paging, the empty-city header, dates from a
 * route, sort and price reloads, the map's card pager, and the top and second filter bars. tap
 * drives a filter popup by text: a tab click opens a PopupWindow, and each choice is clicked
 * through its ListView row or its nearest clickable ancestor. The confirm button is clicked last,
 * and choose then waits until the single listed hotel's name contains the expected request
 * fragment. Two tests are plain checks of HotelListFilterObj serialization and TagAdapter.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelListFilterItemObj;
import com.qualerel.go.project.hotel.entity.obj.HotelListFilterObj;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.fragment.list.HTDTopFilterFragment;
import com.qualerel.go.project.hotel.query.LonlatRequestBuilder;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.widget.ExpandTabView;
import com.qualerel.go.project.hotel.widget.list.FlowLayout;
import com.qualerel.go.project.hotel.widget.list.TagAdapter;
import com.qualerel.go.project.hotel.widget.slogolist.HotelSlogoRefreshListView;
import com.qualerel.widget.listview.SimulateListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hotel list (HTDListActivity, opened by the home form's search with "data" = SearchCondition)
 * shows the stand-in's hotels for the chosen city, loads page 2 on request and stays empty for a
 * city without hotels.
 */
public class HTDListActivityTest extends HotelTestBase {

    /**
     * Only the city is set on the SearchCondition; the intent names HTDListActivity explicitly.
     */
    private static HTDListActivity open(String cityId, String cityName) {
        SearchCondition condition = new SearchCondition();
        condition.setCityId(cityId);
        condition.setCityName(cityName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HTDListActivity.class);
        intent.putExtra("data", condition);
        return Robolectric.buildActivity(HTDListActivity.class, intent).setup().get();
    }

    @Test
    public void listsHotelsOfTheCityAndLoadsPageTwo() throws Exception {
        final HTDListActivity activity = open("321", "上海");
        // Waits for both the two hotels and isLoading going false, so the first request has fully
        // ended.
        waitFor(() -> activity.hotelList.size() == 2 && !activity.isLoading);
        assertEquals(2, activity.hotelList.size());
        assertEquals("321011", activity.hotelList.get(0).hotelId);
        // The first answer reports two pages, so page 2 can be requested.
        assertEquals(2, activity.totalPage);

        // pageIndex is set before requestHotelList; page 2 is appended, so the list grows from 2
        // to 4 and ends with 321022.
        activity.pageIndex = 2;
        activity.requestHotelList();
        waitFor(() -> activity.hotelList.size() == 4 && !activity.isLoading);
        HotelListItemObject last = activity.hotelList.get(3);
        assertEquals("321022", last.hotelId);
    }

    @Test
    public void cityWithoutHotelsShowsNoHotels() throws Exception {
        final HTDListActivity activity = open("999", "无店镇");
        // listResBody turning non-null marks the answer as arrived even though it holds no hotels.
        waitFor(() -> activity.listResBody != null && !activity.isLoading);
        assertEquals(0, activity.hotelList.size());
        assertEquals(0, activity.hotelCells.size());
        // 列表头部的无结果提示
        HotelSlogoRefreshListView list = (HotelSlogoRefreshListView) activity.getListFragment().getView().findViewById(R.id.hotel_listview);
        // The header is the adapter's position 0.
        View header = list.getAdapter().getView(0, null, list);
        TextView tip = (TextView) header.findViewById(R.id.tv_tip);
        assertEquals("没有找到符合条件的酒店", tip.getText().toString());
        // Walks up from the tip to the header and checks each level, since a hidden ancestor would
        // hide a tip that is itself VISIBLE.
        for (View v = tip; v != header; v = (View) v.getParent()) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
    }

    @Test
    public void routeWithCheckInOnlySearchesOneNight() throws Exception {
        // Only comeTime is given in the route, so the leave date becomes the next day: 2026-12-20
        // gives 2026-12-21.
        Intent started = route("tcgo://hotel/hotelSearch?cId=321&comeTime=2026-12-20");
        final HTDListActivity activity = Robolectric.buildActivity(HTDListActivity.class, started).setup().get();
        waitFor(() -> activity.listResBody != null && !activity.isLoading);
        assertEquals("2026-12-20", activity.searchParam.getComeDate());
        assertEquals("2026-12-21", activity.searchParam.getLeaveDate());
    }

    @Test
    public void chosenSortAndPriceReloadTheListFromPageOne() throws Exception {
        final HTDListActivity activity = open("321", "上海");
        final HTDTopFilterFragment filterBar = activity.getFilterBar();
        waitFor(() -> activity.hotelList.size() == 2 && !activity.isLoading && filterBar.topFilters != null);
        // Page 2 is loaded first, so the reload must go back to page 1: the list drops from 4 to 2
        // and pageIndex reads 1.
        activity.pageIndex = 2;
        activity.requestHotelList();
        waitFor(() -> activity.hotelList.size() == 4 && !activity.isLoading);

        // 排序“价格最低”，价格 ¥150-¥450
        filterBar.onSortItemSelected(filterBar.topFilters.sortFilters.get(3), 3);
        // Sort item 3 and the price string "1,3" are applied one after the other, and each
        // triggers a reload.
        filterBar.onPriceStarSelected("1,3", new ArrayList<BaseFilterInfo>());
        waitFor(() -> activity.hotelList.size() == 2 && !activity.isLoading);
        assertEquals(1, activity.pageIndex);
        assertEquals("321011", activity.hotelList.get(0).hotelId);
        // Rebuilds the first-page request from the current searchParam to see what the sort and
        // price became: tagValue "1", priceLow 150, priceMax 450.
        GetHotelListByLonlatReqBody sent = LonlatRequestBuilder.buildFirstPageRequest(activity, activity.searchParam);
        assertEquals("1", sent.firstFilters.sortFilter.tagValue);
        assertEquals("150", sent.priceLow);
        assertEquals("450", sent.priceMax);
    }

    /**
     * Same search as findFirst, but the loop condition checks for a ViewGroup, so leaves skip the
     * loop and give null.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void mapShowsTheListedHotelsAsCards() throws Exception {
        final HTDListActivity activity = open("321", "上海");
        waitFor(() -> activity.hotelList.size() == 2 && !activity.isLoading);
        // showMap adds the map fragment; pending transactions run and the looper idles before the
        // card pager is looked up.
        activity.showMap();
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        ViewPager cards = findPager(activity.findViewById(R.id.hotel_card_layout));
        // 两家酒店，前后各加一张用于循环
        assertEquals(4, cards.getAdapter().getCount());
    }

    @Test
    public void filterBarTabsOpenTheirPopupsAndEachChoiceIsSent() throws Exception {
        // 列表把收到的筛选条件当作酒店名显示
        answer("getnewhotellistbylonlat", "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\",\"totalCount\":\"1\"},"
                + "\"hotelList\":[{\"hotelId\":\"1\",\"tagST\":\"\",\"hotelName\":\"筛选 ${firstFilters}\"}]}");
        final HTDListActivity activity = open("321", "上海");
        final ExpandTabView bar = activity.findViewById(R.id.top_filter_bar);
        // Four tabs exist once the bar is built from the answer.
        waitFor(() -> bar.getChildCount() == 4 && !activity.isLoading);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 4; i++) {
            // Each tab takes a quarter of the bar, computed with integer division.
            assertEquals(bar.getWidth() / 4, bar.getChildAt(i).getWidth());
        }
        // The arguments are the tab, the choice text, the confirm button id, where 0 means the
        // choice applies without one, and the JSON fragment the request must contain.
        choose(activity, bar, 2, "价格最低", 0, "\"sortFilter\":{\"tagName\":\"价格最低\",\"tagValue\":\"1\"");
        choose(activity, bar, 1, "三星级/舒适型", R.id.btn_selected_recommended, "\"tagName\":\"三星级/舒适型\",\"tagValue\":\"3\"");
        choose(activity, bar, 3, "如家", R.id.bt_confirm, "\"tagId\":\"3\",\"tagValue\":\"31\"");
        choose(activity, bar, 0, "人民广场", R.id.bt_confirm, "\"tagId\":\"301\"");
    }

    @Test
    public void chosenFilterAndAreaShowOnTheBar() throws Exception {
        final HTDListActivity activity = open("321", "上海");
        final ExpandTabView bar = activity.findViewById(R.id.top_filter_bar);
        waitFor(() -> bar.getChildCount() == 4 && !activity.isLoading);
        // Two choice texts: the category is tapped first, then the item in it.
        tap(bar, 3, R.id.bt_confirm, "设施", "免费停车");
        waitFor(() -> !activity.isLoading);
        tap(bar, 0, R.id.bt_confirm, "商圈", "陆家嘴");
        waitFor(() -> !activity.isLoading);
        // One facility chosen puts "1" on tab 3's badge, and the chosen area replaces tab 0's
        // title.
        TextView count = bar.getChildAt(3).findViewById(R.id.tv_selected_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
        assertEquals("陆家嘴", ((TextView) bar.getChildAt(0).findViewById(R.id.tv_filter_title)).getText().toString());
    }

    @Test
    public void aListFilterWithItemsSurvivesSerialization() throws Exception {
        // One named item in the filter's item list must come back unchanged after Java
        // serialization.
        HotelListFilterObj filter = new HotelListFilterObj();
        HotelListFilterItemObj item = new HotelListFilterItemObj();
        item.name = "免费停车";
        filter.item.add(item);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(filter);
        HotelListFilterObj read = (HotelListFilterObj) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("免费停车", read.item.get(0).name);
    }

    /** Opens the list on an answer with these second-level filters; returns the second filter bar's tag row. */
    private SimulateListView openWithSubFilters(String subFilterList) throws Exception {
        // An answer with no hotels and the given subFilterList.
        answer("getnewhotellistbylonlat", "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\",\"totalCount\":\"0\"},"
                + "\"hotelList\":[],\"subFilterList\":" + subFilterList + "}");
        final HTDListActivity activity = open("321", "上海");
        waitFor(() -> activity.listResBody != null && !activity.isLoading);
        // The second filter bar must be visible before its tag row is returned.
        View secondBar = activity.getFilterBar().getSecFilterLayout();
        assertEquals(View.VISIBLE, secondBar.getVisibility());
        return secondBar.findViewById(R.id.sec_simulate_listview);
    }

    @Test
    public void secondFilterBarShowsTheTagsOfTheAnswer() throws Exception {
        SimulateListView bar = openWithSubFilters("[{\"tagId\":\"1\",\"tagName\":\"含早\",\"actionType\":\"0\"},"
                + "{\"tagId\":\"2\",\"tagName\":\"免费停车\",\"actionType\":\"0\"}]");
        // One child per tag in the answer.
        assertEquals(2, bar.getChildCount());
    }

    @Test
    public void secondFilterBarShowsItsTagsWhenAnIconFailsToLoad() throws Exception {
        // The icon URLs point at port 1 on the loopback address, where the test expects loading to
        // fail.
        SimulateListView bar = openWithSubFilters("[{\"tagId\":\"1\",\"tagName\":\"严选\",\"actionType\":\"0\","
                + "\"tagNormalIcon\":\"http://127.0.0.1:1/normal.png\",\"tagSelectedIcon\":\"http://127.0.0.1:1/selected.png\"}]");
        // Picasso hands the failure on in a batch, after a delay on the host's clock
        waitFor(() -> {
            // Each poll moves the looper 50 ms forward so delayed posts run; the one tag must
            // still be shown.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return bar.getChildCount() == 1;
        });
    }

    @Test
    public void aTagAdapterHandsOutItsTags() {
        // getView can return null because only getCount and getItem are exercised.
        TagAdapter<String> tags = new TagAdapter<String>(Arrays.asList("早餐", "停车")) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                return null;
            }
        };
        assertEquals(2, tags.getCount());
        assertEquals("停车", tags.getItem(1));
    }

    /** Taps the tab, the choice in its popup and the popup's confirm button; the list then shows what was sent. */
    private static void choose(HTDListActivity activity, ExpandTabView bar, int tab, String choice, int confirm, String sent) throws Exception {
        // The wait needs isLoading false and exactly one hotel whose name contains the sent
        // fragment.
        tap(bar, tab, confirm, choice);
        waitFor(() -> !activity.isLoading && activity.hotelList.size() == 1 && activity.hotelList.get(0).hotelName.contains(sent));
    }

    /** Taps the tab, the choices in its popup and the popup's confirm button. */
    private static void tap(ExpandTabView bar, int tab, int confirm, String... choices) {
        // The tab click opens the popup; idling lets it show before the latest PopupWindow is
        // read.
        bar.getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View popup = window.getContentView();
        for (String choice : choices) {
            // Walks up from the view with the text: a row inside a ListView is clicked with
            // performItemClick at its position, otherwise the first ancestor with a click listener
            // is clicked.
            for (View v = findText(popup, choice); ; v = (View) v.getParent()) {
                if (v.getParent() instanceof ListView) {
                    ((ListView) v.getParent()).performItemClick(v, ((ListView) v.getParent()).getPositionForView(v), 0);
                    break;
                } else if (v.hasOnClickListeners()) {
                    v.performClick();
                    break;
                }
            }
            // Idles after each choice so it takes effect before the next one is tapped.
            ShadowLooper.idleMainLooper();
        }
        // An id of 0 means there is no confirm button to click, as for the sort tab.
        if (confirm != 0) {
            popup.findViewById(confirm).performClick();
        }
    }
}
