/*
 * Wraps a TCRecyclerView in a pull-to-refresh container and turns list activity into React events.
 * The refresh listener dispatches HeadRefreshEvent for position 1. For position 4 it marks the
 * footer as loading, rebinds the last row and dispatches FootLoadEvent. Scrolling to the last row
 * while the load bit of the mode is set calls position 4 itself. lastBottomPosition allows one
 * such call per last position until setCurrentBottomAutoRefreshAble(true) re-arms it. isAtTop and
 * isAtBottom answer the base class's readiness checks, and rebindVisibleItems refreshes row
 * content without swapping adapters.
 */
package com.qualerel.rn.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.qualerel.rn.widget.loadcontrol.LoadingFooter;
import com.qualerel.rn.widget.loadcontrol.LoadingFooterAdapter;
import com.qualerel.rn.widget.recycleview.a.FootLoadEvent;
import com.qualerel.rn.widget.recycleview.a.HeadRefreshEvent;
import com.qualerel.widget.pulltorefresh.PullToRefreshBase;

public class RNRefreshRecyclerView extends PullToRefreshBase {


    /**
     * Last row position that already fired a foot load; another load fires only when the last
     * visible position differs from it. -1 re-arms it; count-1 disarms it, since the last
     * row is count-1 while the size stays the same.
     */
    private int lastBottomPosition;

    /**
     * Only this constructor registers the refresh and scroll listeners that produce the head and
     * foot events.
     */
    public RNRefreshRecyclerView(Context context) {
        super(context);
        setDisableScrollingWhileRefreshing(false);
        initListeners();
    }

