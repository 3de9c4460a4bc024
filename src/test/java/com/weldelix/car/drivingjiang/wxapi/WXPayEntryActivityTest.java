/*
 * Tests how WXPayEntryActivity handles WeChat pay responses, using PayActivityTest's helpers to
 * make a real booking. The pay screen stores the appointment id under Constant.APPOINTMENT_ID in
 * SPUtils, and the entry activity works on that stored order. A success response confirms the
 * order at the server, clears the stored id, opens MainActivity and finishes. Any other code shows
 * a failure toast, finishes, and leaves the order unpaid.
 */
package com.weldelix.car.drivingjiang.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.yuyue.PayActivity;
import com.weldelix.car.drivingjiang.ui.yuyue.PayActivityTest;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Only errCode is set. The tests use 0 for success and -2 for another outcome.
     */
    private static PayResp resp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void wechatPaySuccessConfirmsOrderAndOpensMain() {
        UserInfo user = PayActivityTest.newUser();
        String id = PayActivityTest.book(user, 2);
        PayActivity pay = PayActivityTest.open(id);
        // Granting the permissions first lets the pay tap go ahead without a request. No pay way
        // is tapped, so the screen's default way is used.
        shadowOf(pay.getApplication()).grantPermissions(PayActivityTest.PERMS);
        TestSupport.click(pay.findViewById(R.id.btn_pay_money));
        // Waits until the pay path has stored this order's id for the entry activity.
        TestSupport.waitFor(() -> id.equals(SPUtils.get(Constant.APPOINTMENT_ID, "")));
        // the SDK found no WeChat app: nothing is paid yet
        assertEquals(0, PayActivityTest.status(user, id));

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Calls the response handler directly, as if WeChat had returned.
        activity.onResp(resp(0));
        TestSupport.waitForToast("支付成功");
        assertEquals(1, PayActivityTest.status(user, id));
        assertEquals("", SPUtils.get(Constant.APPOINTMENT_ID, ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherResponseShowsFailureAndCloses() {
        UserInfo user = PayActivityTest.newUser();
        String id = PayActivityTest.book(user, 2);
        // Stores the id directly, skipping the pay screen.
        SPUtils.put(Constant.APPOINTMENT_ID, id);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        activity.onResp(resp(-2));
        // The failure toast is checked right away, without waiting.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Nothing is started, unlike the success path.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, PayActivityTest.status(user, id));
    }
}
