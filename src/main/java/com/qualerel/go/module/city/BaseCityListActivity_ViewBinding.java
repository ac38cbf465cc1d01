/*
 * Binds BaseCityListActivity's views by id and sends clicks on the clear and close buttons to
 * clearKeywordClick and onCloseClick through debounced listeners. The clicked views are kept so
 * that unbind can detach those listeners after it nulls the activity's fields; a second unbind
 * throws IllegalStateException.
 */
package com.qualerel.go.module.city;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.qualerel.go.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseCityListActivity_ViewBinding implements Unbinder {
  private BaseCityListActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View clearSearchView;

  private View closeButtonView;

  public BaseCityListActivity_ViewBinding(final BaseCityListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type, and its
    // message names the field.
    target.mSearchResultLV = Utils.findRequiredViewAsType(source, R.id.lv_city_search_result, "field 'mSearchResultLV'",
      ListView.class);
    target.mCityKeywordLay = Utils.findRequiredViewAsType(source, R.id.rl_select_city_keyword, "field 'mCityKeywordLay'",
      RelativeLayout.class);
    target.mCitySearchET = Utils.findRequiredViewAsType(source, R.id.et_city_search, "field 'mCitySearchET'",
      EditText.class);
    // The clear button is both a bound field and a click target, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_city_clear_search, "field 'mSearchClearView' and method 'clearKeywordClick'");
    target.mSearchClearView = view;
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearKeywordClick();
      }
    });
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.cv_city_list, "field 'mCityView'",
      CommonCityView.class);
    // The close button is not stored in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.iv_close_btn, "method 'onCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override public void unbind() {
    BaseCityListActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchResultLV = null;
    target.mCityKeywordLay = null;
    target.mCitySearchET = null;
    target.mSearchClearView = null;
    target.mCityView = null;

    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
