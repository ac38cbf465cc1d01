/*
 * Fills a flight-facilities card from the first comfort record of a flight-dynamic response: a
 * five-star service rating, average departure delay, jet-bridge boarding rate, seat comfort items
 * and entertainment items. The constructor inflates the layout and binds the view fields that
 * setData later reads, so setData relies on construction having completed. Each section is shown
 * or hidden on its own, depending on whether its source fields are empty. The comfort and
 * entertainment rows are rebuilt from scratch on every call, using FlightEuipmentItemView
 * children.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.obj.FlightDynamicInfoObj;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightDynamicInfoResBody;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;

/**
 * 航班设施信息
 */
public class FlightEquipmentInfoView extends LinearLayout {
    /**
     * Row that receives the five star icons; it is cleared before each refill so that repeated
     * calls do not stack stars.
     */
    @BindView(R.id.ll_stars)
    LinearLayout llStars;
    @BindView(R.id.tv_delay_time)
    TextView tvDelayTime;
    @BindView(R.id.tv_corridor_bridge_rate)
    TextView tvCorridorBridgeRate;
    @BindView(R.id.tv_corridor_bridge_desc)
    TextView tvCorridorBridgeDesc;
    @BindView(R.id.ll_comfortable)
    LinearLayout llComfortable;
    @BindView(R.id.ll_entertainment)
    LinearLayout llEntertainment;
    @BindView(R.id.ll_dep_service)
    LinearLayout llDepService;
    @BindView(R.id.rl_dep_bridge)
    RelativeLayout rlDepBridge;
    @BindView(R.id.rl_comfortable)
    RelativeLayout rlComfortable;
    @BindView(R.id.rl_entertainment)
    RelativeLayout rlEntertainment;


