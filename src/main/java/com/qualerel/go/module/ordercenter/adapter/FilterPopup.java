/*
 * Builds a bottom popup with a three-column grid of project tags and reports the picked tag back
 * to FilterBarController. The constructor fills the tag list and the name-to-id map first, because
 * initPopup hands that list to FilterAdapter. A touch down on a cell other than the current
 * selection moves the selection, closes the popup and passes the mapped id to onFilterChecked. The
 * dismiss listener then restores the activity window and updates the bar's pick box, while show
 * dims that window as the popup appears; the context must be an Activity.
 */
package com.qualerel.go.module.ordercenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.qualerel.go.R;
import com.qualerel.go.widget.decoration.GridSpacingItemDecoration;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表筛选【项目】条件
 *
 */
final class FilterPopup extends RecyclerView.SimpleOnItemTouchListener {
    /**
     * Display order of the tags; a grid position indexes this list.
     */
    private List<String> tagNames;
    /**
     * Maps each localized display name to the id sent to the controller, so lookups always go
     * through tagNames by position.
     */
    private Map<String,String> tagValues;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    private FilterBarController filterBar;

    FilterPopup(Context context, FilterBarController controller) {
        filterBar = controller;
        initTags(context);
        initPopup(context);
    }

    /**
     * Appends seven tags in grid order; the first maps to an empty id, which the controller treats
     * as all projects.
     */
    private void initTags(Context context) {
        if (tagNames == null) {
            tagNames = new ArrayList<>();
            tagValues = new HashMap<>();
        }
        String tag1 = context.getString(R.string.all);
        tagNames.add(tag1);
        tagValues.put(tag1,"");
        String tag2 = context.getString(R.string.train_ticket);
        tagNames.add(tag2);
        tagValues.put(tag2,"huoche");
        String tag3 = context.getString(R.string.airplane_ticket);
        tagNames.add(tag3);
        tagValues.put(tag3,"guoneijipiao");
        String tag4 = context.getString(R.string.inland_hotel);
        tagNames.add(tag4);
        tagValues.put(tag4,"jiudian");
        String tag5 = context.getString(R.string.international_hotel);
        tagNames.add(tag5);
        tagValues.put(tag5,"guojijiudian");

        String tag6 = context.getString(R.string.bus);
        tagNames.add(tag6);

        tagValues.put(tag6,"qiche");
        String tag7 = context.getString(R.string.use_auto);
        tagNames.add(tag7);
        tagValues.put(tag7,"yongche");

    }

    /**
     * The null check makes this run once per instance; it inflates the grid, wires selection and
     * dismissal, and leaves the window ready for show.
     */
    private void initPopup(final Context context) {
        if (popupWindow == null) {
            //宽度和屏幕一样宽,高度自适应
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //设置窗口的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));

            View view = View.inflate(context, R.layout.order_center_filter_conditions_layout, null);
            popupWindow.setContentView(view);

            //设置点击外部可以dismiss弹框,点击外部或按back键时，就会触发OnDismissListener事件
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            recyclerView = (RecyclerView) view.findViewById(R.id.filter_list);
            // 每行3个
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            // The span count and 10 dp spacing feed the grid decoration so its gaps follow the
            // three columns.
            int spanCount = layoutManager.getSpanCount();
            int spacing = DensityUtils.dpToPx(context, 10);
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, spacing, true, 0);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new FilterAdapter(context, tagNames);
            recyclerView.setAdapter(adapter);
            // Runs on every dismissal, whether it comes from a tag pick, an outside touch or the
            // back key. Because selection 0 is the first tag, the pick box is checked only when a
            // specific project is chosen.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popupWindow != null) {
                        restoreWindow(context);
                        boolean finishPickChecked = adapter.getSelected() != 0;
                        filterBar.setPickChecked(finishPickChecked);
                    }
                }
            });

            // Returning true for every event keeps touches from reaching the cells, so selection
            // is handled here on ACTION_DOWN instead of by click listeners.
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View childView = rv.findChildViewUnder(e.getX(), e.getY());

                    // 处理item的点击事件
                    if (childView != null && e.getAction() == MotionEvent.ACTION_DOWN) {
                        FilterAdapter.FilterViewHolder vh = (FilterAdapter.FilterViewHolder) rv.getChildViewHolder(childView);
                        assert vh != null;
                        int position = vh.getAdapterPosition();
                        // Touching the cell that is already selected does nothing and leaves the
                        // popup open; otherwise both the old and new positions are redrawn.
                        if (adapter.getSelected() != position) {
                            adapter.notifyItemChanged(adapter.getSelected());
                            adapter.setSelected(position);
                            adapter.notifyItemChanged(position);
                            // Closing comes before the callback, so the window is already restored
                            // when the controller reloads the list.
                            dismiss(context);
                            LogUtils.debug("OrderCenterFilterController", "onInterceptTouchEvent:: position=" + position);
                            //返回项目id
                            String itemTag = tagValues.get(tagNames.get(position));
                            filterBar.onFilterChecked(itemTag);
                        }
                    }

                    return true;
                }

            });

        }
    }

    /**
     * Lowers the whole activity window to 40% opacity and sets the dim-behind flag; restoreWindow
     * undoes both.
     */
    private void dimWindow(Context context) {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = 0.4f;
        (((Activity) context)).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        (((Activity) context)).getWindow().setAttributes(layoutParams);
    }

    private void restoreWindow(Context context) {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        (((Activity) context)).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        (((Activity) context)).getWindow().setAttributes(layoutParams);

    }

    /**
     * Restores the window directly and again through the dismiss listener; both set the same
     * values, so running twice changes nothing.
     */
    void dismiss(Context context) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            restoreWindow(context);
        }
    }

    void show(Context context, View anchorView) {
        // Shows nothing unless the anchor is attached to a window, because a PopupWindow needs a
        // window token; Gravity.BOTTOM with zero offsets pins it to the bottom edge.
        if (popupWindow != null && anchorView != null && anchorView.getWindowToken() != null) {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            dimWindow(context);
        }
    }

}
