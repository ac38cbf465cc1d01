/*
 * Drives the hotel detail screens under Robolectric. Routes built from a hotel id give the intent
 * the router would start, and open builds that activity and blocks until its hotel info and two
 * room groups have loaded. Later tests click views on the ready screen and read the next started
 * intent to follow the hand-off to the map, introduction and write-order screens. The remaining
 * tests build PricePolicyAdapter directly from hand-made policies and rooms, passing an earlier
 * row back as convertView to check that a recycled row shows only the new rate's data. A static
 * isFullRoom check closes the file.
 */
package com.qualerel.go.project.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.adapter.PricePolicyAdapter;
import com.qualerel.go.project.hotel.entity.obj.AllHotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSingleRoomResBody;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hotel detail route (tcgo://hotel/hotelDetail, HotelDetailManualTarget) asks GetHotelIdMapping
 * which detail opens; the domestic detail shows the hotel and its rooms with their policies from the
 * stand-in, a room whose policies are all sold out shown as full, a room filter chip keeping only
 * the rooms with matching policies; its address opens the detail map
 * (hotel/detailMap) with nearby POIs and its name the introduction (hotel/detailHotelInfo); a rate's
 * book button opens the write-order form (hotel/writeOrder) for that hotel, room and rate.
 */
public class HotelDetailActivityTest extends HotelTestBase {

    /**
     * Resolves the hotelDetail URL through route, so each test sees the activity and extras the
     * router picks for that id.
     */
    private static Intent detailRoute(String hotelId) throws Exception {
        return route("tcgo://hotel/hotelDetail?hotelId=" + hotelId);
    }

    /** The domestic detail, once it shows the hotel and its two rooms. */
    private static HotelDetailActivity open(Intent started) throws Exception {
        // setup drives the activity through its lifecycle to a visible screen, but its requests
        // are still in flight. waitFor blocks until both the room groups and the hotel info body
        // are present, so no caller reads a half-loaded screen.
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, started).setup().get();
        waitFor(() -> detail.roomAdapter.getGroupCount() == 2 && detail.hotelInfoResBody != null);
        return detail;
    }

    @Test
    public void routeOpensDetailWithRoomsAndPolicies() throws Exception {
        Intent started = detailRoute("321011");
        // The routed HotelSearchCondition carries the id in its cityName field. For 321011 it
        // reads 321011 unchanged, and the domestic detail opens.
        assertEquals(HotelDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("321011", ((HotelSearchCondition) started.getSerializableExtra("data")).cityName);

        HotelDetailActivity detail = open(started);
        assertEquals("测试酒店甲", ((TextView) detail.findViewById(R.id.tv_hotel_name)).getText().toString());
        assertEquals(2, detail.roomAdapter.getGroupCount());
        assertEquals(2, detail.roomAdapter.getChildrenCount(0));
        // With a null convertView the adapter inflates a fresh group row, so the name text comes
        // from group 0 alone.
        View group = detail.roomAdapter.getGroupView(0, true, null, (ViewGroup) detail.findViewById(R.id.elv_hotel_rooms));
        assertEquals("高级大床房", ((TextView) group.findViewById(R.id.hotel_detail_roomGroup_name_tv)).getText().toString());
        assertEquals("321011-P1", ((PricePolicyInfoObject) detail.roomAdapter.getChild(0, 0)).policyId);
        // Room 0 has a bookable rate and reads "0"; room 1 reads "1", marking it full.
        assertEquals("0", detail.rooms.get(0).isFullRoom);
        assertEquals("1", detail.rooms.get(1).isFullRoom);
    }

    @Test
    public void detailOpensItsMapAndIntroduction() throws Exception {
        HotelDetailActivity detail = open(detailRoute("321011"));

        // Robolectric does not launch the map on its own. started(detail) reads the intent the
        // click produced, and that intent is fed to a freshly built map activity.
        detail.findViewById(R.id.tv_hotel_address).performClick();
        Intent map = started(detail);
        assertEquals(HotelDetailMapActivity.class.getName(), map.getComponent().getClassName());
        HotelDetailMapActivity mapScreen = Robolectric.buildActivity(HotelDetailMapActivity.class, map).setup().get();
        assertEquals("测试酒店甲", ((TextView) mapScreen.findViewById(R.id.tv_map_hotel_name)).getText().toString());
        // The POIs load after setup, so the test waits for both of them before reading the first.
        waitFor(() -> mapScreen.pois.size() == 2);
        assertEquals("人民广场", mapScreen.pois.get(0).name);

        // The same detail instance is clicked again; the next started intent is the introduction.
        detail.findViewById(R.id.tv_hotel_name).performClick();
        Intent intro = started(detail);
        assertEquals(HotelDetailIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        HotelDetailIntroductionActivity introScreen = Robolectric.buildActivity(HotelDetailIntroductionActivity.class, intro).setup().get();
        assertEquals("设施：免费WiFi、停车场", ((TextView) introScreen.findViewById(R.id.tv_intro_facilities)).getText().toString());
    }

    @Test
    public void mapOfAHotelWithoutCoordinatesOpensNothing() throws Exception {
        // The GetHotelInfo answer carries only an id and a name in its base info, with no
        // coordinates. Its hotelId echoes the requested id.
        answer("GetHotelInfo", "{\"hotelBaseInfo\":{\"hotelId\":\"${hotelId}\",\"hotelName\":\"测试酒店甲\"},\"nearby\":{\"isNewDetailMap\":\"true\"}}");
        // A bare BaseActivity hosts the route, so any screen the map route starts shows up as the
        // host's next started intent.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Router.urlRoute("tcgo://hotel/detailMap?hotelId=321011").start(host);
        // The route shows a loading dialog while it fetches. Waiting until the dialog hides makes
        // sure the answer was handled first; otherwise the null check could pass only because
        // nothing had returned yet.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void mappedInternationalIdOpensInternationalDetail() throws Exception {
        // Id 880001 maps to the international detail. The condition's cityName then reads I880001,
        // not the bare id as for 321011.
        Intent started = detailRoute("880001");
        assertEquals(InternationalHotelDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("I880001", ((HotelSearchCondition) started.getSerializableExtra("data")).cityName);
    }

    @Test
    public void roomFilterKeepsOnlyRoomsWithMatchingPolicies() throws Exception {
        HotelDetailActivity detail = open(detailRoute("321011"));
        // Clicks the chip found by its text inside the filter list. The adapter is filtered at
        // once, with no wait.
        findText(detail.findViewById(R.id.hotel_detail_filter_list_view), "含早").performClick();
        // Of the two rooms only room 0 keeps a matching rate, and of its two rates only P1.
        assertEquals(1, detail.roomAdapter.getGroupCount());
        assertEquals(1, detail.roomAdapter.getChildrenCount(0));
        assertEquals("321011-P1", ((PricePolicyInfoObject) detail.roomAdapter.getChild(0, 0)).policyId);
    }

    @Test
    public void bookingARateOpensTheWriteOrderForThatRoom() throws Exception {
        HotelDetailActivity detail = open(detailRoute("321011"));
        // Builds rate row (0,0) straight from the adapter, the same view the list would show.
        View rate = detail.roomAdapter.getChildView(0, 0, false, null, (ViewGroup) detail.findViewById(R.id.elv_hotel_rooms));
        View book = rate.findViewById(R.id.hotel_detail_roomChild_policy_yuding);
        // The button must be enabled; otherwise the click does nothing and started finds no
        // intent.
        assertTrue(book.isEnabled());
        book.performClick();
        Intent order = started(detail);
        assertEquals(HotelWriteOrderActivity.class.getName(), order.getComponent().getClassName());
        // the stand-in's GetHotelSingleRoom answers the room and rate ids the detail sent
        GetHotelSingleRoomResBody single = (GetHotelSingleRoomResBody) order.getSerializableExtra("singleRoom");
        assertEquals("321011-R1", single.room.roomTypeID);
        assertEquals("321011-P1", single.room.pricePolicyInfo.get(0).policyId);
        // The form built from that intent must show the hotel, the room name and the rate's price.
        HotelWriteOrderActivity form = Robolectric.buildActivity(HotelWriteOrderActivity.class, order).setup().get();
        assertEquals("测试酒店甲", ((TextView) form.findViewById(R.id.tv_hotel_name)).getText().toString());
        assertEquals("大床房", ((TextView) form.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("¥299", ((TextView) form.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void aRecycledSpecialRateRowShowsItsOwnRoomsAreaAndBed() {
        ArrayList<AllHotelRoomObject> rooms = new ArrayList<AllHotelRoomObject>();
        ArrayList<PricePolicyInfoObject> policies = new ArrayList<PricePolicyInfoObject>();
        // Three rooms: R1 and R2 with area and bed, R3 with neither. Each room gets one policy,
        // linked to it only by roomTypeId.
        for (String[] room : new String[][]{{"R1", "30㎡", "大床"}, {"R2", "20㎡", "双床"}, {"R3", null, null}}) {
            AllHotelRoomObject allRoom = new AllHotelRoomObject();
            allRoom.roomTypeId = room[0];
            allRoom.areaDesc = room[1];
            allRoom.bedDesc = room[2];
            rooms.add(allRoom);
            PricePolicyInfoObject policy = new PricePolicyInfoObject();
            policy.roomTypeId = room[0];
            policies.add(policy);
        }
        PricePolicyAdapter adapter = new PricePolicyAdapter(policies, rooms,
                Robolectric.buildActivity(BaseActivity.class).setup().get());
        // A null convertView makes the adapter inflate a new row for rate 0.
        View row = adapter.getView(0, null, null);
        assertEquals("30㎡", ((TextView) row.findViewById(R.id.hotel_detail_area_tv)).getText().toString());
        // Passing the row back must return the very same view. The following checks therefore
        // prove that rebinding replaced R1's 30㎡ with R2's 20㎡ and 双床.
        assertEquals(row, adapter.getView(1, row, null));
        assertEquals("20㎡", ((TextView) row.findViewById(R.id.hotel_detail_area_tv)).getText().toString());
        assertEquals("双床", ((TextView) row.findViewById(R.id.hotel_detail_bedType_tv)).getText().toString());
        // R3 has null area and bed. The reused row hides the whole area-bed block and clears the
        // text instead of keeping 20㎡.
        adapter.getView(2, row, null);
        assertEquals(View.GONE, row.findViewById(R.id.hotel_detail_area_bed_layout).getVisibility());
        assertEquals("", ((TextView) row.findViewById(R.id.hotel_detail_area_tv)).getText().toString());
    }

    @Test
    public void aBookableHourRoomRateShowsItsBookingButton() {
        PricePolicyInfoObject policy = new PricePolicyInfoObject();
        policy.roomTypeId = "R1";
        // An hour-room rate with isCanYuDing "0" counts as bookable here.
        policy.isHourRoom = "1";
        policy.isCanYuDing = "0";
        ArrayList<PricePolicyInfoObject> policies = new ArrayList<PricePolicyInfoObject>();
        policies.add(policy);
        // The room list is empty, so the row is bound with no matching room.
        View row = new PricePolicyAdapter(policies, new ArrayList<AllHotelRoomObject>(),
                Robolectric.buildActivity(BaseActivity.class).setup().get()).getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_booking).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_full_room).getVisibility());
    }

    @Test
    public void aFullHourRoomRowReusedForABookableRateShowsThatRate() {
        ArrayList<PricePolicyInfoObject> policies = new ArrayList<PricePolicyInfoObject>();
        // Rate 0 is an hour room with isCanYuDing "2" and shows as full. Rate 1 is a regular rate
        // with "0".
        for (String[] flags : new String[][]{{"1", "2"}, {"0", "0"}}) {
            PricePolicyInfoObject policy = new PricePolicyInfoObject();
            policy.roomTypeId = "R1";
            policy.isHourRoom = flags[0];
            policy.isCanYuDing = flags[1];
            policies.add(policy);
        }
        PricePolicyAdapter adapter = new PricePolicyAdapter(policies, new ArrayList<AllHotelRoomObject>(),
                Robolectric.buildActivity(BaseActivity.class).setup().get());
        View row = adapter.getView(0, null, null);
        // Rebinding rate 1 into rate 0's row must switch the booking and full views back.
        assertEquals(row, adapter.getView(1, row, null));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_booking).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_full_room).getVisibility());
        // the hour-room icon stays with the hour room
        assertNull(((TextView) row.findViewById(R.id.hotel_detail_roomGroup_name_tv)).getCompoundDrawables()[0]);
    }

    @Test
    public void aRateRowReusedForAnHourRoomDropsThatRatesPrice() {
        ArrayList<PricePolicyInfoObject> policies = new ArrayList<PricePolicyInfoObject>();
        // Rate 0 is a regular rate and rate 1 an hour room, both with isCanYuDing "0". Only rate 0
        // is given a price.
        for (String hourRoom : new String[]{"0", "1"}) {
            PricePolicyInfoObject policy = new PricePolicyInfoObject();
            policy.roomTypeId = "R1";
            policy.isHourRoom = hourRoom;
            policy.isCanYuDing = "0";
            policies.add(policy);
        }
        policies.get(0).roomAvgDiscountPrice = "199";
        PricePolicyAdapter adapter = new PricePolicyAdapter(policies, new ArrayList<AllHotelRoomObject>(),
                Robolectric.buildActivity(BaseActivity.class).setup().get());
        View row = adapter.getView(0, null, null);
        // The regular rate shows its roomAvgDiscountPrice of 199.
        assertEquals("199", ((TextView) row.findViewById(R.id.hotel_detail_roomGroup_price_tv)).getText().toString());
        // an hour-room row shows no price
        assertEquals(row, adapter.getView(1, row, null));
        // Rebinding the hour room clears the 199 rather than leaving it on the row.
        assertEquals("", ((TextView) row.findViewById(R.id.hotel_detail_roomGroup_price_tv)).getText().toString());
    }

    @Test
    public void roomIsFullOnlyWhenEveryPolicyIsSoldOut() {
        HotelRoomObject room = new HotelRoomObject();
        // pricePolicyInfo is still null here, and a room with no policy list is not full.
        assertFalse(HotelDetailActivity.isFullRoom(room));
        room.pricePolicyInfo = new ArrayList<PricePolicyInfoObject>();
        PricePolicyInfoObject soldOut = new PricePolicyInfoObject();
        soldOut.roomStatus = "0";
        room.pricePolicyInfo.add(soldOut);
        // A single policy with roomStatus "0" makes the room full.
        assertTrue(HotelDetailActivity.isFullRoom(room));
        PricePolicyInfoObject open = new PricePolicyInfoObject();
        open.roomStatus = "1";
        room.pricePolicyInfo.add(open);
        // Adding one open policy with status "1" is enough to make the room not full again.
        assertFalse(HotelDetailActivity.isFullRoom(room));
    }
}