    public RNRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }



    private void initListeners() {
        setOnRefreshListener(getRefreshListener());
        ((TCRecyclerView) getRefreshableView()).setOnScrollListener(getListener());
    }

    protected OnRefreshListener getRefreshListener() {
        return new OnRefreshListener() {


            @Override
            public boolean onRefresh(int position) {
                // Position 1 is the head pull and 4 the foot; any other value dispatches nothing.
                if (position==1){
                    // head pull refresh
                    ((ReactContext)getContext()).getNativeModule(UIManagerModule.class)
                            .getEventDispatcher().dispatchEvent(new HeadRefreshEvent(getId()));
                }else if(position==4){
                    // foot pull refresh
                    LoadingFooter footer = ((LoadingFooterAdapter)getAdapter()).getFooter();
                    int footState = footer.getLoadingState();
                    // States 2, 3 and 4 block a new load, so a footer in one of them sends no
                    // FootLoadEvent; any other state is replaced by 1 before the event goes out.
                    if (footState==3||footState==4||footState==2) {
                        return false;
                    }
                    //标记一下loading 状态
                    footer.setLoadingState(1);
                    ((TCRecyclerView) getRefreshableView()).setFootState(1);
                    // Rebinds the last visible row so it is drawn again with the state just set.
                    refreshLastItem();

                    ((ReactContext)getContext()).getNativeModule(UIManagerModule.class)
                            .getEventDispatcher().dispatchEvent(new FootLoadEvent(getId()));
                }
                // Every path returns false, so onScrolled never calls setRefreshingInternal for
                // this listener.
                return false;
            }
        };
    }




    /**
     * Ready for pull-down when there is no adapter, the list is empty, or the layout manager is
     * not linear. Otherwise ready only when the first visible position is 0 and the first child's top is not above the
     * recycler's top.
     */
    private boolean isAtTop() {
        boolean result = true;
        RecyclerView.Adapter adapter = ((TCRecyclerView) refreshableView).getAdapter();
        RecyclerView.LayoutManager layoutManager=((TCRecyclerView) refreshableView).getLayoutManager();
        if (adapter != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            if (adapter.getItemCount() == 0) {
                result=true;
            } else {
                if(linearLayoutManager.findFirstVisibleItemPosition()==0){
                    final View firstVisibleChild = ((TCRecyclerView) refreshableView).getChildAt(0);
                    if (firstVisibleChild != null) {
                        return firstVisibleChild.getTop() >= ((TCRecyclerView) refreshableView).getTop();
                   }
                }
                // Reached when the first visible position is not 0, or when no child is attached
                // at index 0.
                result=false;
            }
        }

        return result;
    }

    /**
     * Ready for pull-up when there is no adapter, the list is empty, or the layout manager is not
     * linear. Otherwise it is ready only when the last adapter position is visible and its view's
     * bottom is not below the recycler's bottom.
     */
    private boolean isAtBottom() {
        boolean result = true;
        RecyclerView.Adapter adapter = ((TCRecyclerView) refreshableView).getAdapter();
        RecyclerView.LayoutManager layoutManager=((TCRecyclerView) refreshableView).getLayoutManager();
        if (adapter != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            //The case when the view is not yet filled
            if (adapter.getItemCount() == 0) {
                result=true;
            } else {
                if(lastVisiblePosition==adapter.getItemCount()-1){
                    // getChildAt takes a child index, not an adapter position; for example,
                    // position 12 with the first visible at 9 reads child 3.
                    int index=lastVisiblePosition-linearLayoutManager.findFirstVisibleItemPosition();
                    final View lastVisibleChild = ((TCRecyclerView) refreshableView).getChildAt(index);
                    if(lastVisibleChild!=null){
                        return lastVisibleChild.getBottom()<=((TCRecyclerView) refreshableView).getBottom();
                    }
                }
                result=false;
            }
        }
        return result;
    }

    /**
     * Returns whatever adapter the inner recycler holds: the row adapter, a LoadingFooterAdapter
     * wrapping it, or null before the first row update.
     */
    public RecyclerView.Adapter getAdapter() {
        return ((TCRecyclerView) refreshableView).getAdapter();
    }



    protected RecyclerView.OnScrollListener getListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = ((TCRecyclerView) getRefreshableView()).getLayoutManager();
                if (getAdapter() == null) return;
                int lastVisiblePosition;
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Fires only in mode 4 or 5, that is, with the load bit set and the refresh
                    // bit either way. The last adapter row must be visible and differ from
                    // lastBottomPosition. For example, with 20 rows the first scroll that shows
                    // position 19 fires and stores 19. Later scrolls at 19 fire nothing until a
                    // different last position is reached or the field is reset to -1.
                    if ((getMode() == 4 || getMode() == 5)
                            && lastVisiblePosition == getAdapter().getItemCount() - 1
                            && lastBottomPosition != lastVisiblePosition && getOnRefreshListener() != null) {
                        // Stored before the listener runs, so scroll events raised while it runs
                        // see the position as already handled.
                        lastBottomPosition=lastVisiblePosition;
                        if (getOnRefreshListener().onRefresh(4)) {
                            setRefreshingInternal(true);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    /**
     * The rest of this class casts refreshableView to TCRecyclerView, so an override must return
     * that type or a subclass.
     */
    protected TCRecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        return new TCRecyclerView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isAtTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isAtBottom();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        ((TCRecyclerView) refreshableView).setAdapter(adapter);
    }



    /**
     * Touch listeners go to the inner recycler, not to this container.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        ((TCRecyclerView) refreshableView).setOnTouchListener(onTouchListener);
    }



    /**
     * Does nothing when there is no adapter, when the last visible position is -1, or when there is no holder for that
     * position.
     */
    public void refreshLastItem() {
        // The cast relies on TCRecyclerView installing TCLayoutManager, which is a
        // LinearLayoutManager.
        LinearLayoutManager linearLayoutManager=(LinearLayoutManager)((TCRecyclerView) getRefreshableView()).getLayoutManager();
        int lastVisibleIndex=linearLayoutManager.findLastVisibleItemPosition();
        RecyclerView.ViewHolder holder=((TCRecyclerView) getRefreshableView()).findViewHolderForAdapterPosition(lastVisibleIndex);
        if(getAdapter()!=null&&holder!=null&&lastVisibleIndex!=-1){
            getAdapter().notifyItemChanged(lastVisibleIndex);
        }
    }
    /**
     * Calls onBindViewHolder directly, with no notify and so no change animation, for every
     * position that has a holder, from one before the first visible row to one after the last. For
     * example, visible rows 3 to 7 try 2 to 8; a position of -1 or past the end finds no holder
     * and is skipped.
     */
    public void rebindVisibleItems() {
        int firstVisibleIndex,lastVisibleIndex;
        RecyclerView.ViewHolder holder;
        LinearLayoutManager linearLayoutManager=(LinearLayoutManager)((TCRecyclerView) getRefreshableView()).getLayoutManager();
        lastVisibleIndex=linearLayoutManager.findLastVisibleItemPosition();
        firstVisibleIndex=linearLayoutManager.findFirstVisibleItemPosition();
        if(firstVisibleIndex==-1||lastVisibleIndex==-1){
            return;
        }else {
            for(int i=firstVisibleIndex-1;i<=lastVisibleIndex+1;i++){
                holder=((TCRecyclerView) getRefreshableView()).findViewHolderForAdapterPosition(i);
                if(getAdapter()!=null&&holder!=null){
                    getAdapter().onBindViewHolder(holder,i);
                }
            }
        }
    }

    /**
     * True re-arms the scroll-driven foot load with -1. False stores the current last position, so
     * reaching that position fires nothing; false with no adapter leaves the field as it was.
     */
    public void setCurrentBottomAutoRefreshAble(boolean isAble){

        if(isAble){
            lastBottomPosition = -1;
        }else {
            if(((TCRecyclerView) refreshableView).getAdapter()!=null){
                lastBottomPosition=((TCRecyclerView) refreshableView).getAdapter().getItemCount()-1;
            }
        }
    }
}
