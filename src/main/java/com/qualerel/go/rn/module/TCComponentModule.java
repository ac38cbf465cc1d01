/*
 * Exposes native UI features to React Native as the TCComponent module: sharing, alert dialogs,
 * toasts and a photo upload screen. Sharing resolves a Promise from the share listener, while
 * alerts, toasts and uploads report through plain callbacks. Dialogs, toasts and back presses are
 * posted to the current activity's UI thread, and each method does nothing when no activity is
 * attached. Photo upload registers a one-shot activity-result listener before it launches the
 * upload screen, then turns the returned serializable object into JSON for JavaScript.
 */
package com.qualerel.go.rn.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.rn.module.activity.RNPhotoUploadActivity;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.wxshare.ShareListener;
import com.qualerel.wxshare.ShareLauncher;
import com.qualerel.wxshare.b.ShareContent;
import com.qualerel.widget.helper2.DialogFactory;

/**
 * 此类是原生组件的引入处理类
 */
public class TCComponentModule extends ReactContextBaseJavaModule {
    /**
     * Guards the share Promise so that it is resolved at most once per share call; share sets it
     * back to false at its start.
     */
    private boolean promiseFlag = false;
    public TCComponentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Wraps an ActivityResultListener in a bridge activity-event listener that sends
     * RESULT_CANCELED to onResultCancel and RESULT_OK to onResultOk and ignores any other result
     * code. It unregisters itself after the first activity result it receives, whatever the
     * request code, so each wrapper handles at most one result.
     */
    private BaseActivityEventListener getEventListener(final ActivityResultListener listener) {
        return new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    listener.onResultCancel(requestCode, resultCode, data);
                } else if (resultCode == Activity.RESULT_OK) {
                    listener.onResultOk(requestCode, resultCode, data);
                }
                // Removing the listener here makes it one-shot; without this, every later activity
                // result would reach the same callback again.
                getReactApplicationContext().removeActivityEventListener(this);
            }
        };
    }

    @Override
    public String getName() {
        return "TCComponent";
    }

    @ReactMethod
    public void share(final ReadableMap map, final Promise promise) {
            promiseFlag = false;
        // Copies title, url, imageUrl and description from the JS map into the share payload.
        ShareContent shareContent = new ShareContent();
        shareContent.title = map.getString("title");
        shareContent.url = map.getString("url");
        shareContent.imageUrl = map.getString("imageUrl");
        shareContent.description = map.getString("description");
        Activity activity = getCurrentActivity();
        // The share has to be launched from an activity; when there is none, nothing is started.
        if (activity != null) {
            // 调用分享
            ShareLauncher.getInstance().share(activity, shareContent, new ShareListener() {
                @Override
                public void onShareCancel(int type) {

                }

                @Override
                public void onShareError(int type) {
                    // Only error and success resolve the promise, with result 0 or 1 plus the
                    // share type; the flag lets the first of them win.
                    if (promiseFlag == false) {
                        promiseFlag = true;
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putInt("result", 0);
                        writableMap.putInt("type", type);
                        promise.resolve(writableMap);
                    }
                }

                @Override
                public void onShareSuccess(int type) {
                    if (promiseFlag == false) {
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putInt("result", 1);
                        writableMap.putInt("type", type);
                        promise.resolve(writableMap);
                        promiseFlag = true;
                    }

                }
            });
        }
    }

    @ReactMethod
    public void showAlert(final ReadableMap map, final Callback leftCallback,
                          final Callback rightCallback) {
        // Both dialog variants need an activity, and they are built on its UI thread because React
        // Native calls module methods off the UI thread.
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String title = map.getString("title");
                    String leftText = map.getString("leftText");
                    String rightText = map.getString("rightText");
                    // An empty or null rightText selects the single-button dialog, which shows
                    // leftText and fires leftCallback; otherwise a two-button dialog wires
                    // leftCallback and rightCallback to the left and right buttons. For example,
                    // {title: "Quit?", leftText: "OK"} gives one button.
                    if (TextUtils.isEmpty(rightText)) {
                        DialogFactory.createWithRightButton(activity, title, leftText, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The enter and exit trace calls bracket the JS callback so that
                                // the event trace engine records the click.
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                leftCallback.invoke();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }).show();
                    } else {
                        DialogFactory.createWithListeners(activity, title, leftText, rightText, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                leftCallback.invoke();
                                NBSEventTraceEngine.onClickEventExit();

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                rightCallback.invoke();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }).show();
                    }

                }
            });
        }
    }

    @ReactMethod
    public void showToast(final ReadableMap map) {
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the showInfo key and shows it as a toast on the current activity's UI
                    // thread.
                    String showinfo = map.getString("showInfo");
                    ToastUtils.show(showinfo, activity);
                }
            });
        }
    }

    @ReactMethod
    public void uploadPhoto(ReadableMap map, final Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // The settings are nested under the param key of the incoming map; only imgCount,
            // uploadType and upToServer are read.
            ReadableMap readableMap = map.getMap("param");
            // imgCount arrives as a string and is converted with parseIntOr, with 5 given as the
            // fallback value.
            int imgCount = StringParser.parseIntOr(readableMap.getString("imgCount"), 5);
            String uploadType = readableMap.getString("uploadType");
            String upToServer = readableMap.getString("upToServer");
            BaseActivityEventListener listener = getEventListener(new ActivityResultListener() {
                @Override
                public void onResultOk(int requestCode, int resultCode, Intent data) {
                    // 100 is the request code passed to RNPhotoUploadActivity.startForResult below, so
                    // only that screen's result is forwarded.
                    if (100 == requestCode) {
                        // 将结果转为JSON
                        String result = JsonUtils.getInstance().toJson(data.getSerializableExtra("obj"));
                        // The callback is invoked only for an OK result with request code 100; a
                        // cancelled screen leaves it uninvoked.
                        callback.invoke(result);
                    }
                }

                @Override
                public void onResultCancel(int requestCode, int resultCode, Intent data) {

                }
            });
            // The listener is registered before the upload screen starts, so the screen's result
            // cannot arrive before anything is listening.
            getReactApplicationContext().addActivityEventListener(listener);
            // Launches the upload screen with request code 100, matching the check in onResultOk,
            // and with two null arguments.
            RNPhotoUploadActivity.startForResult(activity, imgCount, null, 100,
                    null, uploadType, upToServer);

        }
    }

}
