/*
 * Holds the signed-in member's Account and keeps a profile screen's views, the local caches and
 * the server in step. The activity injects each view through a setter. loadProfile shows a loading
 * overlay on the window content and asks the server for the profile, and updateAccount takes the
 * answer: it hides the overlay, swaps the account, redraws the views and caches the account.
 * Gender and birthday edits change the local Account first, record the edit kind in editType, and
 * then send one update request whose callback receives this controller.
 */
package com.qualerel.go.launcher.account.control;

import android.app.DatePickerDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.qualerel.go.R;
import com.qualerel.go.helper.LoadingViewHelper;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.dao.callback.AccountLoginCallback;
import com.qualerel.go.dao.callback.AccountSuccessCallback;
import com.qualerel.go.dao.callback.UpdateUserInfoCallback;
import com.qualerel.go.dao.personal.PersonalDataRequest;
import com.qualerel.go.dao.personal.PersonalInfoRequest;
import com.qualerel.go.launcher.account.model.type.InfoEditType;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.image.ImageLoader;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.date.DateConverter;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.widget.dialog.picker.DatePickerHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Calendar;
import java.util.Date;

/**
 *  account information controller
 *  Is to do personal information related operations
 */
public final class AccountInfoController {
    private BaseActivity activity;
    private RoundedImageView avatarView;
    private AppCompatTextView userNameView;
    private AppCompatTextView loginNameView;
    private AppCompatTextView birthdayView;
    private Account account;
    private RadioGroup genderGroup;
    /**
     * Kind of the last edit started here. It is passed with each update request, and
     * sendEmailVerify acts only when it is EMAIL.
     */
    private InfoEditType editType;
    private PersonalInfoRequest profileRepository;
    private FrameLayout rootView;
    private LoadingViewHelper loadingHelper;
    private AppCompatTextView emailView;

    public AccountInfoController(BaseActivity activity) {
        this.activity = activity;
        // hasAccount reports whether this lookup gave a non-null account; refreshViews, the
        // getters and the edit methods read its fields directly.
        account = CacheHelper.getAccount(activity.getApplicationContext());
        profileRepository = new PersonalInfoRequest(activity);
        loadingHelper = LoadingViewHelper.getInstance();
        // loadProfile and hideLoading add and remove the loading view on this same root.
        rootView = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
    }

    public void setAvatarView(RoundedImageView avatarView) {
        this.avatarView = avatarView;
    }

    public void loadProfile(){
        AccountPrefs prefs = AccountPrefs.getInstance(activity);
        // The loading overlay is shown and the profile request sent only when a member id is stored.
        if(!TextUtils.isEmpty(prefs.getMemberId())){
            loadingHelper.showLoading(activity, rootView);
            AccountLoginCallback callback = new AccountLoginCallback(activity, this);
            profileRepository.queryPersonalInfo(callback, prefs.getMemberId(), prefs.getLoginName());
        }
    }

    /**
     * local preview
     * @param imagePath image to show
     */
    public void showAvatar(RoundedImageView imageView, String imagePath) {
        ImageLoader.getInstance().load(imagePath).into(imageView);
        // Marks the pending edit as an avatar change; the image is only previewed here, and
        // nothing is sent.
        editType = InfoEditType.AVATAR;
    }

    public void savePreference(String avatarFileId) {
        AccountPrefs prefs = AccountPrefs.getInstance(activity);
        prefs.setAvatar(avatarFileId);
    }

    /**
     * Every view setter must have been called first, since each view is dereferenced. A sex of "0"
     * checks the man button and "1" the woman button; any other value leaves the group as it was.
     */
    public void refreshViews() {
        ImageLoader.getInstance().prepare(account.headImg)
                .placeholder(R.drawable.img_head_login_default)
                .into(avatarView);
        userNameView.setText(account.userName);
        birthdayView.setText(account.birthday);
        loginNameView.setText(account.loginNameView);
        if (TextUtils.equals(account.sex, "0")) {
            genderGroup.check(R.id.radio_gender_man);
        }
        if (TextUtils.equals(account.sex, "1")) {
            genderGroup.check(R.id.radio_gender_woman);
        }
        emailView.setText(account.emailView);
    }

    public void setUserNameView(AppCompatTextView userNameView) {
        this.userNameView = userNameView;
    }

    public void updateUserName(String userName) {
        account.userName = userName;
        userNameView.setText(userName);
    }

    public void setGenderGroup(RadioGroup genderGroup) {
        this.genderGroup = genderGroup;
    }

