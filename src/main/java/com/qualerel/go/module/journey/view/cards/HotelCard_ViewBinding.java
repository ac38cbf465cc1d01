/*
 * Connects HotelCard's ten annotated fields to views looked up by id in a source view, and sets
 * them back to null on unbind; the one-argument constructor treats the card as its own source.
 */
package com.qualerel.go.module.journey.view.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class HotelCard_ViewBinding implements Unbinder {
  private HotelCard target;

  public HotelCard_ViewBinding(HotelCard target) {
    this(target, target);
  }

  public HotelCard_ViewBinding(HotelCard target, View source) {
    this.target = target;

    // Each text field is looked up and cast to TextView; an absent id or a view of another type
    // makes construction fail, so the hotel layout must contain all of these ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_hotel_name = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tv_hotel_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.tv_start_local = Utils.findRequiredViewAsType(source, R.id.tv_start_local, "field 'tv_start_local'", TextView.class);
    target.tv_end_local = Utils.findRequiredViewAsType(source, R.id.tv_end_local, "field 'tv_end_local'", TextView.class);
    // layout_content is looked up as a plain View, with no cast.
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  public void unbind() {
    HotelCard target = this.target;
    // target is the cleared marker: after the first unbind it is null, so a second call throws
    // rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_status = null;
    target.tv_hotel_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_start_local = null;
    target.tv_end_local = null;
    target.layout_content = null;
  }
}
