/*
 * Renders a row of tab buttons into the parent view's LinearLayout and tracks which tab is
 * selected. Changing the titles or the selected index rebuilds every button from the layout
 * resource, so the styling fields are read only at rebuild time. Each button shows its title plus
 * an underline that is visible only on the selected tab. A click sets the new index, which
 * triggers a rebuild, then reports the index to the listener.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.callback.PageSelectListener;

public class HotelTabBar {
    private Activity activity;
    private LinearLayout container;
    private int selectedIndex;
    private String[] tabTitles;
    private PageSelectListener listener;

    private boolean equalWidth;
    /**
     * Holds a dimension resource id, not pixels; it is resolved through getDimension only when
     * equal-width buttons are built.
     */
    private int tabBtnWidth = R.dimen.tab_btn_width;
    private boolean boldText;
    // color resource id used as the indicator line background
    private int lineColor;
    private int selectedColor;
    private int normalColor;
    /**
     * -1 means "keep the text size from the layout"; any other value is applied in pixels.
     */
    private int textSize = -1;
    private int bottomMargin = 0;
    /**
     * Zero or negative keeps the underline width from the layout; a positive value scales the
     * measured title width.
     */
    private float lineWidthRatio;

    /**
     * The activity must be assigned before setTabTitles, because that call runs buildTabs, which
     * needs the activity for the inflater and resources. The listener is set after the first
     * build, which is fine because it is read only when a click happens.
     */
    public HotelTabBar(Activity activity, View parentView, String[] tabTitles, PageSelectListener listener) {
        container = (LinearLayout) parentView.findViewById(R.id.ll_tab);
        initColors(activity);
        this.activity = activity;
        setTabTitles(tabTitles);
        setListener(listener);
    }

    /**
     * Returns the drawn width of the text in pixels using the view's own paint, so size and bold
     * settings are taken into account; a null view gives 0.
     */
    private float measureText(TextView tv, String text) {
        if (tv == null) {
            return 0;
        }
        return tv.getPaint().measureText(text);
    }

    /**
     * The text colors are resolved to color values for setTextColor, while the line color stays a
     * resource id because it is later passed to setBackgroundResource.
     */
    private void initColors(Activity activity) {
        selectedColor = activity.getResources().getColor(R.color.main_blue);
        normalColor = activity.getResources().getColor(R.color.main_secondary);
        lineColor = R.color.main_blue;
    }

    public void buildTabs() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Clearing first keeps repeated rebuilds from stacking duplicate buttons.
        container.removeAllViews();

        int TABS_COUNT = getTabTitles().length;
        for (int i = 0; i < TABS_COUNT; i++) {
            // Inflating with the container as parent but not attaching it gives the button
            // LinearLayout params, which the cast on the next line relies on.
            RelativeLayout tabBtn = (RelativeLayout) inflater.inflate(R.layout.tab_view_btn, container, false);
            LinearLayout.LayoutParams layoutParms = (LinearLayout.LayoutParams) tabBtn.getLayoutParams();
            if (isEqualWidth()) {
                layoutParms = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(tabBtnWidth),
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            int tabBtnMarginTwo = (int) activity.getResources().getDimension(R.dimen.tab_btn_margin_two);
            int tabBtnMarginThree = (int) activity.getResources().getDimension(R.dimen.tab_btn_margin_three);
            // Horizontal margins are added only for two or three tabs, using a separate dimension
            // for each count; other counts keep the inflated spacing.
            switch (TABS_COUNT) {
                case 2:
                    layoutParms.setMargins(tabBtnMarginTwo, 0, tabBtnMarginTwo, 0);
                    tabBtn.setLayoutParams(layoutParms);
                    break;
                case 3:
                    layoutParms.setMargins(tabBtnMarginThree, 0, tabBtnMarginThree, 0);
                    tabBtn.setLayoutParams(layoutParms);
                    break;
                default:
                    break;
            }

            TextView text = (TextView) tabBtn.findViewById(R.id.tv_title);
            TextView line = (TextView) tabBtn.findViewById(R.id.tv_line);

            text.getPaint().setFakeBoldText(boldText);

            if (textSize != -1) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            text.setText(getTabTitles()[i]);
            line.setBackgroundResource(lineColor);

            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
            lParams.bottomMargin = bottomMargin;
            // For example, a title measured at 120px with a ratio of 0.5 gets a 60px underline.
            if (lineWidthRatio > 0) {
                lParams.width = (int) (measureText(text, getTabTitles()[i]) * lineWidthRatio);
            }
            line.setLayoutParams(lParams);
            if (i == getSelectedIndex()) {
                line.setVisibility(View.VISIBLE);
                text.setTextColor(selectedColor);
            } else {
                line.setVisibility(View.GONE);
                text.setTextColor(normalColor);
            }
            final int index = i;
            tabBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Rebuilding happens before the listener is called, so the listener sees the
                    // new selection already drawn.
                    setSelectedIndex(index);
                    if (getListener() != null) {
                        getListener().onPageSelected(selectedIndex);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            container.addView(tabBtn);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        buildTabs();
    }

    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = tabTitles;
        buildTabs();
    }

    public PageSelectListener getListener() {
        return listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String[] getTabTitles() {
        return tabTitles;
    }

    public boolean isEqualWidth() {
        return equalWidth;
    }
}
