/*
 * Turns a list of filter conditions into rows of removable chips that fit the screen width.
 * setConditionsList builds one ConditionTextView per condition, each with a delete handler.
 * makeConditionLayout then packs those views into horizontal LinearLayouts and starts a new row
 * when the next chip would overflow. A delete click removes the entity from the caller's list,
 * rebuilds the views and passes the removed entity plus freshly packed rows to the listener. The
 * list must therefore be mutable, and setDelConditionListen must be called before any click.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.hotel.callback.ConditionSelectListener;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.ConditionTextView;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态生成 列表筛选的筛选条件 布局
 */
public class ConditionLayout {
    private Context context;
    private List<? extends ConditionEntity> conditions;
    private int gravity = Gravity.CENTER_HORIZONTAL;
    private int itemMargins;
    private int leftMargins;
    private int rightMargins;
    private ConditionSelectListener delConditionListen;
    private int topMargins;
    private int bottomMargins;
    private ArrayList<ConditionTextView> noResultConditionViews = new ArrayList<>();

    public ConditionLayout(Context context) {
        this.context = context;

        init();
    }

    /**
     * Default spacing in dp: 14 between chips, 16 on each side, 0 above and 12 below each row,
     * each converted with dp2px.
     */
    private void init() {
        itemMargins = DensityUtils.dp2px(context, 14);
        leftMargins = DensityUtils.dp2px(context, 16);
        rightMargins = DensityUtils.dp2px(context, 16);
        topMargins = DensityUtils.dp2px(context, 0);
        bottomMargins = DensityUtils.dp2px(context, 12);
    }

    private void initNoResultConditionView(final Context appContext) {
        for (int i = 0; i < conditions.size(); i++) {
            // The handler captures this position. A removal shifts the positions of later
            // conditions, which is why every view and handler is rebuilt instead of just dropping
            // the clicked one.
            final int index = i;
            final ConditionTextView view = new ConditionTextView(appContext);
            view.setConditionText(conditions.get(i).getTypeName());
            view.setDelClickListen(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The clicked entity is removed from conditions and the views are rebuilt
                    // before the listener gets that entity and the newly laid-out rows.
                    ConditionEntity removed = conditions.remove(index);
                    // Clearing before rebuilding keeps exactly one view per remaining condition.
                    // The new views have no parent yet, so makeConditionLayout can add them to new
                    // rows.
                    noResultConditionViews.clear();
                    initNoResultConditionView(appContext);

                    delConditionListen.onConditionsChanged(removed, makeConditionLayout());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            noResultConditionViews.add(view);
        }
    }

    /**
     * Each row spans the full width, wraps its height and lays children left to right. Gravity and
     * the top and bottom margins are read here, so setters called earlier take effect on every row
     * made afterwards.
     */
    private LinearLayout makeLinerLayout() {
        LinearLayout.LayoutParams linerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linerlayoutParams.setMargins(0, topMargins, 0, bottomMargins);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(linerlayoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(gravity);
        linearLayout.setPadding(0, 0, 0, 0);
        return linearLayout;
    }

    public ArrayList<LinearLayout> makeConditionLayout() {
        ArrayList<LinearLayout> list = new ArrayList<LinearLayout>();
        int total = 0;
        LinearLayout lineLayout = makeLinerLayout();
        list.add(lineLayout);
        for (int i = 0; i < noResultConditionViews.size(); i++) {
            ConditionTextView view = noResultConditionViews.get(i);
            // getTextLength gives a float but total is an int, so each += truncates the sum to
            // whole pixels.
            float textLeght = view.getTextLength();
            // The first chip in a row adds only its own width; each later chip also adds
            // itemMargins. That margin counts toward the width budget only, because no margin is
            // set on the view here.
            if (lineLayout.getChildCount() == 0) {
                total += textLeght;
            } else {
                total += textLeght + itemMargins;
            }
            // Example: a 1080 px wide screen at 3x density gives range 1080 - 48 - 48 = 984 and
            // itemMargins 42. Chips of 400, 400 and 300 px give totals 400 and 842 on the first
            // row. 1184 then overflows, so the third chip moves to a new row with total 300.
            int range = HotelUtils.displayMetricsOf(context).widthPixels - leftMargins - rightMargins;
            if (total <= range) {
                lineLayout.addView(view);
            } else {
                // 当前行放不下，换新行后重新放置该条件
                total = 0;
                lineLayout = makeLinerLayout();
                list.add(lineLayout);
                // A chip at least as wide as a whole row is capped to the row width before it is
                // retried.
                if (textLeght >= range) {
                    view.setWidthMax(range);
                }
                // Steps back so that the same view is retried against the new, empty row instead
                // of being skipped.
                i--;
            }
        }
        return list;
    }

    /**
     * Keeps a reference to the caller's list, which a delete click later modifies, and replaces
     * any earlier views.
     */
    public void setConditionsList(List<? extends ConditionEntity> conditions) {
        this.conditions = conditions;
        noResultConditionViews.clear();
        initNoResultConditionView(context);
    }

    public void setDelConditionListen(ConditionSelectListener delConditionListen) {
        this.delConditionListen = delConditionListen;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Takes dp. Zero or negative values are ignored and keep the current spacing, so these setters
     * cannot set a margin to 0.
     */
    public void setItemMargins(int itemMargins) {
        if (itemMargins > 0) {
            this.itemMargins = DensityUtils.dp2px(context, itemMargins);
        }
    }

    public void setLeftMargins(int leftMargins) {
        if (leftMargins > 0) {
            this.leftMargins = DensityUtils.dp2px(context, leftMargins);
        }
    }

    public void setRightMargins(int rightMargins) {
        if (rightMargins > 0) {
            this.rightMargins = DensityUtils.dp2px(context, rightMargins);
        }
    }

    public void setTopMargins(int topMargins) {
        if (topMargins > 0) {
            this.topMargins = DensityUtils.dp2px(context, topMargins);
        }
    }
}
