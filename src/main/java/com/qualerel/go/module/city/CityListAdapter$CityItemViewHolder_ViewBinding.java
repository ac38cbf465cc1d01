/*
 * Binds the city name TextView of a CityListAdapter.CityItemViewHolder by id and clears it again
 * on unbind.
 */
package com.qualerel.go.module.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualerel.go.R;

import butterknife.internal.Utils;

public class CityListAdapter$CityItemViewHolder_ViewBinding implements Unbinder {
  private CityListAdapter.CityItemViewHolder target;

  public CityListAdapter$CityItemViewHolder_ViewBinding(CityListAdapter.CityItemViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated item layout has no tv_city_item_text or if that view is not a
    // TextView.
    target.cityItem = Utils.findRequiredViewAsType(source, R.id.tv_city_item_text, "field 'cityItem'",
      TextView.class);
  }

  @Override public void unbind() {
    CityListAdapter.CityItemViewHolder target = this.target;
    // A null target means this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityItem = null;
  }
}
