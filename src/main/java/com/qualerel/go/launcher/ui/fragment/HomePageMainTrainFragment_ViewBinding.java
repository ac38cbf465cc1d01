/*
 * Binds the train fragment's views by resource ID and routes their input to the fragment. The
 * constructor looks up and casts each required view onto the target's fields. It sends taps on the
 * departure, destination and date texts to onViewClick, taps on the query button to
 * onQueryButtonClick, and raw touches on the swap icon to onReverseClick. unbind nulls those
 * fields, detaches every listener it attached and may be called only once.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.linearlistview.LinearListView;

public class HomePageMainTrainFragment_ViewBinding implements Unbinder {
  private HomePageMainTrainFragment target;

  /**
   * These fields are kept only so unbind can detach the listeners attached in the constructor.
   */
  private View departureClickView;

  private View destinationClickView;

  private View departDateClickView;

  private View queryClickView;

  private View reverseTouchView;

  /**
   * onReverseClick handles raw touches without calling performClick, so the accessibility lint
   * warning for a touch listener is suppressed here.
   */
  @SuppressLint("ClickableViewAccessibility")
  public HomePageMainTrainFragment_ViewBinding(final HomePageMainTrainFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_departure, "field 'mTextDeparture' and method 'onViewClick'");
    target.mTextDeparture = Utils.castView(view, R.id.text_departure, "field 'mTextDeparture'", AppCompatTextView.class);
    departureClickView = view;
    // The tapped view is passed through so onViewClick can tell departure, destination and date
    // apart by ID, since the three texts share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_destination, "field 'mTextDestination' and method 'onViewClick'");
    target.mTextDestination = Utils.castView(view, R.id.text_destination, "field 'mTextDestination'", AppCompatTextView.class);
    destinationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.depart_date, "field 'mTextDepartDate' and method 'onViewClick'");
    target.mTextDepartDate = Utils.castView(view, R.id.depart_date, "field 'mTextDepartDate'", AppCompatTextView.class);
    departDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_query, "field 'mButtonQuery' and method 'onQueryButtonClick'");
    target.mButtonQuery = Utils.castView(view, R.id.button_query, "field 'mButtonQuery'", AppCompatButton.class);
    queryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onQueryButtonClick();
      }
    });
    target.mLayoutPlaceSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch_zone, "field 'mLayoutPlaceSwitch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_reverse, "field 'mImageReverse' and method 'onReverseClick'");
    target.mImageReverse = Utils.castView(view, R.id.img_reverse, "field 'mImageReverse'", AppCompatImageView.class);
    reverseTouchView = view;
    // A plain touch listener with no debouncing. Its return value comes from onReverseClick, which
    // consumes every event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onReverseClick(p1);
      }
    });
    // The service list and the checkbox are field-only bindings with no listener.
    target.mListService = Utils.findRequiredViewAsType(source, R.id.service_grid, "field 'mListService'", LinearListView.class);
    target.mFilterCheckBox = Utils.findRequiredViewAsType(source, R.id.check_filter, "field 'mFilterCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    HomePageMainTrainFragment target = this.target;
    // A second unbind throws instead of clearing the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDeparture = null;
    target.mTextDestination = null;
    target.mTextDepartDate = null;
    target.mButtonQuery = null;
    target.mLayoutPlaceSwitch = null;
    target.mImageReverse = null;
    target.mListService = null;
    target.mFilterCheckBox = null;

    departureClickView.setOnClickListener(null);
    departureClickView = null;
    destinationClickView.setOnClickListener(null);
    destinationClickView = null;
    departDateClickView.setOnClickListener(null);
    departDateClickView = null;
    queryClickView.setOnClickListener(null);
    queryClickView = null;
    // The swap icon had a touch listener rather than a click listener, so it is the touch listener
    // that is removed.
    reverseTouchView.setOnTouchListener(null);
    reverseTouchView = null;
  }
}
