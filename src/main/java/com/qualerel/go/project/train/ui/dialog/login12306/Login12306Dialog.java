/*
 * Builds a login dialog from a mobile and password layout and hands the credentials, with the
 * stored member id, to a LoginPresenter that answers through onLoginSuccess or onLoginFailed. The
 * constructor attaches the presenter to a new Login12306Model and then inflates every view, so all
 * fields are set before showDialog can run. While a request is pending the login button is
 * disabled and the progress bar shown. Failure undoes both, while success clears the inputs,
 * dismisses the dialog and then notifies the optional LoginListener. The forgot-password and
 * register links route to other pages unless a night-time or switch check stops them with a toast.
 */
package com.qualerel.go.project.train.ui.dialog.login12306;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.go.project.train.entity.req.model.Login12306Model;
import com.qualerel.go.project.train.ui.dialog.login.LoginPresenter;
import com.qualerel.go.project.train.ui.dialog.login.LoginView;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.helper2.DialogFactory;

/**
 * 页面描述：登录弹窗
 */
@NBSInstrumented
public class Login12306Dialog implements View.OnClickListener,LoginView{
    /**
     * Called only after a successful login; it may be null, in which case success just resets the
     * dialog.
     */
    private LoginListener listener;
    private EditText mobileInput;
    private EditText passwordInput;
    private ImageView eyeButton;
    private ImageView clearButton;
    private boolean passwordVisible;
    private RelativeLayout loginButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private ImageView closeButton;
    /**
     * Created in initViews; showDialog and reset check it for null, but isShowing uses it
     * directly.
     */
    private DialogFactory.DialogBuilder dialog;
    private Context context;
    private LoginPresenter presenter;
    private Login12306Model loginModel;
    /**
     * Creates the dialog without a listener; setListener can supply one later.
     */
    public Login12306Dialog(Context context) {
        this(context, null);
    }

