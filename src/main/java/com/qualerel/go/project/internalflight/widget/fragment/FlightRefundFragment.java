/*
 * Shows a fare's price breakdown and its refund, change and endorsement rules. loadArguments reads
 * productInfo and refundRule from the arguments, parses productInfo.priceDes as JSON into adult,
 * child and infant price rows, builds one rule table per passenger entry, then lists the distinct
 * remarks gathered while building those tables. The remarks field carries state between those
 * steps, so rule binding must run before the remark section is drawn.
 */
package com.qualerel.go.project.internalflight.widget.fragment;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.project.internalflight.entity.obj.FlightProductPriceDescObj;
import com.qualerel.go.project.internalflight.entity.obj.FlightRefundDescObj;
import com.qualerel.go.project.internalflight.entity.obj.FlightRefundEndorseListObj;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetProductInfoResBody;
import com.qualerel.go.project.internalflight.view.FlightRefundItemView;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.string.style.StyledTextBuilder;
import com.qualerel.utils.string.style.StyleString;

import java.util.ArrayList;

public class FlightRefundFragment extends BaseFragment {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_adult_ticket_price)
    TextView tvAdultTicketPrice;
    @BindView(R.id.tv_adult_oiltax_price)
    TextView tvAdultOiltaxPrice;
    @BindView(R.id.tv_adult_all_price)
    TextView tvAdultAllPrice;
    @BindView(R.id.tv_child_ticket_price)
    TextView tvChildTicketPrice;
    @BindView(R.id.tv_child_oiltax_price)
    TextView tvChildOiltaxPrice;
    @BindView(R.id.tv_child_all_price)
    TextView tvChildAllPrice;
    @BindView(R.id.tv_baby_type)
    TextView tvBabyType;
    @BindView(R.id.tv_baby_ticket_price)
    TextView tvBabyTicketPrice;
    @BindView(R.id.tv_baby_oiltax_price)
    TextView tvBabyOiltaxPrice;
    @BindView(R.id.tv_baby_all_price)
    TextView tvBabyAllPrice;
    @BindView(R.id.tv_refund_title)
    TextView tvRefundTitle;
    @BindView(R.id.ll_refund_info)
    LinearLayout llRefundInfo;
    @BindView(R.id.tv_refund_remark_title)
    TextView tvRefundRemarkTitle;
    @BindView(R.id.ll_refund_remark)
    LinearLayout llRefundRemark;

    /**
     * Distinct remark strings collected by bindRefundRules in first-seen order and read afterwards
     * by loadArguments to build the remark list.
     */
    private ArrayList<String> remarks = new ArrayList<>();

    /**
     * Produces a span with a main_yellow asterisk followed by the unstyled text; used for the
     * ticket-issuer line.
     */
    private Spanned buildRemarkSpan(String text) {
        StyledTextBuilder builder = new StyledTextBuilder();
        builder.appendStyled(
                new StyleString(getContext(), "*")
                        .applyColor(R.color.main_yellow));
        builder.appendString(text);
        return builder.build();
    }

    /**
     * A non-null refundDesc wins and is shown through setRefundData; otherwise fixedInfo goes
     * through setSimpleRefund; with both null the row is still created and returned but hidden, so
     * callers can add it unconditionally.
     */
    private FlightRefundItemView createRefundItemView(FlightRefundDescObj refundDesc, String fixedInfo, String title) {
        FlightRefundItemView itemView = new FlightRefundItemView(getContext());
        if (refundDesc != null) {
            itemView.setRefundData(refundDesc, title);
        } else if (fixedInfo != null) {
            itemView.setSimpleRefund(fixedInfo, title);
        } else {
            itemView.setVisibility(View.GONE);
        }
        return itemView;
    }

    /**
     * Appends " ¥" and the price to title, using "0" when price is null: formatPrice("票价", "850")
     * gives "票价 ¥850", and a null price gives "票价 ¥0".
     */
    private String formatPrice(String title, String price) {
        return String.format(title + " ¥%s", price == null ? "0" : price);
    }

    /**
     * Plain label followed by the amount in main_red, with null shown as ¥0; price "1020" renders
     * 总计: ¥1020.
     */
    private Spanned buildTotalPrice(String price) {
        StyledTextBuilder builder = new StyledTextBuilder();
        builder.appendString("总计: ");
        builder.appendStyled(new StyleString(getContext(), String.format("¥%s", price == null ? "0" : price))
                .applyColor(R.color.main_red));
        return builder.build();
    }

    private void loadArguments(Bundle args) {
        GetProductInfoResBody productInfo = (GetProductInfoResBody) args.getSerializable("productInfo");
        CreateTempOrderResBody.RefundRuleObj refundRuleObj = (CreateTempOrderResBody.RefundRuleObj) args.getSerializable("refundRule");
        // Without productInfo the whole content area is hidden and nothing else is bound, so the
        // rule section stays unset even when refundRule is present.
        llContent.setVisibility(productInfo == null ? View.GONE : View.VISIBLE);
        if (productInfo != null) {
            // Gson returns null for a null or empty priceDes, in which case the price block is
            // hidden instead of bound; malformed JSON throws JsonSyntaxException.
            FlightProductPriceDescObj flightProductPriceDescObj = JsonUtils.getInstance().getGson()
                    .fromJson(productInfo.priceDes, FlightProductPriceDescObj.class);
            if (flightProductPriceDescObj == null) {
                llPrice.setVisibility(View.GONE);
            } else {
                llPrice.setVisibility(View.VISIBLE);
                bindPriceInfo(flightProductPriceDescObj);
            }

            // The rule section, its title and the issuer line need both the rule object and its
            // TgqGoRuleEntity; if either is null all three are hidden.
            if (refundRuleObj == null || refundRuleObj.TgqGoRuleEntity == null) {
                tvRefundTitle.setVisibility(View.GONE);
                llRefundInfo.setVisibility(View.GONE);
                tvCompany.setVisibility(View.GONE);
            } else {
                tvRefundTitle.setVisibility(View.VISIBLE);
                llRefundInfo.setVisibility(View.VISIBLE);
                tvCompany.setVisibility(View.VISIBLE);
                bindRefundRules(refundRuleObj);
            }

            // remarks was just filled by bindRefundRules; when rule binding was skipped or
            // returned early, the list keeps whatever it held before, which is empty on a fresh
            // fragment.
            if (CollectionUtils.size(remarks) == 0) {
                tvRefundRemarkTitle.setVisibility(View.GONE);
                llRefundRemark.setVisibility(View.GONE);
            } else {
                tvRefundRemarkTitle.setVisibility(View.VISIBLE);
                llRefundRemark.setVisibility(View.VISIBLE);
                llRefundRemark.removeAllViews();
                // One layout params object with a 3dp top margin is shared by every dot icon
                // below.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iconParams.topMargin = DensityUtils.dipToPx(getContext(), 3.0f);
                for (String remark : remarks) {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    ImageView imageView = new ImageView(getContext());
                    // Each dot is a 4dp filled oval in main_line colour, sized through its
                    // intrinsic width and height because its params are wrap_content.
                    ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                    drawable.getPaint().setColor(getResources().getColor(R.color.main_line));
                    drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                    drawable.setIntrinsicWidth(DensityUtils.dipToPx(getContext(), 4.0f));
                    drawable.setIntrinsicHeight(DensityUtils.dipToPx(getContext(), 4.0f));
                    imageView.setImageDrawable(drawable);
                    linearLayout.addView(imageView, iconParams);
                    // The remark text is added straight to llRefundRemark with a 5dp left inset,
                    // one TextView per distinct remark.
                    TextView remarkView = new TextView(getContext());
                    remarkView.setTextAppearance(getContext(), R.style.tv_hint_primary_style);
                    remarkView.setPadding(DensityUtils.dipToPx(getContext(), 5.0f), 0, 0, 0);
                    remarkView.setText(remark);
                    llRefundRemark.addView(remarkView);
                }

            }
        }
    }

    private void bindPriceInfo(FlightProductPriceDescObj flightProductPriceDescObj) {
        tvAdultTicketPrice.setText(formatPrice("票价", flightProductPriceDescObj.adultTicketPrice));
        tvAdultOiltaxPrice.setText(formatPrice("机建费+燃油费", flightProductPriceDescObj.adultOilTax));
        tvAdultAllPrice.setText(buildTotalPrice(flightProductPriceDescObj.adultTotalPrice));
        tvChildTicketPrice.setText(formatPrice("票价", flightProductPriceDescObj.childTicketPrice));
        tvChildOiltaxPrice.setText(formatPrice("机建费+燃油费", flightProductPriceDescObj.childOilTax));
        tvChildAllPrice.setText(buildTotalPrice(flightProductPriceDescObj.childTotalPrice));

        // The infant views are shown only when at least one of ticket, tax or total parses to a
        // nonzero int: "0", "0", "0" hides all four views, while "0", "0", "50" shows them. Adult
        // and child rows are always written.
        if (StringParser.parseIntValue(flightProductPriceDescObj.babyTicketPrice) == 0
                && StringParser.parseIntValue(flightProductPriceDescObj.babyOilTax) == 0
                && StringParser.parseIntValue(flightProductPriceDescObj.babyTotalPrice) == 0) {
            tvBabyType.setVisibility(View.GONE);
            tvBabyTicketPrice.setVisibility(View.GONE);
            tvBabyOiltaxPrice.setVisibility(View.GONE);
            tvBabyAllPrice.setVisibility(View.GONE);
        } else {
            tvBabyType.setVisibility(View.VISIBLE);
            tvBabyTicketPrice.setVisibility(View.VISIBLE);
            tvBabyOiltaxPrice.setVisibility(View.VISIBLE);
            tvBabyAllPrice.setVisibility(View.VISIBLE);
            tvBabyTicketPrice.setText(formatPrice("票价", flightProductPriceDescObj.babyTicketPrice));
            tvBabyOiltaxPrice.setText(formatPrice("机建费+燃油费", flightProductPriceDescObj.babyOilTax));
            tvBabyAllPrice.setText(buildTotalPrice(flightProductPriceDescObj.babyTotalPrice));
        }
    }

    /**
     * Rebuilds llRefundInfo from TgqGoRuleEntity.pass, adding a passenger label and a four-row
     * table per entry and recording its remark. An empty list returns right after clearing,
     * leaving remarks and the issuer text untouched.
     */
    private void bindRefundRules(CreateTempOrderResBody.RefundRuleObj refundRuleObj) {
        llRefundInfo.removeAllViews();
        ArrayList<FlightRefundEndorseListObj> refundRules = refundRuleObj.TgqGoRuleEntity.pass;
        if (CollectionUtils.size(refundRules) == 0) {
            return;
        }

        // Cleared only once there are rules to read, so remarks then mirrors exactly this set of
        // entries.
        remarks.clear();
        for (int i = 0; i < refundRules.size(); i++) {
            FlightRefundEndorseListObj refundRule = refundRules.get(i);

            TextView tvPassenger = new TextView(getContext());
            tvPassenger.setTextAppearance(getContext(), R.style.tv_hint_hint_style);
            // Type 1 is labelled as adult; every other value, such as 2, is labelled as child.
            tvPassenger.setText(refundRule.type == 1 ? "成人" : "儿童");
            llRefundInfo.addView(tvPassenger);

            LinearLayout tableLayout = new LinearLayout(getContext());
            tableLayout.setOrientation(LinearLayout.VERTICAL);
            // Dividers are drawn only between rows, and the rows are inset by one raw pixel, not
            // dp, on every side within the row background.
            tableLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_line_horizontal));
            tableLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            tableLayout.setBackgroundResource(R.drawable.flight_bg_product_row);
            tableLayout.setPadding(1, 1, 1, 1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dipToPx(getContext(), 5.0f);
            layoutParams.bottomMargin = DensityUtils.dipToPx(getContext(), 5.0f);
            llRefundInfo.addView(tableLayout, layoutParams);

            // Row order is fixed: refund fee, same-cabin change fee, endorsement fee, then checked
            // baggage; a missing fee object leaves its row hidden.
            FlightRefundItemView refundView = createRefundItemView(refundRule.refund, null, "退票手续费");
            tableLayout.addView(refundView);

            FlightRefundItemView changeView = createRefundItemView(refundRule.change, null, "同舱改期费");
            tableLayout.addView(changeView);

            FlightRefundItemView endorseView = createRefundItemView(refundRule.endorse, null, "转签手续费");
            tableLayout.addView(endorseView);

            // The baggage row has no structured object, so specialRemark is passed as fixedInfo,
            // and the row is hidden when that is null.
            FlightRefundItemView luggageView = createRefundItemView(null, refundRule.specialRemark, "托运行李额");
            tableLayout.addView(luggageView);

            String remark = refundRule.remark;
            // The contains check drops duplicates, so two entries sharing one remark yield a
            // single line, kept at its first position.
            if (!TextUtils.isEmpty(remark) && !remarks.contains(remark)) {
                remarks.add(remark);
            }
        }

        // This overrides the VISIBLE set in loadArguments: the issuer line is hidden whenever
        // GoSupplierName is null.
        tvCompany.setVisibility(refundRuleObj.GoSupplierName == null ? View.GONE : View.VISIBLE);
        // Supplier name and IATA code are joined with no separator after two leading spaces; name
        // "ABC" and code "XY" give "  出票方：ABCXY", shown after a yellow asterisk.
        String companyText = String.format("  出票方：%s%s", refundRuleObj.GoSupplierName, refundRuleObj.GoIATA);
        tvCompany.setText(buildRemarkSpan(companyText));
    }

    private View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.flight_refund_window_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // loadArguments must run after binding because it reads and writes the bound views, and it
        // expects getArguments() to be non-null.
        loadArguments(getArguments());
        return rootView;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
