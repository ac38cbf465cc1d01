/*
 * Adapter that maps enum constants to registered ItemBinders. Subclasses say which constant each
 * position and each view type belongs to; this class turns a position into a view type through the
 * constant's ordinal, a view type back into a binder, and a position into its index among
 * positions of the same constant.
 */
package com.qualerel.go.project.internalflight.widget.recyclerview;

import com.qualerel.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class EnumBinderAdapter<E extends Enum<E>> extends BinderAdapter {

    private final String tag=getClass().getSimpleName();

    /**
     * Keyed by enum constant; registering a constant again replaces its earlier binder.
     */
    private Map<E,ItemBinder> binders=new HashMap<>();

    /**
     * 返回所有binder的条目总数
     *
     * @return 条目总数
     */
    @Override
    public int getItemCount() {
        // The total is the sum of every registered binder's own count, in no particular order.
        int itemCount=0;
        for(ItemBinder binder:binders.values()){
            itemCount+=binder.getItemCount();
        }
        return itemCount;
    }
    /**
     * 返回itemViewType
     *
     * @param position position
     * @return 返回这个ItemViewType
     */
    @Override
    public int getItemViewType(int position) {
        // A position whose constant has no registered binder gets view type -1, which getBinder
        // then passes to getTypeForViewType.
        return binders.containsKey(getTypeForPosition(position))?getTypeForPosition(position).ordinal():-1;

    }

    public abstract E getTypeForPosition(int position);

    public <T extends ItemBinder> T getBinderForType(E type){
        return (T)binders.get(type);
    }

    public void registerBinder(E type,ItemBinder itemBinder){
        binders.put(type,itemBinder);
    }

    public Map<E, ItemBinder> getBinders() {
        return binders;
    }

    @Override
    public <T extends ItemBinder> T getBinder(int viewType) {
        return getBinderForType(getTypeForViewType(viewType));
    }

    /**
     * 在该方法中，需要外部写一个类型映射
     */
    public abstract E getTypeForViewType(int viewType);

    @Override
    public int getBinderPosition(int position) {
        E type=getTypeForPosition(position);
        int binderPosition=-1;
        // Counts the positions 0 to position that share this constant, giving a zero-based index:
        // for types A,B,A,A, position 3 yields 2. Each call rescans from the start.
        for(int i=0;i<=position;i++){
            if(type==getTypeForPosition(i)){
                binderPosition++;
            }
        }
        if(binderPosition==-1){
            LogUtils.error(tag,"illegal binderPosition");
        }
        return binderPosition;
    }
}
