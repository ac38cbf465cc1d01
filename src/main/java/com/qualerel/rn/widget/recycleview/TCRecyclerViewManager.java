/*
 * React Native manager for the TCListView component, backed by RNRefreshRecyclerView. Row data
 * comes as a JSON string or, deprecated, as an array. refreshItems compares it with the current
 * rows through checkChange and either rebinds the visible rows, or stores the rows, notifies the
 * adapter and revisits the recycler 100 ms later. The enableRefresh and enableLoad props set mode
 * bits 1 and 4, while the footState prop and the commands drive the footer and end a refresh.
 * Child views go to the recycler's row cache instead of being added to the container.
 */
package com.qualerel.rn.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.qualerel.rn.widget.loadcontrol.LoadingFooterAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TCRecyclerViewManager extends ViewGroupManager<RNRefreshRecyclerView> {

    public static final int COMMAND_UPDATE_ROWS=0;
    public static final int COMMAND_ON_REFRESH_COMPLETE=1;
    public static final int COMMAND_FOOT_STATE=2;

    private Gson gson=new GsonBuilder().serializeNulls().create();
    public static final int TYPE_CHANGE = 1 << 4;
    public static final int HEIGHT_CHANGE= 1;
    public static final int NO_CHANGE = 0;

    /**
     * Returns a bit set: TYPE_CHANGE for a different row count or reuse id, and HEIGHT_CHANGE for
     * the first differing height, which ends the scan. With rows written as reuse id/height, old
     * [A/44, B/44] against new [A/44, C/44] gives TYPE_CHANGE, and old [A/44] against new [A/50,
     * B/44] gives both.
     */
    private int checkChange(List<Map> oldList,List<Map> newList){
        int changeState=NO_CHANGE;
        if(newList.size()!=oldList.size()){
            changeState|=TYPE_CHANGE;
        }
        for (int i = 0, l = Math.min(oldList.size(), newList.size()); i < l; i++) {
            Map oldData=oldList.get(i);
            Map newData=newList.get(i);
            if(!noHeightChange(oldData,newData)){
                changeState|=HEIGHT_CHANGE;
                break;
            }else if((changeState & (HEIGHT_CHANGE | TYPE_CHANGE)) != TYPE_CHANGE && !noChange(oldData,newData)){
                changeState|=TYPE_CHANGE;
            }
        }
        return changeState;
    }

    private boolean noChange(Map oldRow,Map newRow){
        return oldRow.get("reuseId").equals(newRow.get("reuseId"));
    }

    private boolean noHeightChange(Map oldRow,Map newRow){
        return oldRow.get("height").equals(newRow.get("height"));
    }

    @Override
    public String getName() {
        return "TCListView";
    }

    @Override
    protected RNRefreshRecyclerView createViewInstance(ThemedReactContext reactContext) {

        RNRefreshRecyclerView pullToRefreshRecyclerView=new RNRefreshRecyclerView(reactContext);
        pullToRefreshRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Mode 0 leaves both pull directions off until enableRefresh or enableLoad adds a bit.
        pullToRefreshRecyclerView.setMode(0);
        return pullToRefreshRecyclerView;
    }

    @ReactProp(name = "rowInfoArray")
    @Deprecated
    public void setRowInfoArray(final RNRefreshRecyclerView pullToRefreshRecyclerView, ReadableArray rowInfoArray) {
        List<Map> rowInfoList=(List)((ReadableNativeArray)rowInfoArray).toArrayList();
        refreshItems(pullToRefreshRecyclerView,rowInfoList);
    }

    @ReactProp(name = "rowInfoString")
    public void setRowInfoString(final RNRefreshRecyclerView pullToRefreshRecyclerView, String rowInfoString) {
        try {
            // Null parses to an empty list; a JsonSyntaxException is ignored and the rows stay as they were.
            List<Map> rowInfoList=gson.fromJson(rowInfoString,new TypeToken<List<Map>>(){}.getType());
            if(rowInfoList==null){
                rowInfoList=new ArrayList<>();
            }
            refreshItems(pullToRefreshRecyclerView,rowInfoList);
        } catch (JsonSyntaxException t) {

        }

    }

    private void refreshItems(final RNRefreshRecyclerView pullToRefreshRecyclerView, final List<Map> rowInfoList) {
        final int changed = checkChange(((TCRecyclerView) pullToRefreshRecyclerView.getRefreshableView()).getRowInfoList(),rowInfoList);
        // When nothing changed, the new list is not stored; the visible rows are only rebound so
        // that their content reloads.
        if(changed==NO_CHANGE){
            pullToRefreshRecyclerView.rebindVisibleItems();
        }else {
            ((TCRecyclerView) pullToRefreshRecyclerView.getRefreshableView()).setRowInfoArray(rowInfoList);
            // Read after setRowInfoArray, so the adapter it may have just installed is the one
            // notified.
            pullToRefreshRecyclerView.getAdapter().notifyDataSetChanged();
            pullToRefreshRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((TCRecyclerView) pullToRefreshRecyclerView.getRefreshableView()).scrollBy(0, 0);
                    // Only a height change with no type change forces a layout: changed 1 does,
                    // changed 17 does not.
                    if ((changed & (HEIGHT_CHANGE | TYPE_CHANGE)) == HEIGHT_CHANGE) {
                        ((TCRecyclerView) pullToRefreshRecyclerView.getRefreshableView()).forceLayout();
                    }
                }
            },100);
        }
    }


    @ReactProp(name = "enableRefresh")
    public void enableRefresh(RNRefreshRecyclerView pullToRefreshRecyclerView, boolean enableRefresh){
        // Keeps the load bit and sets or clears the refresh bit; for example, mode 5 with
        // enableRefresh false becomes 4.
        int mode=pullToRefreshRecyclerView.getMode()& 4;
        if(enableRefresh){
            mode= mode |1;
        }
        pullToRefreshRecyclerView.setMode(mode);
    }

    @ReactProp(name = "enableLoad")
    public void enableLoad(RNRefreshRecyclerView pullToRefreshRecyclerView, boolean enableLoad){
        // Keeps the refresh bit and sets or clears the load bit; the recycler swaps between the
        // plain and footer adapters only at its next row update.
        int mode=pullToRefreshRecyclerView.getMode()&1;
        if(enableLoad){
            mode= mode |4;
        }
        pullToRefreshRecyclerView.setMode(mode);
        ((TCRecyclerView) pullToRefreshRecyclerView.getRefreshableView()).setLoadEnabled(enableLoad);
    }

    @ReactProp(name = "footState")
    public void footState(RNRefreshRecyclerView pullToRefreshRecyclerView, int state){
        ((TCRecyclerView) pullToRefreshRecyclerView.getRefreshableView()).setFootState(state);
        // The state is stored first so that a footer adapter created later starts in it. A current
        // footer adapter is updated and its last visible row rebound, while any other adapter is
        // fully notified.
        RecyclerView.Adapter adapter = pullToRefreshRecyclerView.getAdapter();
        if(adapter!=null){
            if(adapter instanceof LoadingFooterAdapter) {
                ((LoadingFooterAdapter)adapter).getFooter().setLoadingState(state);
                pullToRefreshRecyclerView.refreshLastItem();
            }else {
                adapter.notifyDataSetChanged();
            }
        }
    }
    

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.builder()
                .put("onFootLoad", MapBuilder.of("registrationName", "onFootLoad"))
                .put("onHeadRefresh", MapBuilder.of("registrationName", "onHeadRefresh"))
                .build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("updateRows", COMMAND_UPDATE_ROWS,"onRefreshComplete",COMMAND_ON_REFRESH_COMPLETE,"footState",COMMAND_FOOT_STATE);
    }

    @Override
    public void removeAllViews(RNRefreshRecyclerView parent) {
        ((TCRecyclerView) parent.getRefreshableView()).clearViews();
    }

    @Override
    protected void onAfterUpdateTransaction(RNRefreshRecyclerView view) {
        super.onAfterUpdateTransaction(view);
    }

    @Override
    public int getChildCount(RNRefreshRecyclerView parent) {
        // Counts the container's own children; item views passed to addView go to the row cache
        // and are not counted.
        return parent.getChildCount();
    }

    @Override
    public void addView(RNRefreshRecyclerView parent, View child, int index) {
        ((TCRecyclerView) parent.getRefreshableView()).cacheView(child, index);
    }

    @Override
    public void receiveCommand(RNRefreshRecyclerView root, int commandId, ReadableArray args) {
        if(commandId==COMMAND_UPDATE_ROWS){
            root.rebindVisibleItems();
        }
        if(commandId==COMMAND_ON_REFRESH_COMPLETE) {
            // After the refresh ends, the scroll-driven foot load is re-armed, so reaching the
            // last row fires again.
            root.onRefreshComplete();
            root.setCurrentBottomAutoRefreshAble (true);
        }
        // Applies the state only when the first argument map has a footState key.
        if(commandId == COMMAND_FOOT_STATE && args.size() >0 && args.getMap(0).hasKey("footState")){
            footState(root,args.getMap(0).getInt("footState"));
        }
    }

}
