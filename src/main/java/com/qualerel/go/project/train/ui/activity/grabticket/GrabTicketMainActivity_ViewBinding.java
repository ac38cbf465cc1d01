/*
 * Binds the views of an inflated screen layout to fields of GrabTicketMainActivity and wires seven
 * debounced click listeners that call the activity's handler methods. The constructor looks each
 * view up by id in source. A view that both fills a field and takes a click is fetched once and
 * then cast, so a single lookup serves both. Each clickable view is also kept in a private field
 * of this class so unbind can later detach its listener. unbind clears the activity's fields and
 * those listeners, and may run only once per binding.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GrabTicketMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected and rejected.
     */
    private GrabTicketMainActivity target;

    /**
     * Holds the clickable views only for unbind. Three of them (train, seat and degree-explain)
     * have no activity field, so these fields are the only route back to them.
     */
    private View grabSuccessRatePopupView;
    private View improveButtonView;
    private View confirmSettingView;
    private View grabPackageLayoutView;
    private View addTrainView;
    private View addSeatView;
    private View grabDegreeExplainView;

    public GrabTicketMainActivity_ViewBinding(final GrabTicketMainActivity target, View source) {
        this.target = target;

        target.tvTrainNumbers = Utils.findRequiredViewAsType(source, R.id.tv_train_numbers, "field 'tvTrainNumbers'", TextView.class);
        target.tvTrainAdd = Utils.findRequiredViewAsType(source, R.id.tv_train_add, "field 'tvTrainAdd'", TextView.class);
        target.tvTrainSeats = Utils.findRequiredViewAsType(source, R.id.tv_train_seats, "field 'tvTrainSeats'", TextView.class);
        target.tvSeatAdd = Utils.findRequiredViewAsType(source, R.id.tv_seat_add, "field 'tvSeatAdd'", TextView.class);
        target.tvGrabTime = Utils.findRequiredViewAsType(source, R.id.tv_grab_time, "field 'tvGrabTime'", TextView.class);
        // Scratch reference reused for each view that needs a listener; it is reassigned before
        // every use.
        View view;
        // The description names both the field and the method. A missing id then fails with a
        // message that says which binding needed it.
        view = Utils.findRequiredView(source, R.id.iv_grab_success_rate_popup, "field 'ivGrabSuccessRatePopup' and method 'showGrabNoticeDialog'");
        // castView checks the view's type against ImageView and reports a mismatch using the field
        // name. It does not look the view up a second time.
        target.ivGrabSuccessRatePopup = Utils.castView(view, R.id.iv_grab_success_rate_popup, "field 'ivGrabSuccessRatePopup'", ImageView.class);
        grabSuccessRatePopupView = view;
        // A debouncing listener suppresses rapid repeat taps, so the dialog is not opened twice by
        // a double tap. The anonymous class captures target, which keeps the activity reachable
        // from the view until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.showGrabNoticeDialog();
            }
        });
        target.tvGrabSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_grab_success_rate, "field 'tvGrabSuccessRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_improve, "field 'btnImprove' and method 'improveGrabTicket'");
        target.btnImprove = Utils.castView(view, R.id.btn_improve, "field 'btnImprove'", TextView.class);
        improveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.improveGrabTicket();
            }
        });
        target.ivPackageIcon = Utils.findRequiredViewAsType(source, R.id.iv_package_icon, "field 'ivPackageIcon'", ImageView.class);
        target.tvGrabFreqTitle = Utils.findRequiredViewAsType(source, R.id.tv_grab_freq_title, "field 'tvGrabFreqTitle'", TextView.class);
        target.tvGrabFreqHint = Utils.findRequiredViewAsType(source, R.id.tv_grab_freq_hint, "field 'tvGrabFreqHint'", TextView.class);
        target.tvGrabFeqFooter = Utils.findRequiredViewAsType(source, R.id.tv_grab_feq_footer, "field 'tvGrabFeqFooter'", TextView.class);
        // The tvGrabQueue* fields are read from the tv_grab_level_* ids. A rename on either side
        // must keep this pairing.
        target.tvGrabQueueTitle = Utils.findRequiredViewAsType(source, R.id.tv_grab_level_title, "field 'tvGrabQueueTitle'", TextView.class);
        target.tvGrabQueueHint = Utils.findRequiredViewAsType(source, R.id.tv_grab_level_hint, "field 'tvGrabQueueHint'", TextView.class);
        target.tvGrabQueueFooter = Utils.findRequiredViewAsType(source, R.id.tv_grab_level_footer, "field 'tvGrabQueueFooter'", TextView.class);
        target.tvGrabDegreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_grab_degree_title, "field 'tvGrabDegreeTitle'", TextView.class);
        target.tvGrabDegreeFooter = Utils.findRequiredViewAsType(source, R.id.tv_grab_degree_footer, "field 'tvGrabDegreeFooter'", TextView.class);
        target.tvGrabPackageName = Utils.findRequiredViewAsType(source, R.id.tv_grab_package_name, "field 'tvGrabPackageName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_setting, "field 'tvConfirmSetting' and method 'confirmSetting'");
        target.tvConfirmSetting = Utils.castView(view, R.id.tv_confirm_setting, "field 'tvConfirmSetting'", TextView.class);
        confirmSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.confirmSetting();
            }
        });
        target.layoutGrabRate = Utils.findRequiredViewAsType(source, R.id.layout_grab_rate, "field 'layoutGrabRate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_grab_package, "field 'grabPackageLayout' and method 'chooseGrabPackage'");
        // Stored as a plain View with no cast, so the layout may use any view type for this id.
        target.grabPackageLayout = view;
        grabPackageLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.chooseGrabPackage();
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        // A method-only binding: the activity gets no field for this view, only the click
        // callback.
        view = Utils.findRequiredView(source, R.id.layout_grab_train, "method 'addTrainNums'");
        addTrainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.addTrainNums();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_grab_seat, "method 'addTrainSeats'");
        addSeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.addTrainSeats();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_grab_degree_explain, "method 'showGrabDegreeExplainDialog'");
        grabDegreeExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.showGrabDegreeExplainDialog();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target locally and then clears the field. This way a repeated unbind throws
        // instead of touching the activity again.
        GrabTicketMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the activity stop holding the view tree after unbind.
        target.tvTrainNumbers = null;
        target.tvTrainAdd = null;
        target.tvTrainSeats = null;
        target.tvSeatAdd = null;
        target.tvGrabTime = null;
        target.ivGrabSuccessRatePopup = null;
        target.tvGrabSuccessRate = null;
        target.btnImprove = null;
        target.ivPackageIcon = null;
        target.tvGrabFreqTitle = null;
        target.tvGrabFreqHint = null;
        target.tvGrabFeqFooter = null;
        target.tvGrabQueueTitle = null;
        target.tvGrabQueueHint = null;
        target.tvGrabQueueFooter = null;
        target.tvGrabDegreeTitle = null;
        target.tvGrabDegreeFooter = null;
        target.tvGrabPackageName = null;
        target.tvConfirmSetting = null;
        target.layoutGrabRate = null;
        target.grabPackageLayout = null;
        target.bottomLayout = null;

        // Each listener is removed before its field is nulled; the reverse order would throw a
        // NullPointerException. Removing the listeners drops the anonymous classes that capture
        // the activity.
        grabSuccessRatePopupView.setOnClickListener(null);
        grabSuccessRatePopupView = null;
        improveButtonView.setOnClickListener(null);
        improveButtonView = null;
        confirmSettingView.setOnClickListener(null);
        confirmSettingView = null;
        grabPackageLayoutView.setOnClickListener(null);
        grabPackageLayoutView = null;
        addTrainView.setOnClickListener(null);
        addTrainView = null;
        addSeatView.setOnClickListener(null);
        addSeatView = null;
        grabDegreeExplainView.setOnClickListener(null);
        grabDegreeExplainView = null;
    }
}
