/*
 * Binds HomePageMainAirplaneFragment's seven views into its fields through ButterKnife and routes
 * their events. The departure, destination and date texts share onViewClick, the query button
 * calls onQueryButtonClick, and touches on the reverse image go to onReverseClick. Each view that
 * gets a listener is also kept in this object, so unbind can null the fragment fields first and
 * still detach every listener. unbind may run only once.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.linearlistview.LinearListView;

public class HomePageMainAirplaneFragment_ViewBinding implements Unbinder {
    private HomePageMainAirplaneFragment mTarget;

    /**
     * One saved view for each listener set in the constructor; they are used only by unbind.
     */
    private View mDepartureView;
    private View mDestinationView;
    private View mDateView;
    private View mQueryView;
    private View mReverseView;

    /**
     * The lint check is suppressed because the touch listener passes events to onReverseClick
     * without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public HomePageMainAirplaneFragment_ViewBinding(final HomePageMainAirplaneFragment target, View source) {
        mTarget = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_departure, "field 'mTextDeparture' and method 'onViewClick'");
        target.mTextDeparture = Utils.castView(view, R.id.text_departure, "field 'mTextDeparture'", AppCompatTextView.class);
        mDepartureView = view;
        // Each of the three text views gets its own debounced listener. All of them pass the
        // clicked view, so onViewClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_destination, "field 'mTextDestination' and method 'onViewClick'");
        target.mTextDestination = Utils.castView(view, R.id.text_destination, "field 'mTextDestination'", AppCompatTextView.class);
        mDestinationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.depart_date, "field 'mTextDepartDate' and method 'onViewClick'");
        target.mTextDepartDate = Utils.castView(view, R.id.depart_date, "field 'mTextDepartDate'", AppCompatTextView.class);
        mDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_query, "field 'mButtonQuery' and method 'onQueryButtonClick'");
        target.mButtonQuery = Utils.castView(view, R.id.button_query, "field 'mButtonQuery'", AppCompatButton.class);
        mQueryView = view;
        // Debouncing drops a repeat click until the main thread re-enables the listener, so a
        // quick double tap opens the flight list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQueryButtonClick();
            }
        });
        // The swap layout and the service list get no listener here. The fragment's handler sets
        // the list's item listener itself.
        target.mLayoutPlaceSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch_zone, "field 'mLayoutPlaceSwitch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_reverse, "field 'mImageReverse' and method 'onReverseClick'");
        target.mImageReverse = Utils.castView(view, R.id.img_reverse, "field 'mImageReverse'", AppCompatImageView.class);
        mReverseView = view;
        // A plain touch listener, not debounced, so every event reaches onReverseClick. That
        // method filters for ACTION_UP and for a swap in progress, and its true result consumes
        // the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onReverseClick(event);
            }
        });
        target.mListServiceEntry = Utils.findRequiredViewAsType(source, R.id.service_grid, "field 'mListServiceEntry'", LinearListView.class);
    }

    @Override
    public void unbind() {
        HomePageMainAirplaneFragment target = mTarget;
        // A null mTarget means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        mTarget = null;

        target.mTextDeparture = null;
        target.mTextDestination = null;
        target.mTextDepartDate = null;
        target.mButtonQuery = null;
        target.mLayoutPlaceSwitch = null;
        target.mImageReverse = null;
        target.mListServiceEntry = null;

        // Listeners are detached through the saved views because the fragment fields were nulled
        // above. The reverse image loses a touch listener rather than a click listener.
        mDepartureView.setOnClickListener(null);
        mDepartureView = null;
        mDestinationView.setOnClickListener(null);
        mDestinationView = null;
        mDateView.setOnClickListener(null);
        mDateView = null;
        mQueryView.setOnClickListener(null);
        mQueryView = null;
        mReverseView.setOnTouchListener(null);
        mReverseView = null;
    }
}