    public void updateGender(String newGender) {
        // Nothing is sent when the gender is unchanged. The server gets a letter, not the stored
        // code: "1" becomes "W" and every other value becomes "M", so "0" is sent as "M".
        if (!TextUtils.equals(account.sex, newGender)) {
            editType = InfoEditType.GENDER;
            account.sex = newGender;
            String gender = TextUtils.equals(newGender, "1") ? "W" : "M";
            UpdateUserInfoCallback callback = new UpdateUserInfoCallback(activity, this);
            profileRepository.updatePersonalInfo(callback, gender, editType);
        }
    }

    public void setLoginNameView(AppCompatTextView loginNameView) {
        this.loginNameView = loginNameView;
    }

    /**
     * The chooser is started for a result with request code 4096, so the activity must match that
     * code when the pick comes back.
     */
    public void choosePortrait() {
        Router.bundleRoute(AccountBridge.CHOOSE_PORTRAIT)
                .setJumpCode(4096)
                .start(activity);
    }


    /**
     * @param birthday the formatted birthday
     */
    private void updateBirthday(String birthday) {
        editType = InfoEditType.BIRTHDAY;
        UpdateUserInfoCallback callback = new UpdateUserInfoCallback(activity, this);
        profileRepository.updatePersonalInfo(callback, birthday, editType);
    }

    public void setBirthdayView(AppCompatTextView birthdayView) {
        this.birthdayView = birthdayView;
    }

    public void setEmailView(AppCompatTextView emailView) {
        this.emailView = emailView;
    }

    public void sendEmailVerify() {
        // Re-queries the profile only when the last edit kind is EMAIL; AccountSuccessCallback
        // receives the answer together with this controller.
        if (editType == InfoEditType.EMAIL) {
            AccountPrefs prefs = AccountPrefs.getInstance(activity);
            PersonalDataRequest request = new PersonalDataRequest(activity);
            AccountSuccessCallback call = new AccountSuccessCallback(activity, this);
            request.queryPersonalInfo(call, prefs.getMemberId(), prefs.getLoginName());
        }
    }

    public void bindAccount(Account account) {
        // Only the email view is refreshed from the given account, but the whole account is
        // cached; this controller's own account field is left as it was.
        emailView.setText(account.emailView);
        CacheHelper.saveAccount(activity, account);
    }

    public void saveSetting(String settings) {
        AccountPrefs.getInstance(activity).setUserName(settings);
    }

    /**
     * try to logout,but...we just clean out the local cache
     */
    public void logout() {
        // Only the preference store is cleared here before the activity closes.
        AccountPrefs.getInstance(activity.getApplicationContext()).clear();
        activity.finish();
    }

    public void saveAccount() {
        CacheHelper.saveAccount(activity.getApplicationContext(), account);
    }

    public String getUserName() {
        return account.userName;
    }

    public String getEmail() {
        return account.email;
    }

    public boolean hasAccount() {
        return account != null;
    }

    public void hideLoading() {
        loadingHelper.removeLoadingView(rootView);
    }

    public void updateAccount(Account account) {
        // Order matters: the overlay is removed first, then the field is replaced so refreshViews
        // draws the new values, and only then is the account cached.
        hideLoading();
        this.account = account;
        refreshViews();
        CacheHelper.saveAccount(activity.getApplicationContext(), account);
    }

    public void showBirthdayPicker(final AppCompatTextView birthdayText) {
        // The shared calendar is seeded with the stored birthday, or with a fixed fallback date
        // when none is stored, so the picker opens on that day.
        final Calendar calendar = AppInfo.getInstance().getCalendar();
        String birthday = account.birthday;
        if (TextUtils.isEmpty(birthday)) {
            birthday = "1985-01-01";
        }
        Date date = DateConverter.parse(birthday);
        calendar.setTime(date);
        DatePickerHelper picker = new DatePickerHelper(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // DatePicker months and Calendar.MONTH are both zero-based, so month goes in
                // unchanged.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String birthday = DateConverter.formatDate(calendar.getTime());
                // Picking the stored day sends nothing. Otherwise the account and the text view
                // are updated before the request is sent.
                if (birthday.equals(account.birthday)) return;
                account.birthday = birthday;
                birthdayText.setText(birthday);
                updateBirthday(birthday);
            }
        }, calendar);
        picker.show();
    }

    public void onReloadEvent(String event) {
        // The event string is not read. Any reload event repeats the profile query, which again
        // does nothing without a stored member id.
        loadProfile();
    }
}
