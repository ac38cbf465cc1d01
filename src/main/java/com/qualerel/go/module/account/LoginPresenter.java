/*
 * Drives third-party WeChat sign-in for an activity. LoginController runs the WeChat auth through
 * WechatLoginFactory, the returned code is saved to ThirdPartyLoginPrefs, and ThirdAccountRequest
 * calls go out with callback objects that report to this presenter or to a BundleCallback. On the
 * relogin path a loading dialog is shown and a status check is posted on a Handler after 1.5
 * seconds. Cancelling that dialog either cancels the pending account request or removes the posted
 * task. release should be called when the activity goes away, so the controller is released and
 * the delayed task cannot run afterwards.
 */
package com.qualerel.go.module.account;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.dao.callback.SocialBindEmptyCallback;
import com.qualerel.go.dao.callback.SocialBindListCallback;
import com.qualerel.go.dao.callback.SocialBindListLogCallback;
import com.qualerel.go.dao.callback.SocialBindStatusCallback;
import com.qualerel.go.dao.thirdaccount.ThirdAccountRequest;
import com.qualerel.go.entity.bean.SocialBindListBean;
import com.qualerel.go.entity.bean.ThirdAccount;
import com.qualerel.go.module.account.constants.LoadingStatus;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.prefs.ThirdPartyLoginPrefs;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.login.LoginCallback;
import com.qualerel.login.LoginController;
import com.qualerel.login.wechat.WechatAuthParser;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.Map;

/**
 * 第三方登录
 */
public final class LoginPresenter {

    /**
     * Created on the constructing thread, so the posted reloginTask runs on that thread's looper.
     */
    private Handler handler;
    private LoginController loginManager;
    private BaseActivity activity;
    private ThirdAccountRequest accountService;
    private LoadingDialog loadingDialog;

    public LoginPresenter(BaseActivity activity) {
        this.activity = activity;

        this.handler = new Handler();

        this.loadingDialog = new LoadingDialog(activity);
        this.accountService = new ThirdAccountRequest(activity);
        // The factory supplies the handler and params for login type "4", and the controller gets
        // the activity here, before any login call made through this presenter.
        this.loginManager = new LoginController(new WechatLoginFactory());
        this.loginManager.setActivity(activity);
    }