    /**
     * The presenter gets this dialog as its view before the views exist, so no presenter callback
     * may arrive before initViews has finished.
     */
    public  Login12306Dialog(Context context,LoginListener loginListener){
        this.listener = loginListener;
        this.context = context;
        loginModel=new Login12306Model();
        presenter=new LoginPresenter();
        presenter.attach(loginModel,this);
        initViews();
    }
    /**
     * The enabled state and the title colour always change together: white when the button can be
     * tapped, the hint colour when it is disabled.
     */
    private void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        titleView.setTextColor(context.getResources().getColor(enabled ? R.color.main_white : R.color.main_hint));

    }

    private void initViews(){
        View content=View.inflate(context,R.layout.train_login12306_dialog,null);
        mobileInput=(EditText)content.findViewById(R.id.input_mobile_et);
        passwordInput=(EditText)content.findViewById(R.id.input_password);
        eyeButton=(ImageView)content.findViewById(R.id.eyeImg);
        clearButton=(ImageView)content.findViewById(R.id.iv_del);
        loginButton=(RelativeLayout)content.findViewById(R.id.loginBtn);
        titleView=(TextView)content.findViewById(R.id.title_view);
        content.findViewById(R.id.text_forget_pwd).setOnClickListener(this);
        content.findViewById(R.id.text_register_account).setOnClickListener(this);
        // The button starts disabled because both fields begin empty; afterwards only the password
        // watcher and the login callbacks change it.
        setLoginEnabled(false);
        progressBar = (ProgressBar) content.findViewById(R.id.progress_bar);
        closeButton = (ImageView) content.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        dialog = DialogFactory.create(context, content);
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the mobile field has text; typing one digit
                // shows it and deleting that digit hides it again.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login is enabled only when both fields are non-empty, but the check runs on
                // password edits only, so changing just the mobile field leaves the state as it
                // was.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mobileInput.getText())) {
                    setLoginEnabled(true);
                } else {
                    setLoginEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tap removes only the last character, like a backspace: "12345" becomes "1234".
                // Null or empty text is left alone.
                Editable text = mobileInput.getText();
                if (text != null && text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        clearButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press clears the whole field; returning false leaves the press
                // unconsumed.
                mobileInput.setText("");
                return false;
            }
        });
        eyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The flag is flipped first, so the branch follows the state after the tap.
                // Starting from false (masked), the first tap shows the password.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeButton.setImageResource(R.drawable.train_registion_show);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeButton.setImageResource(R.drawable.train_registion_hide);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * The mobile number is trimmed, but the password is sent exactly as typed. A number equal to
     * the current account id only shows an already-logged-in toast and sends no request.
     */
    private void submitLogin() {
        String mobile = mobileInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        String userId=AccountManager.getInstance().getCurrentUserId();
        if (mobile.equals(userId)) {
            ToastUtils.showToast("你当前已登录 " + mobile + " 账号,无需再次登录");
            return;
        }
        setLoginEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // The member id is read from account preferences at submit time, so the value stored at
        // that moment is sent.
        String memberId= AccountPrefs.getInstance(context).getMemberId();
        presenter.login(memberId,mobile,password);

    }

    /**
     * The dialog is shown only if it is not already visible, so repeated calls show it once.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoginSuccess(User12306 user) {
        // reset runs first, so the fields are cleared and the dialog dismissed before the listener
        // receives the user.
        reset();
        if (listener != null) {
            listener.onLoginSuccess(user);
        }
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginFailed(String code, String msg){
        // Re-enables the button and hides the progress bar so the user can try again; the
        // presenter's message is shown as given.
        ToastUtils.showToastText(msg);
        setLoginEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    /**
     * 重置窗体状态
     */
    public void reset() {
        // The close button and the success path also end here; login is left enabled even though
        // both fields are now empty, until the next password edit recomputes it.
        mobileInput.setText("");
        passwordInput.setText("");
        setLoginEnabled(true);
        progressBar.setVisibility(View.GONE);
        // 如果弹窗存在，且正在展示，则回收弹窗
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The login and close buttons are matched by reference, the two links by id. Every branch,
        // including each early return, calls onClickEventExit to pair with this enter call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == loginButton) {
            submitLogin();
            // The click is tracked after submitLogin returns, so it is counted even when
            // submitLogin stops at the already-logged-in check.
            TrainTrackUtils.track12306LoginClick();
            NBSEventTraceEngine.onClickEventExit();
        } else if (v == closeButton) {
            reset();
            TrainTrackUtils.track12306LogoutClick();
            NBSEventTraceEngine.onClickEventExit();
        } else if (v.getId() == R.id.text_forget_pwd) {
            // The event is recorded only when the context is an Activity, and before the
            // availability checks, so a blocked tap is still counted.
            if (context instanceof Activity) {
                EventTracker.trackEventValue((Activity) context, "v_1031", "forget");
            }
            // Night-time maintenance is checked first, then a train switch of "0". Either one
            // shows its toast and returns before routing; for example, switch "0" in the daytime
            // gives the unavailable toast.
            if (TrainDateUtils.isNightTime()) {
                ToastUtils.showToast(context.getString(R.string.train_announcement_in_maintain_forget));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (TextUtils.equals(CityPrefs.getInstance(context).getTrainSwitch(), "0")) {
                ToastUtils.showToast(context.getString(R.string.train_hint_12306_unavailable));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Router.bundleRoute(TrainBridge.FORGET_PASSWORD12306).start(context);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // The register link repeats the same checks with its own maintenance text; any other
            // view only closes the trace.
            if (v.getId() == R.id.text_register_account) {
                if (context instanceof Activity) {
                    EventTracker.trackEventValue((Activity) context, "v_1031", "reg");
                }
                if (TrainDateUtils.isNightTime()) {
                    ToastUtils.showToast(context.getString(R.string.train_announcement_in_maintain_register));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (TextUtils.equals(CityPrefs.getInstance(context).getTrainSwitch(), "0")) {
                    ToastUtils.showToast(context.getString(R.string.train_hint_12306_unavailable));
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Router.bundleRoute(TrainBridge.REGISTER12306).start(context);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 12306 登录回调
     */
    public interface LoginListener {
        void onLoginSuccess(User12306 user);
    }
}
