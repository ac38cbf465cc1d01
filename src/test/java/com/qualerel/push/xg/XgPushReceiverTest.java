/*
 * Exercises PushManager together with XgPushReceiver. init registers with XG and keeps a token,
 * and the push info is that token prefixed with "4^". A registration broadcast of messageType 3
 * with an empty token and an error description leaves both the token and the info empty. Under
 * CustomApplication, a broadcast of messageType 2 carrying a tcgo URL starts the order centre
 * activity.
 */
package com.qualerel.push.xg;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qualerel.push.core.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XgPushReceiverTest {

    @Test
    public void initRegistersWithXgAndKeepsTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().init(app);
        // Idling the main looper runs whatever init posted there, so the token is in place before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        String token = PushManager.getInstance().getPushToken();
        assertFalse(token.isEmpty());
        assertEquals("4^" + token, PushManager.getInstance().getPushInfo());
    }

    @Test
    public void registrationWithAnErrorKeepsNoToken() {
        // Clearing the token first means the empty values checked below come from this broadcast,
        // not from a token left by an earlier test.
        PushManager.getInstance().setPushToken(null);
        Intent intent = new Intent("action.tc.push");
        intent.putExtra("messageType", "3");
        intent.putExtra("token", "");
        intent.putExtra("errorDesc", "register token empty");

        // The receiver is called directly rather than through a broadcast.
        new XgPushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        assertEquals("", PushManager.getInstance().getPushToken());
        assertEquals("", PushManager.getInstance().getPushInfo());
    }

    @Test
    @Config(application = com.qualerel.go.component.application.CustomApplication.class)
    public void aTappedNotificationOpensItsUrl() {
        Intent intent = new Intent("action.tc.push");
        intent.putExtra("messageType", "2");
        intent.putExtra("pushContent", "tcgo://order/list");
        // This test, unlike the others, sends a real broadcast under CustomApplication. Idling
        // then lets the receiver run and start the activity for the tcgo URL, which the shadow
        // records as the next started activity.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.qualerel.go.module.ordercenter.OrderCenterActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
