/*
 * Shows one line of text comparing a selection count against a limit. The constructor picks a
 * template by count type, inflates the layout and shows a count of 0. setSelectedCount redraws the
 * text whenever the count changes. Type 3 uses the caller's template with a count placeholder
 * rendered as HTML; the other types fill a format string and color the limit.
 */
package com.qualerel.go.module.traveler.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.string.style.StyledTextBuilder;

/**
 * 联系人模块提示的自定义控件
 */
public class TravelerTipView extends LinearLayout {
    private TextView tvMain;
    private int maxCount;
    private String tipFormat;
    private String unit;
    private int countType;
    private String emptyTip; // 类型为 3 时展示的提示

    public TravelerTipView(Context context, String unit, int maxCount, int countType, String emptyTip) {
        super(context);
        this.unit = unit;
        this.maxCount = maxCount;
        this.countType = countType;
        // emptyTip has to be set before getTipText runs, because type 3 reads it; a null value
        // becomes empty.
        this.emptyTip = TextUtils.isEmpty(emptyTip) ? "" : emptyTip;
        this.tipFormat = getTipText(countType);
        initView();
    }

    /**
     * 根据类型选择提示文案，类型 3 使用传入的提示，其他未知类型按类型 0 处理
     *
     * @param type
     * @return
     */
    private String getTipText(int type) {

        String tip;
        switch (type) {
            case 0:
                tip = getResources().getString(R.string.traveler_list_tip_exact);
                break;
            case 1:
                tip = getResources().getString(R.string.traveler_list_tip_max);
                break;
            case 2:
                tip = getResources().getString(R.string.traveler_list_tip_min);
                break;
            case 3:
                tip = emptyTip;
                break;
            default:
                tip = getResources().getString(R.string.traveler_list_tip_exact);
                break;
        }

        return tip;
    }

    private void initView() {

        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.traveler_list_tips, this);
        tvMain = (TextView) findViewById(R.id.tv_main);
        setSelectedCount(0);
    }

    /**
     * For type 3, every "#mCount" in the template is replaced by the count (count 2 gives "2"),
     * and the result is rendered as HTML. Other types build a styled string instead.
     */
    public void setSelectedCount(int count) {
        if (3 == countType) {
            tvMain.setText(Html.fromHtml(tipFormat.replaceAll("#mCount", "" + count)));
        } else {
            tvMain.setText(buildTipText(count));
        }
    }

    private SpannableStringBuilder buildTipText(int count) {

        // The format arguments are limit, unit, count and limit again. With limit 5 and count 2
        // they are 5, the unit, 2, 5, and String.format uses only as many as the template refers
        // to. The limit text is passed to StyledTextBuilder for coloring, and the first character
        // is also colored.
        String mainTip = String.format(tipFormat, maxCount, unit, count, maxCount);
        SpannableStringBuilder style = new StyledTextBuilder(mainTip, String.valueOf(maxCount))
                .applyColor(getResources().getColor(R.color.main_orange))
                .getText();
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_orange)), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

}
