/*
 * Assigns CommonCityView's four child views by id when bound and nulls them on unbind; it sets no
 * listeners, so unbind has only fields to clear.
 */
package com.qualerel.go.module.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.widget.indexbar.IndexBar;
import com.qualerel.go.widget.recyclerview.ScrollRecyclerView;

import butterknife.internal.Utils;

public class CommonCityView_ViewBinding implements Unbinder {
  private CommonCityView target;

  public CommonCityView_ViewBinding(CommonCityView target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, and the message names the field.
    target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'mCityRecyclerView'",
      ScrollRecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.ib_city_list_index, "field 'mIndexBar'", IndexBar.class);
    // Looked up without a type check, since the field is a plain View.
    target.mIndexTipsLayout = Utils.findRequiredView(source, R.id.rl_index_tips_layout, "field 'mIndexTipsLayout'");
    target.mIndexTipsText = Utils.findRequiredViewAsType(source, R.id.tv_index_tips, "field 'mIndexTipsText'",
      TextView.class);
  }

  @Override public void unbind() {
    CommonCityView target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityRecyclerView = null;
    target.mIndexBar = null;
    target.mIndexTipsLayout = null;
    target.mIndexTipsText = null;
  }
}
