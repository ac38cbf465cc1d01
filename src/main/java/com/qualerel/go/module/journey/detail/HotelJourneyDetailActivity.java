/*
 * Fills the hotel trip detail screen straight from the OrderCard, with no network request. The
 * card's serializableData is cast to ExtendHotelObject, and its fields go into the views.
 * OrderCardButtonHelper then binds the address navigation, phone and order-detail buttons, and
 * each button's row is visible only when the helper reports it bound. start puts the card under
 * the "OrderCard" extra. onCreate relies on the inherited orderCard field being set once
 * super.onCreate returns. City weather is requested last.
 */
package com.qualerel.go.module.journey.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.view.OrderCardButtonHelper;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.go.module.journey.entity.obj.CommonContextListObject;
import com.qualerel.go.module.journey.entity.obj.ExtendHotelObject;
import com.qualerel.go.module.journey.view.ButtonListLayout;

/**
 * 酒店行程详情：内容取自卡片数据，地址、电话、按钮由卡片的 buttonList 绑定。
 */
public class HotelJourneyDetailActivity extends BaseJourneyDetailActivity {

    TextView tv_title;
    TextView tv_start_local;
    TextView tv_start_date;
    TextView tv_start_time;
    TextView tv_end_local;
    TextView tv_end_date;
    TextView tv_end_time;
    TextView tv_room;
    TextView tv_count;
    TextView tv_breakfast;
    LinearLayout ll_context_list;
    LinearLayout ll_room;
    LinearLayout ll_info;
    ButtonListLayout layout_button_list;
    View mLoadingLayout;
    LoadErrLayout mErrorLayout;
    ScrollView mContentLayout;
    LinearLayout ll_order_btn;
    TextView tv_botton_content;
    ImageView img_phone;
    LinearLayout ll_address;
    TextView tv_address;
    View line_button;
    LinearLayout ll_button;
    View line_phone;

    /**
     * The card travels as an Intent extra, so OrderCard must be a type that putExtra accepts, such
     * as Serializable or Parcelable.
     */
    public static void start(Context context, OrderCard card) {
        Intent intent = new Intent(context, HotelJourneyDetailActivity.class);
        intent.putExtra("OrderCard", card);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.journey_activity_hotel_detail);
        ButterKnife.bind(this);
        // Loading and error layouts are hidden at once because all content is already in the card
        // and nothing is fetched here.
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        // Precondition: serializableData is a non-null ExtendHotelObject; anything else throws
        // here or at the first field read below.
        ExtendHotelObject hotel = (ExtendHotelObject) orderCard.serializableData;
        // The local-time labels on both ends appear only for this projectTag; TextUtils.equals
        // treats a null projectTag as no match, so they hide.
        boolean international = TextUtils.equals(orderCard.projectTag, "guojijiudian");
        setTitle(hotel.hotelName);
        tv_title.setText(hotel.hotelName);
        tv_start_local.setVisibility(international ? View.VISIBLE : View.GONE);
        tv_end_local.setVisibility(international ? View.VISIBLE : View.GONE);
        tv_start_date.setText(hotel.comeChDate);
        tv_end_date.setText(hotel.leaveChDate);
        tv_start_time.setText(hotel.hotelCheckInTime);
        tv_end_time.setText(hotel.hotelCheckOutTime);
        tv_room.setText(hotel.roomPolicyName);
        tv_count.setText(hotel.countNightDes);
        tv_breakfast.setText(hotel.breakfast);
        // Only the room row hides on a null or empty roomPolicyName; the count and breakfast texts
        // above are set regardless.
        ll_room.setVisibility(TextUtils.isEmpty(hotel.roomPolicyName) ? View.GONE : View.VISIBLE);
        if (hotel.commonContextList != null) {
            // Each entry becomes one plain TextView of title, two spaces, then text; for example
            // title "A" and text "B" give "A  B".
            for (CommonContextListObject context : hotel.commonContextList) {
                TextView item = new TextView(mActivity);
                item.setText(context.titleText + "  " + context.contextText);
                ll_context_list.addView(item);
            }
        }
        // Visibility follows the child count after the loop, so a null or empty list hides the
        // whole info block.
        ll_info.setVisibility(ll_context_list.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        OrderCardButtonHelper helper = new OrderCardButtonHelper(mActivity, orderCard);
        // When the helper binds no navigation button it returns false, and the plain hotelAddress
        // text is shown instead.
        if (!helper.bindNavigationButton(ll_address, tv_address)) {
            tv_address.setText(hotel.hotelAddress);
        }
        // The phone icon and its divider share one visibility, so the divider never shows alone.
        boolean hasPhone = helper.bindTelephoneButton(img_phone);
        img_phone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        line_phone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        layout_button_list.setButtonList(orderCard);
        // setButtonList decides the button list's visibility; its row and divider copy that value,
        // so they must be read after the call.
        ll_button.setVisibility(layout_button_list.getVisibility());
        line_button.setVisibility(layout_button_list.getVisibility());
        ll_order_btn.setVisibility(helper.bindOrderDetailButton(ll_order_btn, tv_botton_content) ? View.VISIBLE : View.GONE);
        // The weather city id and name come from the hotel data, not from the card.
        requestCityWeather(hotel.hotelCityId, hotel.hotelCityName);
    }
}
