/*
 * Fills the three weather views of BaseJourneyDetailActivity from a source view by id, and clears
 * them again on unbind. Each lookup requires the view to exist with the given type, otherwise
 * ButterKnife throws; unbind drops the target so a second call fails.
 */
package com.qualerel.go.module.journey.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class BaseJourneyDetailActivity_ViewBinding implements Unbinder {
  private BaseJourneyDetailActivity target;

  public BaseJourneyDetailActivity_ViewBinding(BaseJourneyDetailActivity target, View source) {
    this.target = target;

    target.layout_weather = Utils.findRequiredViewAsType(source, R.id.layout_weather, "field 'layout_weather'", LinearLayout.class);
    target.ll_weather_list = Utils.findRequiredViewAsType(source, R.id.ll_weather_list, "field 'll_weather_list'", LinearLayout.class);
    target.tv_weather_title = Utils.findRequiredViewAsType(source, R.id.tv_weather_title, "field 'tv_weather_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseJourneyDetailActivity target = this.target;
    // A cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_weather = null;
    target.ll_weather_list = null;
    target.tv_weather_title = null;
  }
}
