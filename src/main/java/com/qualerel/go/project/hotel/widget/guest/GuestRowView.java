/*
 * Shows one check-in guest row with a label, name, ID number and an empty-state hint. The row is
 * either inflated or bound to an existing view, and it must be bound before any setter runs.
 * Tapping the info area opens the traveler list with this row's request code. The host activity's
 * result comes back through setTraveler. getGuestInfo reads the name and ID back from the
 * displayed text, not from a stored model.
 */
package com.qualerel.go.project.hotel.widget.guest;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.traveler.TravelerListActivity;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.project.hotel.HotelWriteOrderActivity;
import com.qualerel.go.project.hotel.entity.reqbody.SubmitHotelOrderReqBody.GuestItemInfo;
import com.qualerel.go.project.hotel.widget.BaseFilterView;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;

public class GuestRowView extends BaseFilterView {

    private HotelWriteOrderActivity activity;
    private TextView nameView;
    private TextView idCardView;
    private TextView emptyHintView;
    private TextView checkInPersonText;
    private ImageView arrowView;
    private LinearLayout infoLayout;
    /**
     * Passed to startActivityForResult so the host can tell which row asked; HotelGuestFormManager
     * gives row i the code 2000 + i.
     */
    private int requestCode;

    public GuestRowView(HotelWriteOrderActivity activity, int requestCode) {
        super(activity);
        this.activity = activity;
        this.requestCode = requestCode;
    }


    /**
     * A null root inflates the standard person-info layout; otherwise the given view is adopted.
     * Every other method dereferences the views looked up here, so this must run first.
     */
    public void bindView(View root) {
        if (root == null) {
            rootView = View.inflate(activity, R.layout.hotel_write_order_person_info_item, null);
        } else {
            rootView = root;
        }
        checkInPersonText = (TextView) rootView.findViewById(R.id.tv_check_in_person);
        arrowView = (ImageView) rootView.findViewById(R.id.iv_checker_desc_arrow);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.ll_checkin_person_info);
        nameView = (TextView) rootView.findViewById(R.id.tv_checkin_person_name);
        idCardView = (TextView) rootView.findViewById(R.id.tv_checkin_idcard);
        emptyHintView = (TextView) rootView.findViewById(R.id.ll_checkin_person_info_empty);


        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The arrow only asks the activity to show its check-in person description; it
                // does not change this row.
                activity.showCheckInPersonDesc();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent travelerIntent = new Intent(activity, TravelerListActivity.class);
                travelerIntent.putExtra("travelerConfig", buildTravelerConfig());
                // The selection result is delivered to the activity's onActivityResult under
                // requestCode, not to this view.
                activity.startActivityForResult(travelerIntent, requestCode);
                // 弹出入住人选择界面
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Limits the picker to ID cards, makes that document required, allows one traveler, and
     * returns at once on a single tap.
     */
    private TravelerConfig buildTravelerConfig() {
        TravelerConfig config = new TravelerConfig();
        config.identificationTypes = new ArrayList<IdentificationType>();
        config.singleChoiceDirectReturnEnabled = true;
        config.identificationTypes.add(IdentificationType.ID_CARD);
        config.requiredIdentificationTypes = new ArrayList<IdentificationType>();
        config.requiredIdentificationTypes.add(IdentificationType.ID_CARD);
        config.projectTag = "jiudian";
        config.maxSelectCount = 1;
        config.isShowTips = true;
        config.tipsMode = 1;
        return config;
    }

    /**
     * A null argument is ignored, so the row keeps whatever it already shows.
     */
    public void setGuestInfo(GuestItemInfo traveler) {
        if (traveler != null) {
            showGuest(traveler.guestId, traveler.guestName);
        }
    }

    /**
     * Only the first certificate is used. If it is missing or has no number, the empty hint is
     * shown and the name/ID views are hidden, but hiding does not clear their text, so
     * getGuestInfo still returns the earlier values.
     */
    public void setTraveler(SelectTraveler traveler) {

        if (traveler == null || traveler.travelerInfo == null || CollectionUtils.isEmpty(traveler.travelerInfo.certList)
                || TextUtils.isEmpty(traveler.travelerInfo.certList.get(0).certNo)) {
            emptyHintView.setVisibility(View.VISIBLE);
            idCardView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
        } else {
            showGuest(traveler.travelerInfo.certList.get(0).certNo, traveler.travelerInfo.chineseName);
        }
    }

    public void setLabel(String label) {
        checkInPersonText.setText(label);
    }

    /**
     * When both values are empty, nothing changes, so prior text and visibility stay. If only one
     * is present, both views are shown and the other is set blank.
     */
    public void showGuest(String idCard, String name) {
        if (!TextUtils.isEmpty(idCard) || !TextUtils.isEmpty(name)) {
            emptyHintView.setVisibility(View.GONE);
            idCardView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);

            idCardView.setText(idCard);
            nameView.setText(name);
        }
    }

    /**
     * Both fields must be non-empty to be copied. For example, with name "Li Lei" and an empty ID,
     * the returned info has neither field set.
     */
    public GuestItemInfo getGuestInfo() {

        GuestItemInfo itemInfo = new GuestItemInfo();
        if (!TextUtils.isEmpty(nameView.getText().toString()) &&
                !TextUtils.isEmpty(idCardView.getText().toString())) {

            itemInfo.guestId = idCardView.getText().toString();
            itemInfo.guestName = nameView.getText().toString();
        }
        return itemInfo;
    }

    public void setArrowVisibility(int visible) {
        arrowView.setVisibility(visible);

    }
}
