/*
 * A two-page pager adapter. setData flattens the gain and loss details into display strings. Each
 * page is built as a ListView over one of those lists, with an empty-state text. Because
 * getItemPosition returns POSITION_NONE, the notifyDataSetChanged in setData makes the pager
 * destroy and recreate both pages with the current lists.
 */
package com.qualerel.go.module.account.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.account.entity.obj.ScoreDetailListObj;
import com.qualerel.go.module.account.entity.resbody.GetScoreDetailResBody;

import java.util.ArrayList;

/**
 * 积分明细两页：获得 / 支出，每页一个积分条目列表
 */
public class ScorePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * These are the backing lists for page 0 and page 1. They are cleared and refilled on each
     * setData but never replaced.
     */
    private final ArrayList<String> gains = new ArrayList<>();
    private final ArrayList<String> losses = new ArrayList<>();

    public ScorePagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(GetScoreDetailResBody detail) {
        gains.clear();
        losses.clear();
        // A null body, a null section or a null item list leaves the matching page empty.
        if (detail != null) {
            if (detail.getScoreDetail != null) {
                addItems(gains, detail.getScoreDetail.scoreDetail, "+");
            }
            if (detail.lossScoreDetail != null) {
                addItems(losses, detail.lossScoreDetail.scoreDetail, "-");
            }
        }
        notifyDataSetChanged();
    }

    private static void addItems(ArrayList<String> target, ArrayList<ScoreDetailListObj> items, String sign) {
        if (items == null) {
            return;
        }
        for (ScoreDetailListObj item : items) {
            // For example, a describe of "Check-in" with value 5 and sign "+" gives "Check-in  +5
            // " followed by the createDate.
            target.add(item.scoreDescribe + "  " + sign + item.scoreValue + "  " + item.createDate);
        }
    }

    @Override
    public int getCount() {
        // The page count is always 2, whatever the data.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled as gains; any other position is titled as losses.
        return context.getString(position == 0 ? R.string.score_gain : R.string.score_loss);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                position == 0 ? gains : losses));
        TextView empty = new TextView(context);
        empty.setText(R.string.score_empty);
        page.addView(listView);
        page.addView(empty);
        // The empty text shows in place of the list while its backing list has no rows.
        listView.setEmptyView(empty);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the FrameLayout returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** 数据变化后重建各页 */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
