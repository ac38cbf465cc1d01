/*
 * RecyclerView whose rows are ready-made React child views rather than inflated layouts. Children
 * arrive through cacheView and are pooled by reuse id in RowAdapter. setRowInfoArray stores one
 * map per row, read for "height" and "reuseId", and the adapter gives each row the view type of
 * its reuse id. It hands out a pooled view and binds it by setting its height and passing it the
 * position. The adapter is RowAdapter alone or a LoadingFooterAdapter wrapping it, chosen by
 * loadEnabled.
 */
package com.qualerel.rn.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.qualerel.rn.widget.loadcontrol.LoadingFooterAdapter;
import com.qualerel.rn.widget.recycleview.item.TCRecyclerItemView;
import com.qualerel.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TCRecyclerView extends RecyclerView {

    /**
     * Filled in place by setRowInfoArray, so its reference stays fixed; the manager reads it
     * through getRowInfoList to compare old rows with new ones.
     */
    private final List<Map> rowInfoList = new ArrayList();
    private TCLayoutManager layoutManager;
    private TCRecyclerView.RowAdapter rowAdapter;
    private boolean loadEnabled;
    private int footState;
    private boolean nativeGestureActive;
    private boolean enableChanged;

    public TCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void clearViews() {
    }


    protected void init(Context context) {
        this.setItemAnimator(new TCItemAnimator());
        layoutManager = new TCLayoutManager(context);
        this.setLayoutManager(layoutManager);
        // With no off-screen holder cache and a pool size of 0 per view type, a row leaving the
        // screen is dropped, and its view can later be handed out again by obtainView.
        this.setItemViewCacheSize(0);
        rowAdapter = new TCRecyclerView.RowAdapter(this);
        this.setNestedScrollingEnabled(false);
        this.setHasFixedSize(true);
        ((SimpleItemAnimator) this.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    void cacheView(View view, int index) {
        rowAdapter.addToCache(view, index);
    }

    public void setLoadEnabled(boolean loadEnabled) {
        // Compared before the assignment and recomputed on every call, so a repeated call with the
        // same value clears a pending change.
        enableChanged = this.loadEnabled != loadEnabled;
        this.loadEnabled = loadEnabled;
    }


    /**
     * Runs measure and layout at once at the current bounds, with the measured width and current
     * height as upper limits, instead of only flagging a relayout.
     */
    @Override
    public void forceLayout() {
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                MeasureSpec.AT_MOST);
        int h = MeasureSpec.makeMeasureSpec(getHeight(),
                MeasureSpec.AT_MOST);
        measure(w, h);
        layout(getLeft(), getTop(), getRight(), getBottom());
        invalidate();
    }

    public int getChildCountFromAdapter() {
        return rowAdapter.getItemCount();
    }

    public List<Map> getRowInfoList() {
        return rowInfoList;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;
        if (super.onInterceptTouchEvent(ev)) {
            intercept = true;
            // Tells React Native that a native gesture has taken over this touch sequence.
            NativeGestureUtil.notifyNativeGestureStarted(this, ev);
            nativeGestureActive = true;
        } else {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && nativeGestureActive) {
            nativeGestureActive = false;
        }
        return super.onTouchEvent(ev);
    }

    public void setFootState(int footState) {
        // Kept so that a LoadingFooterAdapter created later in setRowInfoArray starts in this
        // state.
        this.footState = footState;
    }

    private static class PlaceholderView extends View {
        public PlaceholderView(Context context) {
            super(context);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final TCRecyclerView recyclerView;


        /**
         * Insertion order fixes each reuse id's view type: ids first seen as A then B get types 0
         * and 1, and a new id only appends.
         */
        private Map<String, ViewCache> viewCaches = new LinkedHashMap<>();

        public RowAdapter(TCRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        private List getRowKeys() {
            List<String> keys = new ArrayList<>();
            keys.addAll(viewCaches.keySet());
            return keys;
        }

        @Override
        public int getItemCount() {
            return rowInfoList.size();
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            LogUtils.error("onViewRecycled", String.format("Position:%s,type:%s", holder.getAdapterPosition() + "", holder.getItemViewType()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof TCRecyclerItemView) {
                TCRecyclerItemView item = (TCRecyclerItemView) holder.itemView;
                // The height is read through toString and parsed as dp, then converted to pixels
                // and truncated; for example, 44 at density 2 gives 88.
                item.setHeight((int) PixelUtil.toPixelFromDIP(Double.valueOf(rowInfoList.get(position).get("height").toString())));
                item.sendReloadRow(position);
            }
        }

        /**
         * Groups item views by getReuseId in arrival order; views that are not TCRecyclerItemView
         * are not kept.
         */
        public void addToCache(View view, int index) {
            if (view instanceof TCRecyclerItemView) {
                TCRecyclerItemView item = (TCRecyclerItemView) view;
                String key = item.getReuseId();
                if (!viewCaches.containsKey(key)) {
                    viewCaches.put(key, new ViewCache());
                }
                viewCaches.get(key).views.add(item);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The index of the row's reuseId among the cache keys, in insertion order. It is -1
            // when no cached view's getReuseId() matched, which yields a placeholder.
            return getRowKeys().indexOf(rowInfoList.get(position).get("reuseId"));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A pool size of 0 for this type means no holder of it is kept for reuse, so each new
            // holder draws a view from the cache.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(viewType, 0);

            return new RecyclerView.ViewHolder(obtainView(viewType)) {
            };
        }

        /**
         * Round-robin over the type's cached views. The index picks the next view and wraps by
         * modulo once it passes the end, so index 4 with 3 views picks view 1. A parentless pick
         * advances the index. If the pick still has a parent, the first parentless view is
         * returned and the index is left on it.
         */
        private View obtainView(int viewType) {
            if (viewType >= 0) {
                ViewCache viewCache = viewCaches.get(getRowKeys().get(viewType));
                List<View> tempCache = viewCache.views;
                View view = tempCache.get(viewCache.index >= tempCache.size() ? viewCache.index % tempCache.size() : viewCache.index);

                if (view.getParent() != null) {
                    for (int i = 0; i < tempCache.size(); i++) {
                        View candidate = tempCache.get(i);
                        if (candidate.getParent() == null) {
                            viewCache.index = i;
                            return candidate;
                        }
                    }
                } else {
                    viewCache.index++;
                }
                return view;
            }
            return new TCRecyclerView.PlaceholderView(getContext());
        }

        private class ViewCache {
            private List<View> views = new ArrayList<>();
            private int index = 0;
        }

    }


    public void setRowInfoArray(List<Map> rowInfoArray) {
        rowInfoList.clear();
        rowInfoList.addAll(rowInfoArray);
        layoutManager.resetLayoutState();
        // The adapter is replaced only on the first update or after loadEnabled flipped; otherwise
        // the current one is kept and the caller must notify it.
        if (getAdapter() == null || enableChanged) {
            if (loadEnabled) {
                getRecycledViewPool().setMaxRecycledViews(100000,0);
                setAdapter(null);
                LoadingFooterAdapter loadingFooterAdapter = new LoadingFooterAdapter(rowAdapter, getContext());
                loadingFooterAdapter.getFooter().setLoadingState(footState);
                setAdapter(loadingFooterAdapter);
            } else {
                setAdapter(null);
                setAdapter(rowAdapter);
            }
            enableChanged = false;
        }
    }
}
