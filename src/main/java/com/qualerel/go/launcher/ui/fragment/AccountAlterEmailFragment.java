/*
 * Lets the user edit an email address passed in under the "param" argument and submit it. onAttach
 * reads the starting address and builds the PersonalInfoRequest. onViewCreated fills the input and
 * installs a watcher that enables the commit item, created in onCreateOptionsMenu, only while the
 * trimmed text is non-empty. Selecting a menu item finishes the activity if the text is unchanged.
 * It shows a toast if the text fails MobileValidator.isEmail, and otherwise sends it through
 * submitEmail with an AlterEmailCallback that holds this fragment. returnResult, showToast and
 * showEmailDialog are public and not called in this class.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.dao.callback.AlterEmailCallback;
import com.qualerel.go.dao.personal.PersonalInfoRequest;
import com.qualerel.go.helper.ResourceHelper;
import com.qualerel.go.launcher.account.model.type.InfoEditType;
import com.qualerel.go.module.account.AccountDialogs;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.validate.MobileValidator;
import com.qualerel.widget.edittext.AutoClearEditText;
import com.qualerel.widget.helper2.DialogFactory;

/**
 * 修改Email
 */
public final class AccountAlterEmailFragment extends BaseFragment {
    /**
     * Starting address, used to skip a request when the text is unchanged; onAttach replaces it
     * from "param", giving null if that key is absent.
     */
    private String originalEmail = "";
    /**
     * Assigned in onCreateOptionsMenu; the text watcher dereferences it, so it must exist before
     * the first edit.
     */
    private MenuItem commitItem;

    @BindView(R.id.account_alter_email_input)
    AutoClearEditText mEditEmail;

    private PersonalInfoRequest controller;

    /**
     * The fragment keeps a new Bundle built from args and reads "param" from it.
     */
    public static AccountAlterEmailFragment newInstance(Bundle args) {
        AccountAlterEmailFragment fragment = new AccountAlterEmailFragment();
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    /**
     * Sends the address as an EMAIL edit; the callback takes the host cast to BaseActivity, so the
     * host must be one.
     */
    private void submitEmail(String email) {
        controller.updatePersonalInfo(new AlterEmailCallback((BaseActivity) getActivity(), AccountAlterEmailFragment.this), email, InfoEditType.EMAIL);
    }

    public void showToast(String text) {
        ToastUtils.show(text, getActivity());
    }

    /**
     * Shows the message with two empty string arguments. The first button only records the click,
     * and the second dials the domestic_phone_number resource through AccountDialogs.callPhone.
     */
    public void showEmailDialog(String message) {
        DialogFactory.createWithListeners(getActivity(), message, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NBSEventTraceEngine.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AccountDialogs.callPhone(getActivity(), getString(R.string.domestic_phone_number));
                NBSEventTraceEngine.onClickEventExit();
            }
        }).show();
    }

    public void returnResult() {
        // return actual result
        Intent intent = new Intent();
        // Hands the current input back under "alter_email" with RESULT_OK, then closes the host.
        intent.putExtra("alter_email", mEditEmail.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        originalEmail = getArguments().getString("param");
        controller = new PersonalInfoRequest((BaseActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Blank title: what is shown comes from the action layout the decorator applies below, and
        // the item stays disabled until the watcher sees text.
        commitItem = menu.add("");
        commitItem.setEnabled(false);

        new MenuItemDecorator.Builder()
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setActionLayoutRes(R.layout.menu_info_edit_commit_layout)
                .build()
                .decorate(getActivity(), commitItem, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_alter_email, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        CharSequence input = mEditEmail.getText();
        if(TextUtils.getTrimmedLength(input) == 0) {
        } else {
            if (TextUtils.equals(originalEmail, input)) {
                getActivity().finish();
            } else {
                if (!MobileValidator.isEmail(input.toString())) {
                    ToastUtils.show(getString(R.string.input_correct_email), getActivity());
                } else {
                    submitEmail(input.toString());
                }
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mEditEmail.setIcon(R.drawable.icon_close);
        // The text is set before the watcher is added, so the prefilled address does not enable
        // the commit item.
        mEditEmail.setText(originalEmail);
        mEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "  " trims to length 0 and disables the item; " x" trims to 1 and
                // enables it. Color and state change only when the enabled state flips, not on
                // every keystroke.
                if (TextUtils.getTrimmedLength(s) > 0) {
                    mEditEmail.showIcon();
                    // change commit state
                    if (!commitItem.isEnabled()) {
                        int color = ResourceHelper.getColor(getActivity(), R.color.main_blue);
                        ((AppCompatTextView) commitItem.getActionView()).setTextColor(color);
                        commitItem.setEnabled(true);
                    }
                } else {
                    mEditEmail.hideIcon();
                    // change commit state
                    if (commitItem.isEnabled()) {
                        int color = ResourceHelper.getColor(getActivity(), R.color.main_blue_40);
                        ((AppCompatTextView) commitItem.getActionView()).setTextColor(color);
                        commitItem.setEnabled(false);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
