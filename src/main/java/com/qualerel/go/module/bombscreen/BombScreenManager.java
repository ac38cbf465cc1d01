/*
 * Watches the clipboard for a wrapped key and turns it into either a route or a BombScreenActivity
 * launch. canShow first screens out the splash, guide and ad screens, then asks ClipboardWatcher
 * to check the clipboard; a found key reaches the listener set in the constructor, which sends an
 * async request. The reply is either routed at once through its redirect URL or, by type, leads to
 * showListener being registered with UpdatePopupManager under "bombScreen"; every other outcome
 * marks that key finished. pendingBody carries the reply from handleResponse to showBombScreen,
 * and the clipboard key is cleared once it has been used or rejected.
 */
package com.qualerel.go.module.bombscreen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.qualerel.go.launcher.ui.activity.GuideActivity;
import com.qualerel.go.launcher.ui.activity.SplashActivity;
import com.qualerel.go.module.bombscreen.entity.reqbody.BombScreenReqBody;
import com.qualerel.go.module.bombscreen.entity.resbody.BombScreenResBody;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.update.UpdatePopupManager;
import com.qualerel.image.EmptyTarget;
import com.qualerel.image.ImageLoader;
import com.squareup.picasso.Picasso;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.string.StringParser;

/**
 * 炸屏广告控制类
 */
public class BombScreenManager {
    private ClipboardWatcher clipboardWatcher = null;
    /**
     * requestManager and requestToken identify the request in flight so a newer key can cancel it;
     * each of the three callbacks resets the token to null.
     */
    private RequestExecutor requestManager = null;
    private String requestToken = null;
    /**
     * The last reply handed to handleResponse; showListener starts the screen only while it is
     * non-null.
     */
    private BombScreenResBody pendingBody = null;
    /**
     * Kept in a field so the image callback object stays referenced while the load runs.
     */
    private EmptyTarget imageListener;

    /**
     * Registered with UpdatePopupManager under "bombScreen" once a reply is ready; when onShow
     * fires it launches the screen, provided a context and a reply are present.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            if (context != null && pendingBody != null) {
                showBombScreen();
            }
        }
    };

    /**
     * Application的Context
     */
    private Context context;

    /**
     * The application context is kept for later launches and routing, while ClipboardWatcher gets
     * the context as passed; the listener wires a found key straight into requestBombScreen.
     */
    public BombScreenManager(Context context) {
        this.context = context.getApplicationContext();
        clipboardWatcher = new ClipboardWatcher(context);
        clipboardWatcher.setListener(new ClipboardWatcher.ClipboardListener() {
            @Override
            public void onTokenFound(String token) {
                // 访问网络
                requestBombScreen(token);
            }
        });
    }

    /**
     * 是否过滤当前打开界面
     * @param activity 当前界面
     * @return 启动页/引导页/广告页除外
     */
    private boolean isAllowedActivity(Context activity) {
        boolean allowed = true;
        // Splash, guide and the ad screen itself make canShow return false.
        if ((activity instanceof SplashActivity) ||
                (activity instanceof GuideActivity) ||
                (activity instanceof BombScreenActivity)) {
            allowed = false;
        }
        return allowed;
    }

    /**
     * 是否需要展示炸屏
     * @param activity 当前界面
     * @return 1. 过滤当前界面（启动页/引导页/广告页）2. 剪贴板下载Key
     */
    public boolean canShow(Context activity) {
        boolean canShow = true;
        // The screen check runs first, so on an excluded screen the clipboard is not read and no
        // request starts; checkClipboard both reports a key and, through the listener, sends the
        // request.
        if (!isAllowedActivity(activity)) {
            canShow = false;
        } else if (!clipboardWatcher.checkClipboard()) {
            canShow = false;
        }
        return canShow;
    }

    /**
     * 展示炸屏
     */
    private void showBombScreen() {
        // After launching with the pending reply, the key is cleared so a later checkClipboard
        // finds nothing, and UpdatePopupManager is reset.
        startBombActivity(context, pendingBody);
        clipboardWatcher.clearClipboard();
        UpdatePopupManager.getInstance().reset();
    }

    /**
     * 启动炸屏Activity
     * @param context Context
     */
    private void startBombActivity(Context context, BombScreenResBody data) {
        Intent intent = new Intent(context, BombScreenActivity.class);
        // NEW_TASK is required because the stored context is the application context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(BombScreenActivity.buildExtras(data));
        context.startActivity(intent);
    }

