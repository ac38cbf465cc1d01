/*
 * Base for share screens shown inside WXShareActivity. Each instance registers itself under
 * launchTime when it is built, and launch starts the activity with the same key in the
 * "launch_time" extra. The activity must be attached through setActivity before init builds the
 * UI. Subclasses supply init and the back-press handling.
 */
package com.qualerel.wxshare.c;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qualerel.wxshare.ShareListener;
import com.qualerel.wxshare.ShareAction;
import com.qualerel.wxshare.WXShareActivity;
import com.qualerel.wxshare.b.ShareContent;

public abstract class BaseShareView {
    public ShareListener listener;
    public ShareAction sender;
    public WXShareActivity activity;
    public ShareContent content;
    /**
     * Key sent both to register and in the launch intent; it is fixed when the instance is
     * created.
     */
    public String launchTime = System.currentTimeMillis()+"";//启动该界面的唯一标记

    public BaseShareView() {
        WXShareActivity.register(launchTime, this);
    }

    /**
     * Returns null until an activity is attached; the cast is unchecked, so a wrong target type
     * fails only where the result is used.
     */
    public <T extends View> T findView(int opt) {
        if (activity == null) {
            return null;
        } else {
            return (T) activity.findViewById(opt);
        }
    }

    public abstract void init();

    public void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WXShareActivity.class);
        intent.putExtra("launch_time", launchTime);
        context.startActivity(intent);
    }

    public void setActivity(WXShareActivity activity) {
        this.activity = activity;
    }

    public void setContent(ShareContent content) {
        this.content = content;
    }

    public void setSender(ShareAction sender) {
        this.sender = sender;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public abstract boolean onBackPressed();

    public void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }
}
