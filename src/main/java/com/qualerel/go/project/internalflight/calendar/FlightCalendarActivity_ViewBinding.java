/*
 * Binds the activity's calendar field to the CalendarPickerView with id calendar_view when
 * constructed, and fails there if that view is missing or has another type. unbind() clears the
 * field again.
 */
package com.qualerel.go.project.internalflight.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.module.calendar.view.CalendarPickerView;

public class FlightCalendarActivity_ViewBinding implements Unbinder {
  private FlightCalendarActivity activity;

  public FlightCalendarActivity_ViewBinding(FlightCalendarActivity activity, View view) {
    this.activity = activity;

    activity.calendar = Utils.findRequiredViewAsType(view, R.id.calendar_view, "field 'calendar'", CalendarPickerView.class);
  }

  @Override
  public void unbind() {
    FlightCalendarActivity activity = this.activity;
    // unbind() works only once, because it clears the stored activity first, so a second call
    // throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.calendar = null;
  }
}