    /**
     * XML inflation constructor; there is no code-only constructor, so this view is created from
     * layouts.
     */
    public FlightEquipmentInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightEquipmentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this must come before binding, because ButterKnife.bind looks up the ids
        // among the children just added.
        inflate(getContext(), R.layout.flight_equipment_info_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Maps the Chinese one-star to five-star labels to 1 through 5, so "三星" gives 3. Any other
     * text, including null, gives 0, which the caller treats as a reason to hide the section.
     */
    private int parseStarLevel(String level) {
        int count = 0;
        if ("一星".equals(level)) {
            count = 1;
        } else if ("二星".equals(level)) {
            count = 2;
        } else if ("三星".equals(level)) {
            count = 3;
        } else if ("四星".equals(level)) {
            count = 4;
        } else if ("五星".equals(level)) {
            count = 5;
        }
        return count;
    }

    private FlightEuipmentItemView createItemView(String desc, int resId) {
        return createItemView(desc, resId, true);
    }

    /**
     * isPadding adds a 36dp right padding that spaces an item from the next one; the last item of
     * each row passes false so it has no trailing gap.
     */
    private FlightEuipmentItemView createItemView(String desc, int resId, boolean isPadding) {
        FlightEuipmentItemView view = new FlightEuipmentItemView(getContext());
        view.setImageResource(resId);
        view.setDesc(desc);
        view.setPadding(0, 0, isPadding ? DensityUtils.dp2px(getContext(), 36) : 0, 0);
        return view;
    }

    private void setArrServiceData(FlightDynamicInfoObj data) {
        // When DepService is empty, the section's visibility is left as it was before.
        if (!TextUtils.isEmpty(data.DepService)) {
            int count = parseStarLevel(data.DepService);
            if (count == 0) {
                llDepService.setVisibility(GONE);
            } else {
                llDepService.setVisibility(VISIBLE);
                llStars.removeAllViews();
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.rightMargin = DensityUtils.dp2px(getContext(), 6);
                // Five stars are always drawn: the first count are selected and the rest are
                // reset, so count 3 gives three selected and two reset icons. One params object is
                // shared by every star.
                for (int i = 0; i < 5; i++) {
                    ImageView imgStar = new ImageView(getContext());
                    if (i < count) {
                        imgStar.setImageResource(R.drawable.icon_star_selected);
                    } else {
                        imgStar.setImageResource(R.drawable.icon_star_reset);
                    }
                    llStars.addView(imgStar, params);
                }
            }
        }
    }

    public void setData(GetFlightDynamicInfoResBody body) {
        // On a null body or an empty list the method returns without touching any view, so earlier
        // content stays.
        if(body == null || CollectionUtils.size(body.lstFlightDynamicComfort) <= 0)
            return;
        // Only the first record is shown; any later ones are ignored.
        FlightDynamicInfoObj data = body.lstFlightDynamicComfort.get(0);
        // 服务质量星级
        setArrServiceData(data);
        // 出发平均延误时间
        if (TextUtils.isEmpty(data.DepAvgDelaytime)) {
            tvDelayTime.setVisibility(GONE);
        } else {
            tvDelayTime.setVisibility(VISIBLE);
            // An existing "分钟" suffix is stripped before the format adds one, so "15分钟" and "15"
            // both show as 15 minutes.
            tvDelayTime.setText(String.format("出发平均延误时间：%s分钟", data.DepAvgDelaytime.replace("分钟", "")));
        }

        // 出发廊桥登机率
        if (TextUtils.isEmpty(data.DepBridge)) {
            rlDepBridge.setVisibility(GONE);
        } else {
            rlDepBridge.setVisibility(VISIBLE);
            // "%" is appended only when the value lacks one, so "80" and "80%" both show as 80%.
            tvCorridorBridgeRate.setText(String.format("出发廊桥登机率：%s", data.DepBridge.contains("%")? data.DepBridge : data.DepBridge + "%"));
            tvCorridorBridgeDesc.setText("廊桥登机率是指登机时，无需接驳摆渡车载客至飞机停机处，可以直接通过廊桥从登机口抵达舱门进行登机");
        }

        // 舒适性
        llComfortable.removeAllViews();
        if (!TextUtils.isEmpty(data.SeatSpace)) {
            // Each seat field adds one item only when it is non-empty. The order is spacing,
            // width, tilt, and the tilt item is added without trailing padding.
            llComfortable.addView(createItemView(String.format("间距:%s", data.SeatSpace), R.drawable.icon_chair2));
        }
        if (!TextUtils.isEmpty(data.SeatWidth)) {
            llComfortable.addView(createItemView(String.format("宽度:%s", data.SeatWidth), R.drawable.icon_chair));
        }
        if (!TextUtils.isEmpty(data.SeatTilt)) {
            llComfortable.addView(createItemView(String.format("倾斜:%s", data.SeatTilt), R.drawable.icon_chair1,false));
        }
        // Hides the comfort section when none of the three seat fields produced an item.
        if (llComfortable.getChildCount() > 0) {
            rlComfortable.setVisibility(VISIBLE);
        } else {
            rlComfortable.setVisibility(GONE);
        }

        // 娱乐性
        llEntertainment.removeAllViews();
        // 娱乐三种信息都为空或者“无”则区域隐藏
        if ((TextUtils.isEmpty(data.Socket)|| "无".equals(data.Socket))
                && (TextUtils.isEmpty(data.WiFi) || "无".equals(data.WiFi))
                && (TextUtils.isEmpty(data.Media) || "无".equals(data.Media)) ) {
            rlEntertainment.setVisibility(GONE);
        } else {
            // 每个非空的娱乐内容分别显示在对应位置
            if (!TextUtils.isEmpty(data.Socket)) {
                // A field holding "无" is still added as an item here when another entertainment
                // field has content.
                llEntertainment.addView(createItemView(data.Socket, R.drawable.icon_source));
            }
            if (!TextUtils.isEmpty(data.WiFi)) {
                llEntertainment.addView(createItemView(data.WiFi, R.drawable.icon_wifi));
            }
            if (!TextUtils.isEmpty(data.Media)) {
                llEntertainment.addView(createItemView(data.Media, R.drawable.icon_television,false));
            }
            if (llEntertainment.getChildCount() > 0) {
                rlEntertainment.setVisibility(VISIBLE);
            } else {
                rlEntertainment.setVisibility(GONE);
            }
        }
    }


}
