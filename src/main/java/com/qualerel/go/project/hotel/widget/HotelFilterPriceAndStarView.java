/*
 * Builds a price-and-star filter panel: a range bar whose thumbs pick a span of price labels, a
 * grid of star options, and buttons to apply or reset the choice. The constructor fixes one of two
 * modes. In label mode the star choice is a comma-separated index string such as "1,3", where
 * index 0 means unlimited. In filter mode the chosen BaseFilterInfo items of a StarFilter are kept
 * in a list, and an empty list shows the unlimited item as selected. Both setup methods inflate
 * the same layout and wire the same controls; only the star adapter and its click handling differ.
 * Taps change only local state until the apply button runs dispatchSelection.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.widget.rangebar.RangeBar;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;

public class HotelFilterPriceAndStarView extends RelativeLayout {
    private RangeBar priceRangeBar;
    private TextView priceTitle, starTitle, levelDesc;
    private GridView starGrid;
    private Button recommendedButton, clearButton;
    private boolean showLevelDesc;
    private String instructionsUrl;
    /**
     * Thumb positions as "min,max" tick indices, e.g. "1,2"; stays null until the range bar
     * reports a change.
     */
    private String selectedPriceRange;
    /**
     * Label-mode star choice as comma-separated indices where "0" stands for unlimited; replaced
     * by the result of updateStarSelection on each tap.
     */
    private String selectedStarIndex;
    public StarItemSelectedListener starListener;
    private String[] priceRanges;
    public StarAdapter starAdapter;
    private GetHotelTopFiltersResBody.StarFilter starFilter;
    /**
     * Filter-mode star choice; while it is empty, the item whose isUnLimited is "1" renders as
     * selected.
     */
    private ArrayList<BaseFilterInfo> selectedStars = new ArrayList<>();
    /**
     * Set only by the two programmatic constructors; inflation, item views and routing all read
     * it.
     */
    private Context context;

    /**
     * Neither inflation constructor builds content; only the two constructors below inflate the
     * layout, create the range bar and set context.
     */
    public HotelFilterPriceAndStarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HotelFilterPriceAndStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Label mode: priceRanges serves as both the range-bar labels and the reset bound, priceLabels
     * become the star grid labels, and selectedStars is the initial index string such as "0" or
     * "1,3".
     */
    public HotelFilterPriceAndStarView(Context context, String priceTitle, String starTitle, String[] priceRanges, String[] priceLabels, String selectedStars, boolean showLevelDesc) {
        super(context);
        this.context = context;
        selectedStarIndex = selectedStars;
        this.showLevelDesc = showLevelDesc;
        this.priceRanges = priceRanges;
        setupWithStrings(priceTitle, starTitle, priceRanges, priceLabels);
    }

    /**
     * Filter mode: the star title is read from starFilter.tagName, so starFilter must not be null;
     * the selectedStars string is stored, but the filter-mode grid reads the selectedStars list
     * instead.
     */
    public HotelFilterPriceAndStarView(Context context, String priceTitle, String[] priceRangeExtraIds, GetHotelTopFiltersResBody.StarFilter starFilter, String selectedStars, boolean showLevelDesc) {
        super(context);
        this.context = context;
        selectedStarIndex = selectedStars;
        this.showLevelDesc = showLevelDesc;
        this.priceRanges = priceRangeExtraIds;
        setupWithFilter(priceTitle, starFilter.tagName, priceRangeExtraIds, starFilter);
    }

    /**
     * Backs the star grid in either mode: labels take priority when set, otherwise items come from
     * filter.tagInfoList.
     */
    public class StarAdapter extends BaseAdapter {
        String[] labels;
        GetHotelTopFiltersResBody.StarFilter filter;

        public StarAdapter(String[] labels) {
            this.labels = labels;
        }

        private String selectedIndex;
        private String[] selectedIndices;

        /**
         * Parses each entry of the split selection and compares it with the position; empty
         * entries are skipped, so "1,,3" still matches 1 and 3.
         */
        private boolean isStarSelected(int index) {
            boolean containThis = false;
            if (selectedIndices != null) {
                for (String i : selectedIndices) {
                    if (!TextUtils.isEmpty(i) && StringParser.parseIntValue(i) == index) {
                        containThis = true;
                        break;
                    }
                }
            }
            return containThis;
        }

        /**
         * A null argument keeps the previous selectedIndices; otherwise "1,3" splits into
         * {"1","3"} for isStarSelected and isNearlyAllSelected.
         */
        public void setSelectedIndexes(String selectedIndex) {
            this.selectedIndex = selectedIndex;
            if (selectedIndex != null) {
                selectedIndices = this.selectedIndex.split(",");
            }
        }

        public StarAdapter(GetHotelTopFiltersResBody.StarFilter filter) {
            this.filter = filter;
        }

        @Override
        public int getCount() {
            return labels != null ? labels.length : (filter == null || CollectionUtils.isEmpty(filter.tagInfoList) ? 0 : filter.tagInfoList.size());
        }

        @Override
        public Object getItem(int arg0) {
            return labels[arg0];
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View star = convertView;
            // Reuses the recycled StarItemView when the grid passes one, else builds a new one.
            if (convertView == null)
                star = new StarItemView(context);
            if (labels != null && labels.length > 0) {
                ((StarItemView) star).bind(labels[position], isStarSelected(position));
            } else {
                // With no selection the unlimited item is highlighted; otherwise highlighting
                // depends on BaseFilterInfo equality through contains.
                BaseFilterInfo tempStar = filter.tagInfoList.get(position);
                ((StarItemView) star).bind(tempStar.tagName, CollectionUtils.isEmpty(selectedStars) ? TextUtils.equals(tempStar.isUnLimited, "1") : selectedStars.contains(tempStar));
            }
            // The listener is attached again on every bind, so the captured position always
            // matches the item this recycled view now shows.
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (labels != null && labels.length > 0) {
                        // Keeps the shared index string in step; updateStarSelection also
                        // refreshes this adapter.
                        selectedStarIndex = updateStarSelection(selectedStarIndex, position, starAdapter);
                    }
                    if (filter != null) {
                        BaseFilterInfo star = filter.tagInfoList.get(position);
                        // Tapping a chosen item deselects it; removing the last one leaves the
                        // list empty, which renders as unlimited.
                        if (!CollectionUtils.isEmpty(selectedStars) && selectedStars.contains(star)) {
                            selectedStars.remove(star);
                        } else {
                            // Choosing unlimited drops every other choice first.
                            if (TextUtils.equals(star.isUnLimited, "1") && selectedStars != null) {
                                selectedStars.clear();
                            }
                            // An unlimited choice held at the head of the list is replaced by the
                            // tapped specific star.
                            if (selectedStars != null && selectedStars.size() > 0 && TextUtils.equals(selectedStars.get(0).isUnLimited, "1")) {
                                selectedStars.clear();
                            }
                            if (selectedStars == null)
                                selectedStars = new ArrayList<BaseFilterInfo>();
                            selectedStars.add(star);
                            // Choosing all but one item collapses to empty, i.e. unlimited: with 5
                            // items, the fourth pick gives size 4 == 5 - 1.
                            if (selectedStars.size() == filter.tagInfoList.size() - 1)
                                selectedStars.clear();
                        }
                        // Rebinds the visible items so their highlights follow the new list.
                        notifyDataSetChanged();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return star;
        }
    }

    class ViewHolder {
        public TextView label;
    }

    /**
     * Inflates hotel_star_layout into itself and caches the label TextView so each bind skips the
     * lookup.
     */
    private class StarItemView extends LinearLayout {
        ViewHolder holder;

        public StarItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.hotel_star_layout, this);
            holder = new ViewHolder();
            holder.label = (TextView) findViewById(R.id.tv_star);
        }

        public void bind(String label, boolean selected) {
            // Selection is shown through the label's selected state; text and state are both set
            // on every bind because views are recycled.
            holder.label.setSelected(selected);
            holder.label.setText(label);
        }
    }

    /**
     * Both arguments are comma-joined index strings, e.g. "2,5" for price and "1,3" for stars.
     */
    public interface StarItemSelectedListener {
        /**
         * Receives the selected price range indices and the selected star indices.
         */
        void onSelectionChanged(String priceStar, String starSelection);
    }

    /**
     * Computes the next label-mode selection string from the current one and the tapped index,
     * pushes it into the adapter and returns it for the caller to store. The two-character trims
     * below assume single-digit indices.
     */
    private String updateStarSelection(String selectedIndex, int index, StarAdapter adapter) {
        String si = selectedIndex;
        if (index == 0) {//不限
            si = 0 + "";
        } else if (!TextUtils.isEmpty(selectedIndex) && !selectedIndex.contains("0")) {
            int i = selectedIndex.indexOf(index + "");
            if (i == -1) {//没有这个index
                si = selectedIndex + "," + index;
                // isNearlyAllSelected counts the list before this addition: with 5 items and
                // "1,2,3" chosen, adding 4 selects every specific star, so the result collapses to
                // "0".
                if (isNearlyAllSelected(adapter))
                    si = "0";
            } else {
                if (i == 0) {//开头
                    // Drops the leading index and its comma: removing 2 from "2,3" gives "3",
                    // while a lone "2" becomes "0" so an empty choice means unlimited.
                    if (selectedIndex.length() > 2)
                        si = selectedIndex.substring(2);
                    else si = "0";
                } else if (i == selectedIndex.length() - 1) {//结尾
                    // Drops the trailing comma and index: removing 3 from "1,3" gives "1".
                    si = selectedIndex.substring(0, selectedIndex.length() - 2);
                } else {
                    // Middle entry: removing 2 from "1,2,3" gives "1,3".
                    si = selectedIndex.replace(index + ",", "");
                }
            }
        } else si = index + "";
        // Pushing the string into the adapter and refreshing is what redraws the highlights.
        adapter.setSelectedIndexes(si);
        adapter.notifyDataSetChanged();
        return si;
    }

    /**
     * The listener gets the price pair and the index string; an HTDListActivity host also gets the
     * price pair with the filter-mode star list. Either value may still be null or empty.
     */
    private void dispatchSelection() {
        if (starListener != null)
            starListener.onSelectionChanged(selectedPriceRange, selectedStarIndex);
        if (context instanceof HTDListActivity) {
            ((HTDListActivity) context).getFilterBar().onPriceStarSelected(selectedPriceRange, selectedStars);
        }
    }

    /**
     * 使用GetHotelTopFiltersResBody 的StarFilter
     */
    private void setupWithFilter(String priceTitle, String starTitle, final String[] ranges, GetHotelTopFiltersResBody.StarFilter filter) {
        // Stored so clearSelection can find the unlimited item.
        starFilter = filter;
        // Attaching merges the layout into this panel, so the returned view is the panel itself
        // and the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_price_star_layout_2, HotelFilterPriceAndStarView.this, true);
        this.priceTitle = (TextView) view.findViewById(R.id.tv_price_title);
        this.starTitle = (TextView) view.findViewById(R.id.tv_star_title);
        this.levelDesc = (TextView) view.findViewById(R.id.tv_level_desc);
        this.priceTitle.setText(priceTitle);
        this.starTitle.setText(starTitle);
        if (showLevelDesc) {
            levelDesc.setVisibility(View.VISIBLE);
            levelDesc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The early return still closes the click trace opened above, keeping enter
                    // and exit calls paired.
                    if (TextUtils.isEmpty(instructionsUrl)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", instructionsUrl);
                    Router.bundleRoute(WebBridge.MAIN).putBundle(bundle).start(context);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            levelDesc.setVisibility(View.GONE);
        }

        final TextView priceConditionView = (TextView) view.findViewById(R.id.tv_price_condition);
        // This summary view stays hidden, though its text is still updated as the thumbs move.
        priceConditionView.setVisibility(View.GONE);
        final TextView leftPriceView = (TextView) view.findViewById(R.id.tv_left_price);

        final TextView rightPriceView = (TextView) view.findViewById(R.id.tv_right_price);
        // The ranges double as tick labels, one tick per entry.
        priceRangeBar = new RangeBar(context, ranges);
        priceRangeBar.setTickCount(ranges.length);
        priceRangeBar.setBarColor(context.getResources().getColor(R.color.main_hint));
        priceRangeBar.setConnectingLineColor(context.getResources().getColor(R.color.main_blue));
        priceRangeBar.setConnectingLineWeight(1.0F);
        priceRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChanged(RangeBar rangBar, int minIndex, int maxIndex) {
                // Stored as tick indices, not prices: ranges {"a","b","c","d"} with thumbs at 1
                // and 2 give "1,2" and the text "b-c".
                selectedPriceRange = minIndex + "," + maxIndex;
                // Spanning the whole bar means no price limit, so the right label shows 不限
                // (unlimited) instead of the top price.
                if (minIndex == 0 && maxIndex == ranges.length - 1) {
                    priceConditionView.setText("不限");
                    leftPriceView.setText(ranges[0]);
                    rightPriceView.setText("不限");
                } else {
                    priceConditionView.setText(ranges[minIndex] + "-" + ranges[maxIndex]);
                    leftPriceView.setText(ranges[minIndex]);
                    rightPriceView.setText(ranges[maxIndex]);
                }
            }
        });
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_condition);
        layout.addView(priceRangeBar);

        recommendedButton = (Button) view.findViewById(R.id.btn_selected_recommended);
        clearButton = (Button) view.findViewById(R.id.bt_clear);
        // The apply button reports the current selection; moving thumbs and tapping stars only
        // change local state.
        recommendedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dispatchSelection();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clearSelection();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        starGrid = (GridView) view.findViewById(R.id.gv_star);
        // Filter mode relies on each item's own click listener; no grid item listener or index
        // string is set here.
        starAdapter = new StarAdapter(filter);
        starGrid.setAdapter(starAdapter);
    }

    /**
     * 使用字符数组
     */
    private void setupWithStrings(String priceTitle, String starTitle, final String[] ranges, final String[] starLabels) {
        // Same wiring as setupWithFilter apart from the star grid at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_price_star_layout_2, HotelFilterPriceAndStarView.this, true);
        this.priceTitle = (TextView) view.findViewById(R.id.tv_price_title);
        this.starTitle = (TextView) view.findViewById(R.id.tv_star_title);
        this.levelDesc = (TextView) view.findViewById(R.id.tv_level_desc);
        this.priceTitle.setText(priceTitle);
        this.starTitle.setText(starTitle);
        if (showLevelDesc) {
            levelDesc.setVisibility(View.VISIBLE);
            levelDesc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (TextUtils.isEmpty(instructionsUrl)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", instructionsUrl);
                    Router.bundleRoute(WebBridge.MAIN).putBundle(bundle).start(context);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            levelDesc.setVisibility(View.GONE);
        }
        final TextView priceConditionView = (TextView) view.findViewById(R.id.tv_price_condition);
        priceConditionView.setVisibility(View.GONE);
        final TextView leftPriceView = (TextView) view.findViewById(R.id.tv_left_price);
        final TextView rightPriceView = (TextView) view.findViewById(R.id.tv_right_price);
        priceRangeBar = new RangeBar(context, ranges);
        priceRangeBar.setTickCount(ranges.length);
        priceRangeBar.setBarColor(context.getResources().getColor(R.color.main_hint));
        priceRangeBar.setConnectingLineColor(context.getResources().getColor(R.color.main_blue));
        priceRangeBar.setConnectingLineWeight(1.0F);
        priceRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChanged(RangeBar rangBar, int minIndex, int maxIndex) {
                selectedPriceRange = minIndex + "," + maxIndex;
                if (minIndex == 0 && maxIndex == ranges.length - 1) {
                    priceConditionView.setText("不限");
                    leftPriceView.setText(ranges[0]);
                    rightPriceView.setText("不限");
                } else {
                    priceConditionView.setText(ranges[minIndex] + "-" + ranges[maxIndex]);
                    leftPriceView.setText(ranges[minIndex]);
                    rightPriceView.setText(ranges[maxIndex]);
                }
            }
        });
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_condition);
        layout.addView(priceRangeBar);

        recommendedButton = (Button) view.findViewById(R.id.btn_selected_recommended);
        clearButton = (Button) view.findViewById(R.id.bt_clear);
        recommendedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dispatchSelection();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clearSelection();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        starGrid = (GridView) view.findViewById(R.id.gv_star);
        starAdapter = new StarAdapter(starLabels);
        // Seeds the highlight from the constructor's index string before the grid first binds.
        starAdapter.setSelectedIndexes(selectedStarIndex);
        starGrid.setAdapter(starAdapter);
        // Routes grid item taps through updateStarSelection as well.
        starGrid.setOnItemClickListener(new OnGridItemClickListener());
    }

    /**
     * Counts selections before the new index is added: reaching getCount() - 2, all but unlimited
     * and one star, means the addition completes the set. Needs selectedIndices set by a non-null
     * setSelectedIndexes call.
     */
    private boolean isNearlyAllSelected(StarAdapter adapter) {
        return adapter.selectedIndices.length == adapter.getCount() - 1 - 1;
    }

    private void clearSelection() {
        // Resets the thumbs to the full span and the index string to "0"; this runs whenever
        // ranges were supplied, in either mode.
        if (priceRanges != null) {
            priceRangeBar.setThumbIndices(0, priceRanges.length - 1);
            starAdapter.setSelectedIndexes("0");
            selectedStarIndex = "0";
            starAdapter.notifyDataSetChanged();
        }
        // Only an HTDListActivity host resets the star list, to just the unlimited item when one
        // exists, otherwise to empty, which renders the same way.
        if (context instanceof HTDListActivity) {
            selectedStars.clear();
            BaseFilterInfo star = getUnlimitItem();
            if (star != null)
                selectedStars.add(star);
            starAdapter.notifyDataSetChanged();
        }
    }

    private BaseFilterInfo getUnlimitItem() {
        if (starFilter != null && starFilter.tagInfoList != null) {
            for (BaseFilterInfo star : starFilter.tagInfoList) {
                // Returns the first item flagged unlimited, or null in label mode or when no item
                // is flagged.
                if (StringFlags.isOne(star.isUnLimited))
                    return star;
            }
        }
        return null;
    }

    class OnGridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            selectedStarIndex = updateStarSelection(selectedStarIndex, position, starAdapter);
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    public void setPriceRange(int min, int max) {
        // Expects tick indices into the ranges passed at construction.
        priceRangeBar.setThumbIndices(min, max);
    }

    public void setInstructionsUrl(String url) {
        instructionsUrl = url;
    }

    public void setOnStarItemSelectedListener(StarItemSelectedListener listener) {
        this.starListener = listener;
    }

    /**
     * Copies the entries into the existing list, which the adapter reads on each bind; the grid is
     * not refreshed here.
     */
    public void setSelectedStar(ArrayList<BaseFilterInfo> list) {
        selectedStars.clear();
        selectedStars.addAll(list);
    }

    /**
     * Changes only the stored string; the adapter keeps highlighting its old indices until
     * updateStarSelection or setSelectedIndexes runs.
     */
    public void setSelectedStarIndex(String selectedStarIndex) {
        this.selectedStarIndex = selectedStarIndex;
    }
}
