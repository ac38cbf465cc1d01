/*
 * Connects BusCard's annotated fields to views found by id in a source view and clears them again
 * on unbind; the single-argument constructor uses the card itself as the source.
 */
package com.qualerel.go.module.journey.view.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class BusCard_ViewBinding implements Unbinder {
  private BusCard target;

  public BusCard_ViewBinding(BusCard target) {
    this(target, target);
  }

  public BusCard_ViewBinding(BusCard target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the inflated layout, or a view of the wrong
    // type, makes construction fail instead of leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_start_station = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tv_start_station'", TextView.class);
    target.tv_end_station = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tv_end_station'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  public void unbind() {
    BusCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.tv_title = null;
    target.tv_start_station = null;
    target.tv_end_station = null;
    target.tv_start_time = null;
    target.layout_content = null;
  }
}
