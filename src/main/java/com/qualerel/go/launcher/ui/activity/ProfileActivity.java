/*
 * A profile screen whose views are handed to AccountInfoController. The controller fills them from
 * the stored account and reloads them from the server. Gender, birthday, avatar and logout go
 * through the controller directly. Name and email open the INFO_EDIT route, whose result returns
 * to onActivityResult. There, a returned "alter_username" is applied, saved to settings and
 * persisted. Other INFO_EDIT results, and request code 4096, trigger a profile reload.
 */
package com.qualerel.go.launcher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.launcher.account.control.AccountInfoController;
import com.qualerel.go.launcher.account.model.type.InfoEditType;
import com.qualerel.go.module.account.AccountDialogs;
import com.qualerel.urlroute.Router;

/**
 * 个人资料
 */
public class ProfileActivity extends ActionBarActivity {

    /**
     * 修改姓名/邮箱（AccountBridge.INFO_EDIT）的请求码
     */
    private static final int REQUEST_INFO_EDIT = 4097;

    RoundedImageView mImageAvatar;
    AppCompatTextView mTextName;
    AppCompatTextView mTextBirthday;
    AppCompatTextView mTextMobile;
    AppCompatTextView mTextEmail;
    RadioGroup mRadioGroupGender;

    private AccountInfoController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(getString(R.string.profile));
        ButterKnife.bind(this);

        controller = new AccountInfoController(this);
        controller.setAvatarView(mImageAvatar);
        controller.setUserNameView(mTextName);
        controller.setBirthdayView(mTextBirthday);
        controller.setLoginNameView(mTextMobile);
        controller.setEmailView(mTextEmail);
        controller.setGenderGroup(mRadioGroupGender);
        // Stored values are shown first only when an account exists, and loadProfile runs either
        // way.
        if (controller.hasAccount()) {
            controller.refreshViews();
        }
        controller.loadProfile();
    }

    void onRadioSexCheck(CompoundButton button, boolean checked) {
        // Only the newly checked button acts, so the uncheck event of the other radio sends no
        // second update. The woman button maps to "1" and any other id to "0".
        if (checked && controller.hasAccount()) {
            controller.updateGender(button.getId() == R.id.radio_gender_woman ? "1" : "0");
        }
    }

    void onAvatarClick() {
        controller.choosePortrait();
    }

    void onUsernameClick() {
        // Name and email edits open only when an account exists; without one the tap does nothing.
        if (controller.hasAccount()) {
            openEditor(InfoEditType.USERNAME, controller.getUserName());
        }
    }

    void onEmailClick() {
        if (controller.hasAccount()) {
            openEditor(InfoEditType.EMAIL, controller.getEmail());
        }
    }

    private void openEditor(InfoEditType type, String value) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.value());
        // "temp" carries the current value to the editor, matching the extras InfoEditActivity
        // reads.
        bundle.putString("temp", value);
        // The request code brings the editor's result back to onActivityResult.
        Router.bundleRoute(AccountBridge.INFO_EDIT).putBundle(bundle).setJumpCode(REQUEST_INFO_EDIT).start(this);
    }

    void onBirthdayClick() {
        if (controller.hasAccount()) {
            controller.showBirthdayPicker(mTextBirthday);
        }
    }

    /**
     * 手机号即登录名，修改需联系客服
     */
    void onMobileClick() {
        AccountDialogs.showPhoneOptions(this);
    }

    void onLogoutClick(View view) {
        controller.logout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled edit.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A returned name is applied locally without a reload: the view is updated, the setting
        // saved, then the account persisted.
        if (requestCode == REQUEST_INFO_EDIT && data != null && data.hasExtra("alter_username")) {
            String userName = data.getStringExtra("alter_username");
            controller.updateUserName(userName);
            controller.saveSetting(userName);
            controller.saveAccount();
        } else if (requestCode == REQUEST_INFO_EDIT || requestCode == 4096) {
            // 邮箱、头像修改后重新查询资料
            controller.loadProfile();
        }
    }
}
