/*
 * Shows a popup with change-account, logout and cancel buttons and reports the choice through
 * ChangeAccountListener. The buttons are wired in onWindowReady, and each click dismisses the
 * popup. Logout first clears the stored account through AccountManager and then notifies the
 * listener, so the listener sees the account already cleared.
 */
package com.qualerel.go.project.train.ui.activity.passenger.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.view.PopupDialog;

@NBSInstrumented
public class ChangeAccountPopup extends PopupDialog implements View.OnClickListener {
    /**
     * 监听接口
     */
    public interface ChangeAccountListener {
        public void onChangeAccount();

        public void onLogoutAccount();
    }

    /**
     * May be null; clicks then only clear the account on logout and dismiss.
     */
    private ChangeAccountListener listener;
    private TextView accountTextView;

    public ChangeAccountPopup(Context context, ChangeAccountListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 获取布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.train_change_account_pop;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void onWindowReady() {
        super.onWindowReady();
        // Views are looked up here, so hideChangeAccount must run only after the window is ready,
        // or accountTextView is null.
        accountTextView = (TextView) contentView.findViewById(R.id.changeAccount);
        accountTextView.setOnClickListener(this);
        contentView.findViewById(R.id.logoutAccount).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    /**
     * 隐藏切换账号按钮
     */
    public void hideChangeAccount() {
        accountTextView.setVisibility(View.GONE);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v.getId()==R.id.changeAccount){
            if(listener != null){
                listener.onChangeAccount();
            }
        }else if(v.getId()==R.id.logoutAccount){
            AccountManager.getInstance().clearAccount();

            if(listener != null){
                listener.onLogoutAccount();
            }
        }
        // Reached for every click, including cancel, which has no branch of its own.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
