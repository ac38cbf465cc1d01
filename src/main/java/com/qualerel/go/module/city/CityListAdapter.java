/*
 * Turns city list items into view holders: the row's type number picks one of five layouts, and
 * binding writes the city name and sets the top margin of group headings. Line, grid and location
 * rows get the adapter's click callback, while section and group rows are created without one.
 * Item data and the callback come from CityAdapterBase.
 */
package com.qualerel.go.module.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.qualerel.go.R;
import com.qualerel.go.component.recycler.BaseViewHolder;
import com.qualerel.go.component.recycler.CityItemListener;

class CityListAdapter extends CityAdapterBase {
  CityListAdapter(Context context) {
    super(context);
  }

  public CityItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    CityItemViewHolder viewHolder;
    View itemView;
    // viewType carries CityItemType values 1 to 5; any other number falls back to the line layout.
    switch (viewType) {
      case 1:
        itemView = inflater.inflate(R.layout.city_line_item, parent, false);
        viewHolder = new CityItemViewHolder(itemView, callback);
        break;
      case 2:
        itemView = inflater.inflate(R.layout.city_grid_item_new, parent, false);
        viewHolder = new CityItemViewHolder(itemView, callback);
        break;
      case 3:
        itemView = inflater.inflate(R.layout.city_section_item, parent, false);
        viewHolder = new CityItemViewHolder(itemView, null);
        break;
      case 4:
        itemView = inflater.inflate(R.layout.city_group_item, parent, false);
        viewHolder = new CityItemViewHolder(itemView, null);
        break;
      case 5:
        itemView = inflater.inflate(R.layout.city_location_item, parent, false);
        viewHolder = new CityItemViewHolder(itemView, callback);
        break;
      default:
        itemView = inflater.inflate(R.layout.city_line_item, parent, false);
        viewHolder = new CityItemViewHolder(itemView, callback);
        break;
    }
    return viewHolder;
  }

  @Override public void onBindViewHolder(CityItemViewHolder viewHolder, int position) {
    CityItem item = getItem(position);
    if (item != null) {

      // Extra top space applies only to a group item that has a grid item before it and a line
      // item after it, away from both ends of the list; with GRID at 4, GROUP at 5 and LINE at 6,
      // position 5 gets true. The check position < getItemCount() - 1 keeps position + 1 in range.
      viewHolder.bindItem(item, false, position > 1 && position < getItemCount() - 1 && item.getTypeValue() == CityItemType.TYPE_GROUP.getValue() &&
          getItem(position - 1) != null && getItem(position - 1).getTypeValue() == CityItemType.TYPE_GRID.getValue() &&
          getItem(position + 1) != null && getItem(position + 1).getTypeValue() == CityItemType.TYPE_LINE.getValue()
          ? true : false);
    }
  }

  @Override public CityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  static class CityItemViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_city_item_text) TextView cityItem;     //城市名

    private CityItemViewHolder(View itemView, CityItemListener callback) {
      super(itemView, callback);
    }

    /**
     * onBindViewHolder always passes false for checked, so the name view is never shown as
     * selected.
     */
    private void bindItem(CityItem item, boolean checked, boolean isVacuo) {
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cityItem.getLayoutParams();
      if (isVacuo) {
        // 50 is in raw pixels and is not scaled for screen density.
        layoutParams.topMargin = 50;
      } else if (item.getTypeValue() == CityItemType.TYPE_GROUP.getValue()) {
        // The reset is needed because a recycled group holder may still carry the 50 px margin;
        // other types keep whatever margin their layout set.
        layoutParams.topMargin = 0;
      }
      cityItem.setText(item.getName());
      cityItem.setSelected(checked);
    }
  }
}
