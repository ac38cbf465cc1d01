/*
 * Filter panel that builds one row per filter condition and narrows a flight list by what the rows
 * select. setData stores the flights, the map from each condition item to the flights it matches,
 * and the conditions, then adds a switch row for CHECKBOX conditions or a selection row for SINGLE
 * and MULTI. Row callbacks write into selectedConditions, keyed by condition id. applyFilter
 * snapshots that into appliedConditions, intersects the matching flights and hands the result to
 * the FlightFilterManager callback, which must be set before setData or any apply. clear pushes
 * the applied snapshot back into the rows, so cancelling discards choices that were never applied.
 */
package com.qualerel.go.project.internalflight.widget.filter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.go.project.internalflight.entity.obj.FlightCondition;
import com.qualerel.go.project.internalflight.entity.obj.FlightConditionItem;
import com.qualerel.go.project.internalflight.entity.obj.FlightFilterObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.widget.filter.listener.FlightFilterListener;
import com.qualerel.go.project.internalflight.widget.filter.listener.FlightFilterSelectListener;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.widget.scrollview.observable.ObservableScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public class FlightFilterContentView extends LinearLayout implements View.OnClickListener, FlightFilterSelectListener.ClearListener {

    private LinearLayout conditionContainer;
    private ObservableScrollView scrollView;
    /**
     * Holds each row view by condition id; clear uses it to find the id a child row belongs to.
     */
    private SparseArray<View> conditionViews = new SparseArray<>();
    private Rect visibleRect = new Rect();
    // 选择的过滤条件
    private SparseArray<List<FlightConditionItem>> selectedConditions = new SparseArray<>();
    // 原始列表数据
    private List<FlightInfoSimpleListObject> originResources = new ArrayList<>();
    // 条件实体与列表的映射关系
    private Map<FlightConditionItem, List<FlightInfoSimpleListObject>> conditionItemMap = new HashMap<>();
    // 已应用的过滤条件
    private SparseArray<List<FlightConditionItem>> appliedConditions = new SparseArray<>();
    // 过滤条件
    private List<FlightCondition> filterConditions = new ArrayList<>();
    private FlightFilterManager resultCallback;
    // 过滤出的结果界面是否发生变化
    private boolean resultChanged = true;
    public String trackText = null;
    // 已选中的条件项
    private List<FlightConditionItem> resultList = new ArrayList<>();
    private int selectedIndex = -1;
    /**
     * While true, the next intersection records each selected item's position in its list as
     * indexOfId, which is used for sorting. Confirm sets it back to true.
     */
    private boolean firstFilter = true;
    private CommitListener commitListener;

    // 重置按钮
    private TextView resetButton;
    private BaseActivity activity;

    public FlightFilterContentView(Context context) {
        this(context, null);
    }

    public FlightFilterContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightFilterContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        // The activity is kept only for a BaseActivity context; otherwise it stays null and is
        // passed on as null.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.main_white));
        inflate(getContext(), R.layout.flight_filter_content_layout, this);
        findViewById(R.id.btn_filter_confirm).setOnClickListener(this);
        resetButton = (TextView) findViewById(R.id.btn_filter_reset);
        resetButton.setOnClickListener(this);

        findViewById(R.id.btn_filter_cancel).setOnClickListener(this);
        conditionContainer = (LinearLayout) findViewById(R.id.ll_left);
        scrollView = (ObservableScrollView) findViewById(R.id.fl_filter_content);
    }

    private void addConditionView(final FlightCondition condition, Map<FlightConditionItem, List<FlightInfoSimpleListObject>> map) {
        // The condition id keys both selectedConditions and conditionViews, so a repeated id would
        // overwrite the earlier row's entries.
        final int id = condition.id;
        switch (condition.type) {
            case CHECKBOX: {
                CheckableFilterView checkableView = new CheckableFilterView(getContext());
                checkableView.setContentObject(condition);
                checkableView.setOnConditionChanged(new FlightFilterSelectListener() {
                    @Override
                    public void onSelected(List<FlightConditionItem> list) {
                        // A non-null list means the switch is on. Null deletes the entry so the
                        // condition no longer narrows the result.
                        if (list != null) {
                            selectedConditions.put(id, list);
                            if (id == 0) {
                                FlightPassengerUtils.trackEvent(activity, "", "", "");
                            }
                        } else {
                            selectedConditions.delete(id);
                        }

                        // The tab icon reflects pending selections, not applied ones.
                        updateFilterIcon();
                    }
                });
                conditionContainer.addView(checkableView);
                conditionViews.put(id, checkableView);
                break;
            }
            case SINGLE:
            case MULTI: {
                FlightFilterSelectionView itemView = new FlightFilterSelectionView(getContext());
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                itemView.setData(condition, map);
                // Unlike the switch row, this listener stores whatever list arrives. An empty list
                // stays in selectedConditions, and intersectResults treats it as no restriction.
                itemView.setOnConditionChanged(createConditionListener(id));
                conditionContainer.addView(itemView, params);
                conditionViews.put(id, itemView);
                break;
            }
        }
    }

    public void setData(FlightFilterObject data) {
        conditionItemMap = data.conditionItemListMap;
        originResources = data.originResourcesList;
        filterConditions = data.filterConditions;

        conditionContainer.removeAllViews();
        int count = data.filterConditions.size();
        for (int i = 0; i < count; i++) {
            FlightCondition condition = data.filterConditions.get(i);
            // Conditions without items get no row.
            if (CollectionUtils.size(condition.items) > 0) {
                addConditionView(condition, conditionItemMap);
            }
        }
        // Applies the current selection to the new data, then pushes the applied state into the
        // freshly built rows.
        applyFilter();
        clear();
    }

    private void updateFilterIcon() {
        // Resets tab 2 to the unselected icon, then switches it to the selected icon as soon as
        // any pending condition holds at least one item.
        resultCallback.updateSortTab(null, false, 2, R.drawable.icon_filter_unselected);
        int listSize = selectedConditions.size();
        for (int i = 0; i < listSize; i++) {
            List<FlightConditionItem> list = selectedConditions.valueAt(i);
            if (CollectionUtils.size(list) > 0) {
                resultCallback.updateSortTab(null, true, 2, R.drawable.icon_filter_selected);
                break;
            }
        }
    }

    private FlightFilterSelectListener createConditionListener(final int index) {
        return new FlightFilterSelectListener() {
            @Override
            public void onSelected(List<FlightConditionItem> list) {
                selectedConditions.put(index, list);
                String trackMsg = "";
                if (index == 1) {
                    trackMsg = "";
                } else if (index == 2) {
                    trackMsg = "";
                } else if (index == 3) {
                    trackMsg = "";
                } else if (index == 4) {
                    trackMsg = "";
                }
                if (!TextUtils.isEmpty(trackMsg)) {
                    FlightPassengerUtils.trackEvent(activity, "", trackMsg, "");
                }
                updateFilterIcon();
            }
        };
    }

    public interface CommitListener {
        void onCommit();
    }

    /**
     * 筛选结果的后续处理，当前为空
     */
    private void onFilterResult(List<FlightInfoSimpleListObject> fInfoList) {
    }

    /**
     * 拷贝list，防止修改结果后原始list被修改
     */
    private List<FlightInfoSimpleListObject> copyList(List<FlightInfoSimpleListObject> origin) {
        List<FlightInfoSimpleListObject> result = new ArrayList<>();
        result.addAll(origin);
        return result;
    }

    /**
     * 应用过滤器，并将数据返回给调用者
     */
    public void applyFilter() {
        appliedConditions.clear();

        // The SparseArray clone is shallow, so the lists inside are shared. Later edits to a list
        // in selectedConditions, such as an append from addExtraConditions or the in-place sort in
        // intersectResults, also show up in appliedConditions.
        appliedConditions = selectedConditions.clone();
        List<FlightInfoSimpleListObject> fltInfoList = computeResults();
        onFilterResult(fltInfoList);
        // The callback receives the filtered flights, the selected items gathered by
        // intersectResults and the applied snapshot. The bar is then closed and the panel scrolled
        // back to the top.
        resultCallback.setFlightData(fltInfoList, resultChanged, resultList, appliedConditions);
        resultCallback.closeFilterBar();
        scrollView.scrollTo(0, 0);
        onResultUpdated();
    }

    public void setOnCommitClick(CommitListener listener) {
        commitListener = listener;
    }

    private void onResultUpdated() {
    }

    public void setResultCallback(FlightFilterManager callback) {
        resultCallback = callback;
    }

    /**
     * 添加额外的筛选条件
     */
    public void addExtraConditions(String typeAirline, String valAirline, String typeAirport, String valAirport) {
        // The airline goes into condition 3 and the airport into condition 4, each only when both
        // its type and value are non-empty. An item already in the list by equals is not added a
        // second time.
        if (!TextUtils.isEmpty(typeAirline) && !TextUtils.isEmpty(valAirline)) {
            FlightConditionItem newItem = new FlightConditionItem(typeAirline, valAirline, 3);
            List<FlightConditionItem> list = selectedConditions.get(3);
            if (list != null) {
                if (!list.contains(newItem)) {
                    list.add(newItem);
                }
            } else {
                list = new ArrayList<>();
                list.add(newItem);
                selectedConditions.put(3, list);
            }
        }

        if (!TextUtils.isEmpty(typeAirport) && !TextUtils.isEmpty(valAirport)) {
            FlightConditionItem newItem = new FlightConditionItem(typeAirport, valAirport, 4);
            List<FlightConditionItem> list = selectedConditions.get(4);
            if (list != null) {
                if (!list.contains(newItem)) {
                    list.add(newItem);
                }
            } else {
                list = new ArrayList<>();
                list.add(newItem);
                selectedConditions.put(4, list);
            }
        }
        // Applies at once and then syncs the rows, so the extra items take effect without a
        // confirm.
        applyFilter();
        clear();
    }

    public void clearConditions() {
        // Rows are reset before selectedConditions is cleared, so anything their reset callbacks
        // write is wiped afterwards. appliedConditions keeps the old snapshot until applyFilter
        // runs.
        int childCount = conditionContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = conditionContainer.getChildAt(i);
            if (view instanceof FlightFilterListener) {
                //清除当前显示内容，界面复原
                ((FlightFilterListener) view).reset();
            }
        }
        //清除选择条件
        selectedConditions.clear();
    }

    @Override
    public void clear() {
        int childCount = conditionContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each row is looked up in conditionViews by identity to get its condition id. It then
            // receives that id's applied list, or null when none was applied. For switch rows this
            // also rewrites selectedConditions through their callback.
            View view = conditionContainer.getChildAt(i);
            if (view instanceof FlightFilterListener) {
                ((FlightFilterListener) view).apply(appliedConditions.get(conditionViews.keyAt(conditionViews.indexOfValue(view))));
            }
            updateFilterIcon();
        }
        resultCallback.closeFilterBar();
        scrollView.scrollTo(0, 0);
    }

    /**
     * 获取统计值
     */
    public String getFilterTrackValue() {
        StringBuilder sb = new StringBuilder();
        int size = filterConditions.size();
        // appliedConditions is read with the list position i as the key, so this relies on each
        // condition's id matching its position in filterConditions.
        for (int i = 0; i < size; i++) {
            FlightCondition condition = filterConditions.get(i);
            List<FlightConditionItem> items = appliedConditions.get(i);
            if (CollectionUtils.size(items) > 0) {
                sb.append(condition.showText).append("").append(TextUtils.join("", items)).append("");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.append("");
        }
        return sb.toString();
    }

    public List<FlightInfoSimpleListObject> getOriginResourcesList() {
        return originResources;
    }

    /**
     * 按条件项的原始下标排序
     */
    private static class IndexComparator implements Comparator {
        public int compareIndex(FlightConditionItem item1, FlightConditionItem item2) {
            // Subtracting the stored indexOfId values gives ascending order, which restores the
            // positions recorded on the first pass.
            return item1.indexOfId - item2.indexOfId;
        }

        @Override
        public int compare(Object item1, Object item2) {
            return compareIndex((FlightConditionItem) item1, (FlightConditionItem) item2);
        }
    }

    /**
     * 计算结果
     */
    private List<FlightInfoSimpleListObject> computeResults() {
        resultChanged = true;
        List<FlightInfoSimpleListObject> origin;

        // With no condition entries, the full list is copied; otherwise the intersection is used.
        // Either way processFlightList gets a fresh list, not originResources itself.
        if (selectedConditions.size() == 0) {
            origin = copyList(originResources);
        } else {
            origin = intersectResults();
        }
        FlightPassengerUtils.processFlightList(origin);
        return origin;
    }

    private List<FlightInfoSimpleListObject> intersectResults() {
        resultList.clear();
        trackText = "";

        // rightIndex records which condition positions already have a list in rights. The first
        // item of a condition copies its flights, and later items add theirs, forming a union
        // within that condition.
        Set<Integer> rightIndex = new HashSet<>();

        SparseArray<List<FlightInfoSimpleListObject>> rights = new SparseArray<>();

        int conditionSize = selectedConditions.size();
        for (int i = 0; i < conditionSize; i++) {
            List<FlightConditionItem> conditionIds = selectedConditions.valueAt(i);
            if (CollectionUtils.size(conditionIds) > 0) {
                for (FlightConditionItem rightId : conditionIds) {
                    List<FlightInfoSimpleListObject> items = conditionItemMap.get(rightId);
                    if (CollectionUtils.size(items) > 0) {
                        if (rightIndex.contains(i)) {
                            rights.get(i).addAll(items);
                        } else {
                            rightIndex.add(i);
                            rights.put(i, copyList(items));
                        }
                    } else {
                        // An item with no flights still registers an empty list, so a condition
                        // whose items all match nothing empties the whole result.
                        if (!rightIndex.contains(i)) {
                            rightIndex.add(i);
                            rights.put(i, new ArrayList<FlightInfoSimpleListObject>());
                        }
                    }
                    rightId.index = -1;
                    // The positions are recorded only on the first pass after a confirm, so later
                    // sorts keep that original order.
                    if (firstFilter) {
                        rightId.indexOfId = conditionIds.indexOf(rightId);
                    }
                }
                // Sorts the selection list in place, and that list is shared with
                // selectedConditions and appliedConditions.
                Collections.sort(conditionIds, new IndexComparator());
                resultList.addAll(conditionIds);

            } else {
                // An empty condition contributes every flight, so it does not restrict the result.
                rights.put(i, copyList(originResources));
            }
        }

        firstFilter = false;

        int rightSize = rights.size();
        // retainAll on the first list intersects it with every other condition. Example: condition
        // A has items matching {1,2} and {3}, giving {1,2,3}; condition B matches {2,3,4}; the
        // result is {2,3}.
        for (int i = 1; i < rightSize; i++) {
            rights.valueAt(0).retainAll(rights.valueAt(i));
        }

        return rights.valueAt(0);
    }

    @Override
    public void onClick(View v) {
        /* NBSTraceEngine star code,don't modify!*/
        NBSEventTraceEngine.onClickEventEnter(v, FlightFilterContentView.this);
        int id = v.getId();
        // Confirm releases the callback, re-arms index recording, applies and notifies the commit
        // listener. Reset clears the rows and selections and applies at once. Cancel restores the
        // rows from the last applied snapshot.
        if (id == R.id.btn_filter_confirm) {
            resultCallback.release();
            firstFilter = true;
            applyFilter();
            if (commitListener != null) {
                commitListener.onCommit();
            }
            FlightPassengerUtils.trackEvent(activity, "", "", "");
        } else if (id == R.id.btn_filter_reset) {
            clearConditions();
            applyFilter();
            FlightPassengerUtils.trackEvent(activity, "", "", "");
        } else if (id == R.id.btn_filter_cancel) {
            clear();
            FlightPassengerUtils.trackEvent(activity, "", "", "");
        }
        /* NBSTraceEngine end code,don't modify!*/
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setInitCondition(SparseArray<List<FlightConditionItem>> initCondition) {
        // Works on a clone so the caller's array keeps its keys, then drops conditions 3, 4 and 1
        // before applying.
        selectedConditions = initCondition.clone();
        selectedConditions.delete(3);
        selectedConditions.delete(4);
        selectedConditions.delete(1);

        applyFilter();
        clear();
    }
}
