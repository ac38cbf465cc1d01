/*
 * Lets the user edit a username passed in under the "param" argument. onViewCreated prefills the
 * input, and a watcher enables the commit item from onCreateOptionsMenu only while the trimmed
 * text is non-empty. Selecting a menu item finishes the activity when the text equals the starting
 * name. Otherwise it sends the text through submitUsername with no format check, and an
 * AlterUsernameCallback holding this fragment receives the outcome. returnResult and showToast are
 * public and not called in this class.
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

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.dao.callback.AlterUsernameCallback;
import com.qualerel.go.dao.personal.PersonalInfoRequest;
import com.qualerel.go.helper.ResourceHelper;
import com.qualerel.go.launcher.account.model.type.InfoEditType;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.edittext.AutoClearEditText;

/**
 * 修改用户名
 */
public final class AccountAlterUsernameFragment extends BaseFragment {
    /**
     * Starting name; onAttach overwrites it from "param", giving null if that key is absent.
     */
    private String originalUsername = "";
    /**
     * Created in onCreateOptionsMenu and read by the watcher on every edit.
     */
    private MenuItem commitItem;
    @BindView(R.id.account_alter_nickname_input)
    AutoClearEditText mEditUsername;
    private PersonalInfoRequest controller;

    public static AccountAlterUsernameFragment newInstance(Bundle args) {
        AccountAlterUsernameFragment fragment = new AccountAlterUsernameFragment();
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    /**
     * Sends the name as a USERNAME edit; the host must be a BaseActivity for the cast to succeed.
     */
    public void submitUsername(String name) {
        controller.updatePersonalInfo(
                new AlterUsernameCallback((BaseActivity) getActivity(), this), name, InfoEditType.USERNAME);
    }

    public void showToast(String text) {
        ToastUtils.show(text, getContext());
    }

    public void returnResult() {
        // return actual result
        Intent intent = new Intent();
        // Returns the edited text under "alter_username" with RESULT_OK and closes the host.
        intent.putExtra("alter_username", mEditUsername.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The controller is bound to the host here, so it exists before any menu selection can
        // reach submitUsername.
        controller = new PersonalInfoRequest((BaseActivity) getActivity());
        originalUsername = getArguments().getString("param");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Starts disabled with a blank title; the action layout applied below supplies what is
        // shown.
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
        return inflater.inflate(R.layout.account_alter_nickname, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        CharSequence input = mEditUsername.getText();
        if(TextUtils.getTrimmedLength(input) == 0) {
        } else {
            // Example: starting name "amy" with input "amy" finishes without a request; "amy2" is
            // submitted; "   " has trimmed length 0 and does nothing.
            if (TextUtils.equals(originalUsername, input)) {
                getActivity().finish();
            } else {
                submitUsername(input.toString());
            }
        }

        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mEditUsername.setIcon(R.drawable.icon_close);
        // Filled before the listener is attached, so prefilling leaves the commit item disabled.
        mEditUsername.setText(originalUsername);
        mEditUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Color and enabled state change only when the enabled state flips, switching
                // between main_primary and main_primary_40.
                if (TextUtils.getTrimmedLength(s) > 0) {
                    mEditUsername.showIcon();
                    // change commit state
                    if (!commitItem.isEnabled()) {
                        int color = ResourceHelper.getColor(getActivity(), R.color.main_primary);
                        ((AppCompatTextView) commitItem.getActionView()).setTextColor(color);
                        commitItem.setEnabled(true);
                    }
                } else {
                    mEditUsername.hideIcon();
                    // change commit state
                    if (commitItem.isEnabled()) {
                        int color = ResourceHelper.getColor(getActivity(), R.color.main_primary_40);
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
