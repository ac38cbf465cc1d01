/*
 * Edits a traveler's Chinese name and mobile number as two SimpleEditor rows in one inflated
 * layout, with a contact-picker button and a lazily built help dialog. Values pass through getName
 * and getMobile, which uppercase the name and strip spaces from the number. They then go either
 * into a reused scratch Traveler (getValue) or into the bound traveler itself (updateValue). The
 * host must forward activity results to onActivityResult so that a picked contact can fill the
 * rows. It must also call updateView to load the bound traveler, and only that call attaches the
 * name filter watcher.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.module.traveler.entity.TravelerConstant;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerNameMobileEvent;
import com.qualerel.go.module.traveler.format.CharRemover;
import com.qualerel.go.module.traveler.format.InputFormatter;
import com.qualerel.go.module.traveler.view.TravelerWindowView;
import com.qualerel.go.R;
import com.qualerel.utils.contact.ContactInfo;
import com.qualerel.utils.contact.ContactQuery;
import com.qualerel.utils.input.AllCapsTransformation;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.validate.MobileValidator;
import com.qualerel.widget.helper2.FullScreenDialogFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TravelerNameMobileEditor extends RelativeLayout implements ITravelerNameMobileEditor {

    /**
     * Passed to setInputMaxLength on the name row.
     */
    private static final int NAME_MAX_LENGTH = 25;
    /**
     * Typed length limit for the mobile row, counting separators. For example "138 0013 8000" is
     * 13 characters, which getMobile reduces to 11 digits.
     */
    private static final int MOBILE_LENGTH = 13;
    /**
     * Separator that getMobile removes before the number is validated or stored.
     */
    private static final char MOBILE_DIVIDE = ' ';
    private TextView mIvContact;
    /**
     * mTraveler is the bound traveler written by updateValue. mTempTraveler is a scratch object
     * reused by every getValue call, so a result held from an earlier call gets overwritten.
     */
    private Traveler mTraveler, mTempTraveler;
    private SimpleEditor mNameEditor, mMobileEditor;
    /**
     * Built on first use by showInfoWindow, or created through setInfoWindowContent.
     */
    private FullScreenDialogFactory.FullScreenDialog mWindow;
    /**
     * Both flags start false, so empty fields pass isValid until setNeedCheckName or
     * setNeedCheckMobile enables the check.
     */
    private boolean mNeedCheckName;
    private boolean mNeedCheckMobile;

    public TravelerNameMobileEditor(Context context) {
        super(context);
        initView();
        // A blank Traveler lets isChanged and updateValue run before setTraveler is ever called.
        mTraveler = new Traveler();
    }

    /**
     * 初始化联系人导入按钮
     */
    private void initContactBtn() {
        mIvContact = (TextView) findViewById(R.id.iv_contact);
        mIvContact.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // startActivityForResult needs an Activity, so any other context ends the
                        // click here. The trace exit still runs on this early return.
                        if (!(getContext() instanceof Activity)) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        try {
                            // Picks from phone-number rows. The returned data URI is resolved in
                            // onActivityResult, which checks for this same request code.
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                            ((Activity) getContext()).startActivityForResult(intent, TravelerConstant.MOBILE_EDITOR_REQ_CODE);
                            EventBus.getDefault().post(
                                    TravelerNameMobileEvent.contactClickEvent()
                            );
                        } catch (Exception e) {
                            // Any failure while launching the picker, such as no app handling the
                            // pick intent, is logged and the click ends normally.
                            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }
        );
    }

    /**
     * 初始化手机号编辑
     */
    private void initMobileEditor() {
        mMobileEditor = (SimpleEditor) findViewById(R.id.traveler_mobile_editor);
        mMobileEditor.setLabel("手机号码");
        mMobileEditor.setInputHint("请填写手机号");
        mMobileEditor.setIconVisibility(View.GONE);
        mMobileEditor.setInputType(InputType.TYPE_CLASS_PHONE);
        mMobileEditor.setInputMaxLength(MOBILE_LENGTH);
        // Attaches the formatter to the mobile field. The space separators getMobile strips are
        // expected to come from it.
        new InputFormatter(mMobileEditor.getEditText());
        mMobileEditor.findViewById(R.id.tv_line).setVisibility(View.GONE);
    }

    /**
     * 初始化中文姓名编辑
     */
    private void initNameEditor() {
        mNameEditor = (SimpleEditor) findViewById(R.id.traveler_name_editor);
        mNameEditor.setLabel("中文姓名");
        mNameEditor.setInputHint("与证件保持一致");
        mNameEditor.setInputMaxLength(NAME_MAX_LENGTH);
        // Changes only how letters are displayed. getName uppercases the actual text separately.
        mNameEditor.getEditText().setTransformationMethod(new AllCapsTransformation());

        mNameEditor.setIconOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        showInfoWindow();
                        EventBus.getDefault().post(
                                TravelerNameMobileEvent.nameInfoEvent()
                        );
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }
        );
        mNameEditor.setIconVisibility(View.VISIBLE);
        //  增加label点击操作，弹出信息窗口
        mNameEditor.setLabelIconListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventBus.getDefault().post(TravelerNameMobileEvent.nameRuleEvent());
                showInfoWindow();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 初始化弹出提示
     */
    private void initTravelerInfoWindow() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the default name-info layout with no parent view and makes it the content of a
        // full-screen dialog.
        mWindow = FullScreenDialogFactory.create(getContext()).replaceContentView(mInflater
                .inflate(R.layout.traveler_name_info, null));
    }

    /**
     * 初始化视图
     */
    private void initView() {
        inflate(getContext(), R.layout.traveler_name_mobile_editor, this);
        initNameEditor();
        initMobileEditor();
        initContactBtn();
    }

    /**
     * 展示信息窗口
     */
    private void showInfoWindow() {
        // If setInfoWindowContent already created the dialog, that custom content is shown instead
        // of the default layout.
        if (mWindow == null) {
            initTravelerInfoWindow();
        }
        mWindow.show();
    }

    /**
     * Live name filter. After each change it reruns stringFilter on the whole text, and if
     * anything was dropped it rewrites the text and puts the cursor at the end. The rewrite fires
     * this watcher again, but the second pass drops nothing, so the loop stops there.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String name = mNameEditor.getEditText().getText().toString();
            String ss = stringFilter(name);
            if (!name.equals(ss)) {
                mNameEditor.getEditText().setText(ss);
                mNameEditor.getEditText().setSelection(ss.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Works in two passes. The first drops every character except ASCII letters, space, slash,
     * dot, middle dot and CJK ideographs U+4E00 to U+9FA5. The second strips any leading run of
     * slash, dot, middle dot or space. Example: "/·张3a" first loses '3', giving "/·张a", then loses
     * the leading "/·", giving "张a".
     */
    public static String stringFilter(String name) {
        // 只允许字母/ .·和汉字
        String regEx = "[^a-zA-Z /.·\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        String s = m.replaceAll("");
        p = Pattern.compile("^[/.· ]*");
        s = p.matcher(s).replaceAll("");

        return s;
    }

    /**
     * 获取编辑器的手机号内容
     */
    public String getMobile() {
        // For example "138 0013 8000" becomes "13800138000".
        return new CharRemover(new char[]{MOBILE_DIVIDE}).format(mMobileEditor.getInputValue());
    }

    /**
     * 获取编辑器的姓名内容
     */
    public String getName() {
        // Uppercased so Latin letters are stored and compared in capitals. Chinese characters are
        // unaffected.
        return mNameEditor.getInputValue().toUpperCase();
    }

    @Override
    public Traveler getValue() {
        if (mTempTraveler == null) {
            mTempTraveler = new Traveler();
        }

        mTempTraveler.chineseName = getName();
        mTempTraveler.mobile = getMobile();

        return mTempTraveler;
    }

    @Override
    public boolean isChanged() {
        // The editor counts as unchanged only when both fields match. A null stored value matches
        // empty input, and a non-null stored value must equal the normalized input exactly.
        // Example: stored name null and stored mobile "13800138000", with inputs "" and "138 0013
        // 8000", gives false.
        return !(
                (
                        mTraveler.chineseName == null && TextUtils.isEmpty(getName()) ||
                                (mTraveler.chineseName != null
                                        && getName().equals(mTraveler.chineseName))
                ) &&
                        (
                                mTraveler.mobile == null && TextUtils.isEmpty(getMobile()) ||
                                        (mTraveler.mobile != null
                                                && getMobile().equals(mTraveler.mobile))
                        )
        );
    }

    public boolean isShowName() {
        return mNameEditor.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isValid() {
        // 对中文姓名的校验
        if (TextUtils.isEmpty(getName())) {
            // An empty name fails only when the name is required. Otherwise validation falls
            // through to the mobile check.
            if (mNeedCheckName) {
                ToastUtils.showToast("请填写中文名", getContext());
                return false;
            }
        } else {
            // A non-empty name fails if stringFilter would alter it, for example one containing
            // digits or starting with a dot.
            String ss = stringFilter(getName());
            if (!getName().equals(ss)) {
                ToastUtils.showToast("中文姓名格式错误，请核实修改", getContext());
                return false;
            }
        }
        // 对手机号的校验
        String mobile = getMobile();
        // A non-empty mobile must pass MobileValidator even when the field is optional. An empty
        // mobile fails only when mNeedCheckMobile is set.
        if (!TextUtils.isEmpty(mobile) && !MobileValidator.isMobileNumber(mobile)) {
            ToastUtils.showToast("请填写正确的手机号", getContext());
            return false;
        } else {
            if (!mNeedCheckMobile) {
                return true;
            } else {
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast("请填写手机号", getContext());
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TravelerConstant.MOBILE_EDITOR_REQ_CODE) {
            // A cancelled pick may return no Intent, in which case the URI is null.
            Uri uri = data != null ? data.getData() : null;
            ContactInfo contactInfo = ContactQuery.queryContact(getContext(), uri);
            // Only a contact with a phone number fills the rows. The name is filled only if the
            // name row is still empty, while the mobile always overwrites any typed number.
            if (contactInfo != null && contactInfo.hasPhoneNumber()) {
                // 填充姓名
                if (TextUtils.isEmpty(getName())) {
                    mNameEditor.setContent(contactInfo.getDisplayName());
                }
                // 填充手机号
                mMobileEditor.setContent(contactInfo.getPhoneNumber());
                EventBus.getDefault()
                        .post(TravelerNameMobileEvent.contactImportEvent());
            } else if (resultCode == Activity.RESULT_OK) {
                ToastUtils.showToast("获取姓名和手机号码失败，请手动输入", getContext());
            }
        }
    }

    public void setBottomLineGone() {
        findViewById(R.id.tv_bottom_line).setVisibility(View.GONE);
    }

    public void setBottomLineVisible() {
        findViewById(R.id.tv_bottom_line).setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the default picker listener set in initContactBtn.
     */
    public void setContactBtnOnClickListener(OnClickListener listener) {
        mIvContact.setOnClickListener(listener);
    }

    /**
     * 设置信息窗口内容
     *
     * @param title   标题
     * @param content 内容
     */
    public void setInfoWindowContent(String title, String content) {
        // Creates a bare dialog so that showInfoWindow later finds it non-null and shows this
        // content instead of the default layout.
        if (mWindow == null) {
            mWindow = FullScreenDialogFactory.create(getContext());
        }
        TravelerWindowView windowView = new TravelerWindowView(getContext());
        windowView.setContent(title, content);
        mWindow.replaceContentView(windowView);
    }

    @Override
    public void setIsShowContactBook(boolean isShow) {
        // Can only hide the button. Passing true leaves it as it is.
        if (!isShow) {
            mIvContact.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIsShowMobile(boolean isShow) {
        // Hiding the mobile row also clears its requirement, so isValid cannot fail on a hidden
        // field. It also hides the contact button and the name row's divider.
        if (!isShow) {
            mNeedCheckMobile = false;
            mIvContact.setVisibility(View.GONE);
            mMobileEditor.setVisibility(View.GONE);
            mNameEditor.findViewById(R.id.tv_line).setVisibility(View.GONE);
        }
    }

    @Override
    public void setIsShowName(boolean isShow) {
        if (!isShow) {
            // Hiding the name row also clears its requirement and hides the mobile row's divider.
            mNeedCheckName = false;
            mNameEditor.setVisibility(View.GONE);
            mMobileEditor
                    .findViewById(R.id.tv_line).setVisibility(View.GONE);
        }
    }

    @Override
    public void setMobileHint(String hint) {
        // An empty hint is ignored, so the current hint stays.
        if (!TextUtils.isEmpty(hint)) {
            mMobileEditor.setInputHint(hint);
        }
    }

    @Override
    public void setNeedCheckMobile(boolean needCheck) {
        mNeedCheckMobile = needCheck;
        if (mNeedCheckMobile) {
            mMobileEditor.setInputHint("请填写手机号码");
        } else {
            mMobileEditor.setInputHint("请填写手机号码（选填）");
        }
    }

    @Override
    public void setNeedCheckName(boolean needCheck) {
        mNeedCheckName = needCheck;
        if (mNeedCheckName) {
            mNameEditor.setInputHint("与证件保持一致");
        } else {
            mNameEditor.setInputHint("与证件保持一致（选填）");
        }
    }

    @Override
    public void setTraveler(Traveler traveler) {
        if (traveler != null) {
            mTraveler = traveler;
        }
    }

    @Override
    public Traveler updateValue() {
        // Writes directly into the traveler passed to setTraveler, so the caller's object changes
        // too.
        mTraveler.chineseName = getName();
        mTraveler.mobile = getMobile();
        return mTraveler;
    }

    @Override
    public void updateView() {
        // The watcher is detached so the stored name is loaded without filtering, then attached
        // again. This is the only place the watcher is added.
        mNameEditor.getEditText().removeTextChangedListener(textWatcher);
        mNameEditor.setContent(mTraveler.chineseName);
        mNameEditor.getEditText().addTextChangedListener(textWatcher);
        mMobileEditor.setContent(mTraveler.mobile);
    }
}
