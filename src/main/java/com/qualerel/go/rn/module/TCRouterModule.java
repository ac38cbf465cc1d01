/*
 * Lets React Native pages go back or open other native screens by URL, each only when an activity
 * is attached.
 */
package com.qualerel.go.rn.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qualerel.urlroute.Router;

/**
 * 此类用于RN页面的返回和跳转到其他原生界面的使用
 */

public class TCRouterModule extends ReactContextBaseJavaModule {

  public TCRouterModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "TCRouter";
  }

  @ReactMethod
  public void back() {
    final Activity activity = getCurrentActivity();
    if (activity != null) {
      // onBackPressed is posted to the UI thread because React Native calls bridge methods off it.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          activity.onBackPressed();
        }
      });
    }
  }

  @ReactMethod
  public void bridge(String url) {
    Activity activity = getCurrentActivity();
    if(activity != null){
      // Router builds a route from the url and starts it from the current activity.
      Router.urlRoute(url).start(activity);
    }

  }
}
