/*
 * Checks TravelerListActivity, the traveller picker, against a GatewayStubServer started for each
 * test with ClientConfig.baseUrl pointed at it. One test waits for the server's list, taps the
 * first SelectableInfoView in the recycler view, submits, and reads the ArrayList of
 * SelectTraveler from the result intent. The other two call trySelect and createCheckRule
 * directly, to check the English name length message and a traveller's completeness level.
 * findFirst is the depth-first search used to reach the option view.
 */
package com.qualerel.go.module.traveler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.view.SelectableInfoView;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;

/**
 * The traveller picker lists the travellers querylinker returns on the gateway stand-in and hands
 * the picked one back as "selectTravelers".
 */
@RunWith(RobolectricTestRunner.class)
public class TravelerListActivityTest {

    /**
     * Assigned in startServer and stopped in stopServer, so each test has its own server.
     */
    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        // The default data dir supplies the querylinker answer that the picking test counts on.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        // Static, so it must be set before the activity is built and sends its first request.
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        // Pairs with startServer; each test starts a new server.
        server.stop();
    }

    @Test
    public void picksATravellerFromTheServerListAndReturnsIt() throws Exception {
        TravelerConfig config = new TravelerConfig();
        // The "jipiao" project tag is used in the picking and the name length tests.
        config.projectTag = "jipiao";
        Intent intent = new Intent().putExtra("travelerConfig", config);
        final TravelerListActivity activity = Robolectric.buildActivity(TravelerListActivity.class, intent).setup().get();

        // The test takes travelers becoming non-null as the sign that the list has arrived.
        waitFor(() -> activity.travelers != null);
        // The default data's answer yields two travellers, with 张三 first.
        assertEquals(2, activity.travelers.size());
        assertEquals("张三", activity.travelers.get(0).chineseName);

        // 张三's ID card is the option the list offers; tap it, then the submit button.
        ShadowLooper.idleMainLooper();
        // The first SelectableInfoView met in a depth-first walk of recyclerView, which is 张三's ID
        // card option.
        SelectableInfoView option = findFirst(activity.recyclerView, SelectableInfoView.class);
        assertNotNull(option);
        option.performClick();
        // Selection and submit both happen within the clicks, so finishing and the result are
        // checked with no wait.
        activity.findViewById(R.id.btn_submit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result comes back as a Serializable extra, cast to the ArrayList the activity put
        // there.
        ArrayList<SelectTraveler> picked = (ArrayList<SelectTraveler>) shadowOf(activity).getResultIntent()
                .getSerializableExtra("selectTravelers");
        assertEquals(1, picked.size());
        // L1001 is 张三's id in the server's list, and the certificate returned is the ID card that
        // was tapped.
        assertEquals("L1001", picked.get(0).getTravelerId());
        assertEquals("110105199003071239", picked.get(0).selectInfo.identification.certNo);
    }

    @Test
    public void aTooLongEnglishNameIsToldAsSuchNotAsTheSelectionLimit() throws Exception {
        TravelerConfig config = new TravelerConfig();
        config.projectTag = "jipiao";
        // needCheckEnglishNameLength is set so the length rule applies during trySelect.
        config.needCheckEnglishNameLength = true;
        final TravelerListActivity activity = Robolectric.buildActivity(TravelerListActivity.class,
                new Intent().putExtra("travelerConfig", config)).setup().get();
        waitFor(() -> activity.travelers != null);

        // WOLFESCHLEGELSTEIN has 18 letters and HUBERTBLAINE has 12, 30 in all, which is over the
        // 24 named in the toast.
        SelectTraveler traveler = new SelectTraveler();
        traveler.travelerInfo = new Traveler();
        traveler.travelerInfo.linkerId = "L9";
        traveler.travelerInfo.familyName = "WOLFESCHLEGELSTEIN";
        traveler.travelerInfo.firstName = "HUBERTBLAINE";
        // trySelect refuses the traveller, and the toast must be the name length one, not the
        // selection limit one.
        assertFalse(activity.trySelect(traveler, null));
        assertEquals("英文姓和名总长度不能超过24个字，请将英文名缩写", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTravellerWithAnEnglishNameOnlyIsCompleteWhereEnglishNamesAreShown() throws Exception {
        TravelerConfig config = new TravelerConfig();
        // The "wode" project with isShowEnglishName set, so English names count toward
        // completeness.
        config.projectTag = "wode";
        config.isShowEnglishName = true;
        final TravelerListActivity activity = Robolectric.buildActivity(TravelerListActivity.class,
                new Intent().putExtra("travelerConfig", config)).setup().get();

        // No Chinese name, only an English family and first name plus sex, birthday and
        // nationality.
        Traveler traveler = new Traveler();
        traveler.familyName = "SMITH";
        traveler.firstName = "JOHN";
        traveler.sex = "1";
        traveler.birthday = "1990-03-07";
        traveler.nationality = "美国";
        // createCheckRule builds the rule for this config, and getTravelerLevel must give 7 for
        // this traveller.
        assertEquals(7, activity.createCheckRule().getTravelerLevel(traveler));
    }

    /**
     * Pre-order and depth-first: a matching view is returned itself; otherwise each child of a
     * ViewGroup is searched in order and the first hit wins. A non-matching leaf, or a tree with
     * no match, gives null.
     */
    static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
