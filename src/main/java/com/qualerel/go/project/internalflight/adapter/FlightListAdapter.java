/*
 * Supplies flight rows to an EnumBinderAdapter. Each item's own ViewType field selects the binder
 * registered for it. A type with no registered binder is shown through the INVALID binder. The
 * constructor registers only ITEM and INVALID, so HEAD and BOTTOM items also fall back to INVALID.
 */
package com.qualerel.go.project.internalflight.adapter;

import android.content.Context;

import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.widget.recyclerview.EnumBinderAdapter;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightListAdapter extends EnumBinderAdapter {
	public enum ViewType {
		ITEM,
	    HEAD,
	    BOTTOM,
	    INVALID
	}
	private final List<FlightInfoSimpleListObject> items = new ArrayList<>();

	public FlightListAdapter(Context context) {
		registerBinder(ViewType.ITEM, new ListItemBinder(context, this));
		registerBinder(ViewType.INVALID,new InvalidItemBinder(context, this));
	}

	@Override
	public int getItemCount() {
		return CollectionUtils.size(items);
	}

	/**
	 * Replaces the list's contents; this method sends no change notification to the RecyclerView.
	 */
	public void setItems(List<FlightInfoSimpleListObject> list) {
		items.clear();
		items.addAll(list);
	}

	public FlightInfoSimpleListObject getFlight(int position) {
		return items.get(position);
	}

    @Override
    public Enum getTypeForViewType(int viewType) {
        return viewTypeOf(viewType);
    }

    @Override
    public Enum getTypeForPosition(int position) {
        return getItemType(position);
    }

    @Override
    public Object getItem(int position) {
        return getFlight(position);
    }

    /**
     * Falls back to INVALID so that every position maps to a type that has a binder.
     */
    public ViewType getItemType(int pos) {
    	ViewType type = getFlight(pos).type;
    	if(!getBinders().keySet().contains(type)) {
    		type = ViewType.INVALID;
    	}
    	return type;
	}

	/**
	 * Maps an integer back to ViewType by ordinal, so view type integers must be ViewType
	 * ordinals; a value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public ViewType viewTypeOf(int type) {
		return ViewType.values()[type];
	}
}