    /**
     * 处理解析报文
     * @param data BombScreenResBody
     */
    private void handleResponse(BombScreenResBody data) {
        // Stored before branching so showListener can launch it later if the reply gets registered
        // for display.
        pendingBody = data;
        String redirectUrl = getFormRedirectUrl(data);

        // A redirect URL exists only when form parses to 3; it takes precedence over type and is
        // routed at once, with no registration with UpdatePopupManager.
        if (!TextUtils.isEmpty(redirectUrl)){
            // 跳转
            Router.urlRoute(redirectUrl).start(context);
            clipboardWatcher.clearClipboard();
            UpdatePopupManager.getInstance().reset();
        } else {
            // A missing or non-numeric type falls back to -1 before the switch.
            switch (StringParser.parseIntOr(pendingBody.type, -1)) {
                case BombScreenResBody.TYPE_AD: // 闪屏
                    // The ad case needs activityInfo with both iconUrl and jumpUrl; registration
                    // waits until the icon has loaded, and a failed load marks "bombScreen"
                    // finished instead.
                    if (data.activityInfo != null
                            && !TextUtils.isEmpty(data.activityInfo.iconUrl)
                            && !TextUtils.isEmpty(data.activityInfo.jumpUrl)) {
                        imageListener = new EmptyTarget() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // 闪屏显示
                                UpdatePopupManager.getInstance().register("bombScreen", showListener);
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                // 闪屏显示失败
                                UpdatePopupManager.getInstance().markFinished("bombScreen");
                            }
                        };
                        ImageLoader.getInstance().loadInto(data.activityInfo.iconUrl, imageListener);
                    } else {
                        // 清除剪贴板
                        clipboardWatcher.clearClipboard();
                        UpdatePopupManager.getInstance().markFinished("bombScreen");
                    }
                    break;
                case BombScreenResBody.TYPE_PRODUCT: // 弹窗
                    // The product case needs only a non-empty extendCode and registers at once,
                    // without loading an image.
                    if (!TextUtils.isEmpty(data.extendCode)) {
                        UpdatePopupManager.getInstance().register("bombScreen", showListener);
                    } else {
                        // 清除剪贴板
                        clipboardWatcher.clearClipboard();
                        UpdatePopupManager.getInstance().markFinished("bombScreen");
                    }
                    break;
                // Any other type drops the key and marks "bombScreen" finished.
                default:
                    // 清除剪贴板
                    clipboardWatcher.clearClipboard();
                    UpdatePopupManager.getInstance().markFinished("bombScreen");
                    break;
            }
        }
    }



    /**
     * 请求炸屏数据
     * @param token 剪贴板中的Key
     */
    private void requestBombScreen(final String token) {
        // Cancels any request still in flight before sending one for the new key.
        if (!TextUtils.isEmpty(requestToken) && requestManager != null) {
            requestManager.cancelRequest(requestToken);
            requestToken = null;
        }
        ServiceRequest request = new ServiceRequest(BombScreenParameter.KEY_RECOMMEND);
        BombScreenReqBody reqBody = new BombScreenReqBody();
        // The body carries the member id from AccountPrefs and the whole matched key, e.g.
        // "$TCab1ID$", markers included.
        reqBody.memberId = AccountPrefs.getInstance(context).getMemberId();
        reqBody.key = token;
        NetRequest netRequest = RequestFactory.create(request, reqBody, BombScreenResBody.class);
        requestManager = RequestManagerHolder.getInstance();
        requestToken = requestManager.executeAsync(netRequest, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                requestToken = null;
                // Only response code "0001" clears the key; other business errors and network
                // errors leave it in the clipboard, so a later check finds it again and retries.
                if (TextUtils.equals(response.getRspCode(), "0001")) {
                    clipboardWatcher.clearClipboard();
                }
                UpdatePopupManager.getInstance().markFinished("bombScreen");
            }

            @Override
            public void onError(ErrorInfo error, RequestInfo info) {
                requestToken = null;
                UpdatePopupManager.getInstance().markFinished("bombScreen");
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                requestToken = null;
                final BombScreenResBody data = (BombScreenResBody) response.getPreParseResponseBody();
                // A success with no parsed body is treated as nothing to show: "bombScreen" is
                // finished and the key dropped.
                if (data == null) {
                    // 无炸屏广告
                    UpdatePopupManager.getInstance().markFinished("bombScreen");
                    clipboardWatcher.clearClipboard();
                    return;
                }
                // 数据解析
                handleResponse(data);
            }
        });
    }

    /**
     * 报文form是否为3，是则返回跳转URL
     * @param body BombScreenResBody
     * @return 跳转URL
     */
    private String getFormRedirectUrl(BombScreenResBody body) {
        // form is parsed with a -1 default, so a null or non-numeric form gives null; e.g. form
        // "3" returns getRedirectUrl(), form "2" returns null.
        if (body != null && StringParser.parseIntOr(body.form, -1) == 3) {
            return body.getRedirectUrl();
        } else {
            return null;
        }
    }

}
