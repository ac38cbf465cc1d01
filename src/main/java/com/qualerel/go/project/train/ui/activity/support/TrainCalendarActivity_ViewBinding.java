/*
 * Binds the view with id calendar_view to the target's calendar field when constructed, failing if
 * it is absent or not a CalendarPickerView. unbind nulls that field and the stored target.
 */
package com.qualerel.go.project.train.ui.activity.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.module.calendar.view.CalendarPickerView;

public class TrainCalendarActivity_ViewBinding implements Unbinder {
  private TrainCalendarActivity target;

  public TrainCalendarActivity_ViewBinding(TrainCalendarActivity target, View source) {
    this.target = target;

    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar'", CalendarPickerView.class);
  }

  @Override
  public void unbind() {
    TrainCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind throw.
    this.target = null;

    target.calendar = null;
  }
}
