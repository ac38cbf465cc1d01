package com.qualerel.wxshare;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qualerel.go.R;
import com.qualerel.go.module.share.ShareImageHandler;
import com.qualerel.wxshare.b.ShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareLauncherTest {

    @Test
    public void sharingToAFriendWithoutWeChatSaysItIsNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareLauncher.getInstance().init("wx_test", new ShareImageHandler());
        ShareContent content = new ShareContent();
        content.title = "行程";
        content.url = "http://127.0.0.1/journey";
        content.imageUrl = "http://127.0.0.1/journey.png";

        ShareLauncher.getInstance().share(activity, content, null);
        Intent panelIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXShareActivity.class.getName(), panelIntent.getComponent().getClassName());

        WXShareActivity panel = Robolectric.buildActivity(WXShareActivity.class, panelIntent).setup().get();
        panel.findViewById(R.id.tv_share_to_friend).performClick();

        assertEquals(CheckResult.ERR_NOT_INSTALL.getErrDesc(), ShadowToast.getTextOfLatestToast());
    }
}
