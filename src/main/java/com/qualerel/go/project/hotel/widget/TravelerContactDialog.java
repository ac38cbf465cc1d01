/*
 * A centred chooser dialog with two options: pick a traveler from TravelerListActivity, or pick a
 * phone entry from the system contacts. Both start an activity for result on the host Activity
 * with a request code passed to the constructor, so the choice returns to that Activity's
 * onActivityResult, not to this dialog. An optional tracking event fires before each launch, and
 * either option closes the dialog.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.module.traveler.TravelerListActivity;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.track.TrackManager;

@NBSInstrumented
public class TravelerContactDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private Bundle extras;
    private TravelerConfig config;
    private TextView chooseTravelerView;
    private TextView chooseContactView;
    /**
     * Request codes the host Activity uses to tell the two results apart in onActivityResult.
     */
    private int travelerRequestCode;
    private int contactRequestCode;

    /**
     * An empty event id means no tracking call; these are set through setTravelerEvent and
     * setContactEvent.
     */
    private String travelerEventId = "";
    private String travelerEventLabel = "";

    private String contactEventId = "";
    private String contactEventLabel = "";

    public TravelerContactDialog(Activity activity, int travelerRequestCode, int contactRequestCode, String projectTag) {
        super(activity, R.style.CompactDialog);
        this.activity = activity;
        this.travelerRequestCode = travelerRequestCode;
        this.contactRequestCode = contactRequestCode;
        this.config = createConfig();
        this.config.projectTag = projectTag;
    }

    /**
     * Default traveler-list settings: nationality and gender/birthday fields hidden, mobile
     * selectable and checked, and identificationTypes left null.
     */
    private TravelerConfig createConfig() {

        TravelerConfig config = new TravelerConfig();
        config.isShowNationality = false;
        config.isShowGenderAndBirthday = false;
        config.isMobileSelectable = true;
        config.identificationTypes = null;
        config.needCheckMobile = true;

        return config;
    }

    /**
     * Must run after setContentView in onCreate, because the views come from that layout.
     */
    private void bindViews() {
        chooseTravelerView = (TextView) findViewById(R.id.tv_choose_traveler);
        chooseContactView = (TextView) findViewById(R.id.tv_choose_contact);
        chooseTravelerView.setOnClickListener(this);
        chooseContactView.setOnClickListener(this);
    }

    /**
     * Window settings are applied before show(), and tapping outside cancels the dialog.
     */
    public void showCentered() {
        getWindow().setWindowAnimations(R.style.centerDialogWindowAnim);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        getWindow().setAttributes(wlp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_contacts_dialog);
        bindViews();
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * A non-null config replaces the default entirely, including the projectTag set in the
     * constructor; null keeps the current one.
     */
    public void setConfig(TravelerConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setTravelerEvent(String eventId, String eventLable) {
        this.travelerEventId = eventId;
        this.travelerEventLabel = eventLable;
    }

    public void setContactEvent(String eventId, String eventLable) {
        this.contactEventId = eventId;
        this.contactEventLabel = eventLable;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == chooseTravelerView.getId()) {
            if (!TextUtils.isEmpty(travelerEventId)) {
                TrackManager.getInstance(activity).trackActivity(activity, travelerEventId, travelerEventLabel);
            }
            Intent intent = new Intent(activity, TravelerListActivity.class);
            // Caller extras go in first, so the travelerConfig extra put below overrides any key
            // of the same name they carry.
            if (extras != null) {
                intent.putExtras(extras);
            }
            // Set on the stored config, so it stays on for later launches, including for a config
            // handed in through setConfig.
            config.singleChoiceDirectReturnEnabled = true;
            intent.putExtra("travelerConfig", config);
            activity.startActivityForResult(intent, travelerRequestCode);
        } else if (v.getId() == chooseContactView.getId()) {
            if (!TextUtils.isEmpty(contactEventId)) {
                TrackManager.getInstance(activity).trackActivity(activity, contactEventId, contactEventLabel);
            }
            // ACTION_PICK on the phone data URI lets the user pick one phone entry, whose URI
            // comes back under contactRequestCode.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            activity.startActivityForResult(intent, contactRequestCode);
        }
        // Runs after either launch, so the dialog is already gone when the picked result returns.
        cancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
