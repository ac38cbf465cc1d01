/*
 * Binds ProfileActivity's avatar, text fields and gender radio group. It attaches a shared
 * checked-change listener to both gender buttons and debounced click listeners to five row layouts
 * and the logout button, forwarding each event to the activity's handlers. Those buttons and
 * layouts are kept only in this binder, so unbind() can remove their listeners after clearing the
 * activity's six fields.
 */
package com.qualerel.go.launcher.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Profile页面的View绑定器
 */
public final class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    /**
     * Views that carry listeners but have no activity field; unbind() needs them to detach those
     * listeners.
     */
    private View     manRadioButton;
    private View     womanRadioButton;
    private View     avatarLayout;
    private View     nameLayout;
    private View     emailLayout;
    private View     birthdayLayout;
    private View     mobileLayout;
    private View     logoutButton;

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View         view;
        // Each lookup throws if its id is missing or the view has a different type, so the layout
        // must hold all six views.
        target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", RoundedImageView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", AppCompatTextView.class);
        target.mTextBirthday = Utils.findRequiredViewAsType(source, R.id.text_birthday, "field 'mTextBirthday'", AppCompatTextView.class);
        target.mTextMobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'mTextMobile'", AppCompatTextView.class);
        target.mTextEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'mTextEmail'", AppCompatTextView.class);
        target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'mRadioGroupGender'", RadioGroup.class);
        // Both gender buttons route to onRadioSexCheck with the button and its new state; if they
        // share one RadioGroup, switching from man to woman fires it twice, once with false for
        // man and once with true for woman.
        view = Utils.findRequiredView(source, R.id.radio_gender_man, "method 'onRadioSexCheck'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0,
                                          boolean p1) {
                target.onRadioSexCheck(p0, p1);
            }
        });
        manRadioButton = view;
        view = Utils.findRequiredView(source, R.id.radio_gender_woman, "method 'onRadioSexCheck'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0,
                                          boolean p1) {
                target.onRadioSexCheck(p0, p1);
            }
        });
        womanRadioButton = view;
        // Row layouts only forward clicks, and their handlers take no view.
        view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onAvatarClick'");
        // Debounced, so a fast double tap on a row calls its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        avatarLayout = view;
        view = Utils.findRequiredView(source, R.id.layout_name, "method 'onUsernameClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onUsernameClick();
            }
        });
        nameLayout = view;
        view = Utils.findRequiredView(source, R.id.layout_email, "method 'onEmailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onEmailClick();
            }
        });
        emailLayout = view;
        view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'onBirthdayClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBirthdayClick();
            }
        });
        birthdayLayout = view;
        view = Utils.findRequiredView(source, R.id.layout_mobile, "method 'onMobileClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMobileClick();
            }
        });
        mobileLayout = view;
        view = Utils.findRequiredView(source, R.id.button_logout, "method 'onLogoutClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Logout is the only click here that passes the view to its handler.
                target.onLogoutClick(p0);
            }
        });
        logoutButton = view;
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind() throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageAvatar = null;
        target.mTextName = null;
        target.mTextBirthday = null;
        target.mTextMobile = null;
        target.mTextEmail = null;
        target.mRadioGroupGender = null;

        ((CompoundButton) manRadioButton).setOnCheckedChangeListener(null);
        manRadioButton = null;
        ((CompoundButton) womanRadioButton).setOnCheckedChangeListener(null);
        womanRadioButton = null;
        // Click listeners are removed from each stored view, then the references are dropped.
        avatarLayout.setOnClickListener(null);
        avatarLayout = null;
        nameLayout.setOnClickListener(null);
        nameLayout = null;
        emailLayout.setOnClickListener(null);
        emailLayout = null;
        birthdayLayout.setOnClickListener(null);
        birthdayLayout = null;
        mobileLayout.setOnClickListener(null);
        mobileLayout = null;
        logoutButton.setOnClickListener(null);
        logoutButton = null;
    }
}
