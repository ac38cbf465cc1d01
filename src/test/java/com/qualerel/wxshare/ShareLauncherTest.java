/*
 * Drives ShareLauncher from a bare Robolectric activity. Sharing first opens the WXShareActivity
 * panel, and a click on its friend button is what attempts the WeChat request. The first two tests
 * expect the not-installed toast, since no WeChat app exists under Robolectric. The third test
 * posts WeChat responses on the default EventBus and counts the listener's calls.
 */
package com.qualerel.wxshare;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.go.R;
import com.qualerel.wxshare.b.ShareContent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app start registers ShareImageHandler as the share image loader; the share panel's friend button
 * builds the WeChat request, and with no WeChat app the screen says so. WeChat's answer, which
 * WXEntryActivity posts on the event bus, reaches the listener of the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest {

    /**
     * Loopback addresses keep the content from pointing at any real host. The image address is set
     * here so a test can clear it to cover the missing-image case.
     */
    private static ShareContent journey() {
        ShareContent content = new ShareContent();
        content.title = "行程";
        content.url = "http://127.0.0.1/journey";
        content.imageUrl = "http://127.0.0.1/journey.png";
        return content;
    }

    @Test
    public void sharingToAFriendWithoutWeChatSaysItIsNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareLauncher.getInstance().share(activity, journey(), null);
        // share does not contact WeChat directly; it starts the panel, and the intent for that is
        // taken from the activity's shadow.
        Intent panelIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXShareActivity.class.getName(), panelIntent.getComponent().getClassName());

        // The panel is built from the captured intent, so it receives the same content that was
        // passed to share.
        WXShareActivity panel = Robolectric.buildActivity(WXShareActivity.class, panelIntent).setup().get();
        panel.findViewById(R.id.tv_share_to_friend).performClick();

        // The toast text is compared with ERR_NOT_INSTALL's own description, so rewording that
        // message will not break the test.
        assertEquals(CheckResult.ERR_NOT_INSTALL.getErrDesc(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkWithoutAnImageAddressIsStillShared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = journey();
        // With the image address cleared, the flow must still get as far as the WeChat install
        // check and give the same toast as with an image.
        content.imageUrl = null;
        ShareLauncher.getInstance().share(activity, content, null);
        WXShareActivity panel = Robolectric.buildActivity(WXShareActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        panel.findViewById(R.id.tv_share_to_friend).performClick();

        assertEquals(CheckResult.ERR_NOT_INSTALL.getErrDesc(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatsAnswerReachesTheListenerOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Slot 0 counts success calls and slot 1 keeps the last type. The -1 means no call has
        // been seen yet.
        final int[] results = {0, -1};
        ShareLauncher.getInstance().shareToCircle(activity, journey(), new ShareListener() {
            @Override
            public void onShareSuccess(int type) {
                results[0]++;
                results[1] = type;
            }

            @Override
            public void onShareCancel(int type) {
            }

            @Override
            public void onShareError(int type) {
            }
        });
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        EventBus.getDefault().post(resp);
        // The same response is posted twice: a second delivery must not reach the listener again.
        EventBus.getDefault().post(resp);

        assertEquals(1, results[0]);
        // shareToCircle must report the timeline scene as the type, as opposed to the friend scene
        // used by the panel's friend button.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, results[1]);
    }
}