    /** 更新加载状态 */
    private void updateLoading(LoadingStatus loadingStatus) {
        // Only INITIAL installs the cancel listener; LOADING_DATA only changes the message, so a
        // dialog first shown for data loading gets no cancel handling from this class.
        if (loadingStatus == LoadingStatus.INITIAL) {
            loadingDialog.setMessage(activity.getString(R.string.logging));
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                /** 登录对话框被取消之后，根据当前状态停止不同的请求 */
                @Override
                public void onCancel(DialogInterface dialog) {
                    // If an account request is in flight it is cancelled; otherwise the delayed
                    // status check may still be queued, so it is removed and the user is told the
                    // login was cancelled.
                    if (accountService.isRequestPending()) {
                        // 停止账户查询
                        accountService.cancelPendingRequest();
                    } else {
                        // 停止重新登录的Task
                        handler.removeCallbacks(reloginTask);
                        ToastUtils.show(activity.getString(R.string.login_cancelled), activity);
                    }
                }
            });

        }
        if (loadingStatus == LoadingStatus.LOADING_DATA) {
            loadingDialog.setMessage(activity.getString(R.string.getting_data));
        }
        // When the dialog is already up, a status change only updates its message instead of
        // showing it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 保存第三方用户登录数据
     */

    private void saveLoginInfo(String thirdLoginType, String socialCode, String userId,
                               String accessToken) {
        ThirdPartyLoginPrefs prefs = ThirdPartyLoginPrefs.getInstance(activity
            .getApplicationContext());
        prefs.setThirdLoginType(thirdLoginType);
        prefs.setSocialCode(socialCode);
        prefs.setUserId(userId);
        prefs.setAccessToken(accessToken);

        // Also resets the "login_account" entry in account storage to an empty string and applies
        // the change.
        com.qualerel.utils.storage.PrefsStore
            accountPrefs = com.qualerel.go.launcher.account.storage.AccountStorage.getPrefs();
        accountPrefs.putString("login_account", "");
        accountPrefs.apply();

    }

    /**
     * 保存账户绑定数据
     * 
     * @param response
     */
    private void saveBindInfo(SocialBindListBean response) {
        // Copies the bind response fields into AccountPrefs; onBindSuccess calls this before the
        // activity finishes.
        AccountPrefs prefs = AccountPrefs.getInstance(activity.getApplicationContext());
        prefs.setMobile(response.mobile);
        prefs.setLoginName(response.loginName);
        prefs.setUserName(response.userName);
        prefs.setMemberId(response.memberId);
        prefs.setExternalMemberId(response.externalMemberId);
    }

    /** 清理数据 */
    public void release() {
        // Removing reloginTask here keeps a delayed check from firing against a finished activity.
        loginManager.release();
        handler.removeCallbacks(reloginTask);
    }

    /** 展示加载错误 */
    public void showError(String message) {
        // The loading dialog is hidden before the toast, so an error ends the loading state.
        loadingDialog.dismiss();
        ToastUtils.show(message, activity);
    }

    /** 加载绑定列表 */
    public void loadBindList() {
        updateLoading(LoadingStatus.LOADING_DATA);
        accountService.bindAccount(new SocialBindListCallback(activity, this));
    }

    /** 绑定成功 */
    public void onBindSuccess(SocialBindListBean info) {

        ToastUtils.show(activity.getString(R.string.login_success), activity);

        // The dialog is dismissed and the bind info saved before finish, so the data is stored
        // before the activity closes.
        loadingDialog.dismiss();
        saveBindInfo(info);

        activity.finish();
    }

    /** 进入绑定手机 */
    public void goBindMobile() {
        loadingDialog.dismiss();
        Router.bundleRoute(AccountBridge.THIRD_BIND_MOBILE).start(activity);
    }

    /**
     * 绑定第三方到当前登录账号
     * 
     * @param account
     * @param callback
     */
    public void bindThirdAccount(ThirdAccount account, String socialCode,
                                 BundleCallback callback) {
        accountService.unbindAccount(new SocialBindEmptyCallback(activity, socialCode, callback),
            account);
    }

    /** 重新登录Task */
    private Runnable reloginTask = new Runnable() {
        @Override
        public void run() {
            accountService.checkBindStatus(new SocialBindStatusCallback(activity,
                LoginPresenter.this));
        }
    };

    /** 微信登陆 */
    public void loginWithWechat(final BundleCallback callback) {
        // "4" is the login type that WechatLoginFactory maps to its WeChat handler; for any other
        // type that factory gives no handler.
        loginManager.login("4", new LoginCallback() {
            @Override
            public void onSuccess(String s, Map<String, Object> map) {
                LogUtils.debug("ngh", "onSuccess::s=" + s);
                // The auth code parsed from the result map is stored as the social code. The bind
                // request then goes out with social code "4" and the caller's callback.
                String socialCode = new WechatAuthParser().parse(map).code;
                saveLoginInfo(s, socialCode, "", "");
                accountService.bindAccount(new SocialBindListCallback(activity, "4", callback));
            }

            @Override
            public void onFail(String s) {
                LogUtils.error("ngh", "onError::s=" + s);
                ToastUtils.show(s, activity);
            }

            @Override
            public void onCancel(String s) {
                LogUtils.info("ngh", "onCancel::s=" + s);
                ToastUtils.show(s, activity);
            }
        });
    }

    /**
     * 微信绑定使用
     * 
     * @param s
     *            Social code = "4"
     * @param callback
     */
    public void bindWechat(String s, BundleCallback callback) {
        // Only social code "4" triggers the bind-list query; any other value does nothing, and the
        // callback is never called.
        if (TextUtils.equals(s, "4")) {
            accountService
                .queryBindList(new SocialBindListLogCallback(activity, s, callback));
        }
    }

    /**
     * Runs the same WeChat auth as loginWithWechat, but instead of binding at once it shows the
     * cancellable loading dialog and schedules reloginTask.
     */
    public void reloginWechat(final BundleCallback callback) {
        loginManager.login("4", new LoginCallback() {
            @Override
            public void onSuccess(String s, Map<String, Object> map) {
                LogUtils.debug("wx_login", "onSuccess: 登录成功");
                String socialCode = new WechatAuthParser().parse(map).code;
                saveLoginInfo(s, socialCode, "", "");

                updateLoading(LoadingStatus.INITIAL);
                // During the 1500 ms delay, cancelling the dialog removes the task before it runs.
                handler.postDelayed(reloginTask, 1500L);
            }

            @Override
            public void onFail(String s) {
                ToastUtils.show(s, activity);
            }

            @Override
            public void onCancel(String s) {
                ToastUtils.show(s, activity);
            }
        });
    }

}
