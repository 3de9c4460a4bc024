/*
 * Robolectric tests that drive PayActivity against the test backend through APIClient. Each test
 * gets a new verified user from setUp, books an appointment with book, opens the pay screen with
 * open, taps its views, and then reads the order's pay status from the server with status. The
 * calls must run in that order, because book needs the user's id and token and open needs the
 * appointment id. The helpers are public static so that WXPayEntryActivityTest can reuse them.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.OrderId;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.UIUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * The two permissions the pay button asks for. Granting them before the tap lets payment go
     * ahead at once, while payWaitsForPermissionsThenPays leaves them ungranted to see the
     * request.
     */
    public static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS};
    /**
     * One-hour slots tried in this order: four in the morning before 12:00, then three from 14:00.
     */
    private static final String[][] HOURS = {{"08:00", "09:00"}, {"09:00", "10:00"}, {"10:00", "11:00"}, {"11:00", "12:00"},
            {"14:00", "15:00"}, {"15:00", "16:00"}, {"16:00", "17:00"}};

    private UserInfo user;

    /** A fresh user with a real name, signed in: registered and verified through the app's API client. */
    public static UserInfo newUser() {
        // Starts the backend before any API call is made.
        TestSupport.startBackend();
        String phone = TestSupport.newPhone();
        String version = UIUtil.getVersion();
        // The phone code is requested before regist so that TestSupport.smsCode has a code to read
        // back for this phone.
        APIClient.getInstance().getPhoneCode(phone, version, 1).toBlocking().first();
        APIClient.getInstance().regist(phone, TestSupport.PASSWORD, version, TestSupport.smsCode(phone)).toBlocking().first();
        UserInfo user = TestSupport.signIn(phone);
        // Uses the id and token from sign-in. The call's result is read only to wait for it.
        APIClient.getInstance().realName(user.getUser_id() + "", user.getToken(), "android", version, "王测试", "c1",
                "610102200001011234").toBlocking().first();
        return user;
    }

    /**
     * Books school 1 as KeMu2Fragment's Commit does: subject 2 one hour (type 2), subject 3 two
     * rounds (type 1), at the first free half day from tomorrow on. Returns the appointment id.
     */
    public static String book(UserInfo user, int subject) {
        // Days 1 to 6 from today, times 7 slots, gives at most 42 attempts before the
        // AssertionError.
        for (int day = 1; day < 7; day++) {
            for (String[] hour : HOURS) {
                // The string compare works because the times are zero-padded HH:MM. "08:00" is
                // below "12:00" and gives half "1"; "14:00" is not, and gives "2".
                String half = hour[0].compareTo("12:00") < 0 ? "1" : "2";
                // Subject 2 sends one slot, such as "start-08:00,end-09:00". Subject 3 sends no
                // slots.
                Object[] hours = subject == 2 ? new Object[]{"start-" + hour[0] + ",end-" + hour[1]} : null;
                // Subject 2 sends type 2 and "50", "1", "50". Subject 3 sends type 1 and "80",
                // "2", "160", which is 2 × 80. The tests expect a count of 2 and "160.00元" on
                // screen.
                Result<OrderId> r = APIClient.getInstance().commitYuYue(user.getUser_id() + "", user.getToken(), "android",
                        UIUtil.getVersion(), LocalDate.now().plusDays(day).toString(), half, hours, subject == 2 ? 2 : 1,
                        subject + "", subject == 2 ? "50" : "80", subject == 2 ? "1" : "2", "1", subject == 2 ? "50" : "160")
                        .toBlocking().first();
                // Any code other than 1 is taken as a refused slot, and the next slot is tried.
                if (r.code == 1) {
                    return r.data.getAppointment_id();
                }
            }
        }
        throw new AssertionError("no free slot");
    }

    /** The order's pay status at the server: 0 to pay, 1 paid, 2 cancelled. */
    public static int status(UserInfo user, String id) {
        return APIClient.getInstance().getPayInfo(user.getUser_id() + "", user.getToken(), "android",
                UIUtil.getVersion(), id).toBlocking().first().data.getPay_status();
    }

    /** Opens the pay screen as the booking screen does and waits for its pay info. */
    public static PayActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("appointment_id", id);
        // setup() takes the activity through create, start and resume before the wait.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The order number is filled in only once the pay info has arrived, so a non-empty text
        // marks the load.
        TestSupport.waitFor(() -> text(activity, R.id.tv_order_num).length() > 0);
        return activity;
    }

    public static String text(PayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        // A new user per test keeps the bookings of one test from taking the slots of another.
        user = newUser();
    }

    @Test
    public void offlinePaySettlesOrder() {
        String id = book(user, 2);
        // The flags are cleared first so that the assertion below proves that opening the screen
        // set all three.
        Constant.NEED_REFRESH_YUYUE = Constant.NEED_REFRESH_MAINACTIVITY = Constant.NEED_REFRESH_KEMU3 = false;
        PayActivity activity = open(id);
        assertTrue(Constant.NEED_REFRESH_YUYUE && Constant.NEED_REFRESH_MAINACTIVITY && Constant.NEED_REFRESH_KEMU3);
        // The order number shown must match the one the server reports for the same appointment.
        assertEquals(APIClient.getInstance().getPayInfo(user.getUser_id() + "", user.getToken(), "android",
                UIUtil.getVersion(), id).toBlocking().first().data.getOrder_num(), text(activity, R.id.tv_order_num));
        assertEquals("科目二", text(activity, R.id.tv_kemu));
        assertEquals("50.00元", text(activity, R.id.tv_price));
        assertTrue(text(activity, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d"));
        CheckBox first = (CheckBox) activity.findViewById(R.id.checkBox1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(first.getText().toString().matches("\\d\\d:00-\\d\\d:00"));
        // Only one hour was booked for subject 2, so only the first hour box is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.checkBox2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_quanshu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_car_id).getVisibility());

        // Chooses offline payment before paying.
        TestSupport.click(activity.findViewById(R.id.rl_activity_pay_xx));
        // With the permissions already granted, the pay tap goes straight to the server.
        shadowOf(activity.getApplication()).grantPermissions(PERMS);
        TestSupport.click(activity.findViewById(R.id.btn_pay_money));
        TestSupport.waitForToast("预约成功，请到驾校线下付款");
        assertTrue(activity.isFinishing());
        // 1 means paid.
        assertEquals(1, status(user, id));
    }

    @Test
    public void payWaysAreExclusive() {
        // Subject 3 is booked by rounds (type 1), not by hours.
        PayActivity activity = open(book(user, 3));
        CheckBox vx = (CheckBox) activity.findViewById(R.id.cb_vx);
        CheckBox xx = (CheckBox) activity.findViewById(R.id.cb_xx);
        TestSupport.click(xx);
        assertTrue(xx.isChecked());
        assertFalse(vx.isChecked());
        // Tapping the WeChat row, not its box, must also move the choice.
        TestSupport.click(activity.findViewById(R.id.rl_activity_pay_wx));
        assertTrue(vx.isChecked());
        assertFalse(xx.isChecked());
        // a second tap on the chosen box keeps it chosen
        TestSupport.click(vx);
        assertTrue(vx.isChecked());
        assertFalse(xx.isChecked());
        // rounds (type 1): the count row instead of the hour slots
        assertEquals("科目三", text(activity, R.id.tv_kemu));
        assertEquals("2", text(activity, R.id.tv_count));
        assertEquals("160.00元", text(activity, R.id.tv_price));
        // The hour-slot title row is hidden for a rounds booking.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_time_tit).getVisibility());
    }

    @Test
    public void payWaitsForPermissionsThenPays() {
        String id = book(user, 2);
        PayActivity activity = open(id);
        TestSupport.click(activity.findViewById(R.id.cb_xx));
        // Here no permission is granted, so the tap only asks for the permissions.
        TestSupport.click(activity.findViewById(R.id.btn_pay_money));
        // Request code 10 is what the activity uses. Nothing reaches the server yet, so the status
        // stays 0.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, status(user, id));
        // Feeds the grant back directly, as the system would, so the pending payment continues.
        activity.onRequestPermissionsResult(10, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestSupport.waitForToast("预约成功，请到驾校线下付款");
        assertEquals(1, status(user, id));
    }

    @Test
    public void giveUpCancelsOrder() {
        String id = book(user, 2);
        PayActivity activity = open(id);
        TestSupport.click(activity.findViewById(R.id.btn_cancle));
        // The screen closes at once, before the cancel toast arrives.
        assertTrue(activity.isFinishing());
        TestSupport.waitForToast("订单已取消");
        // 2 means cancelled.
        assertEquals(2, status(user, id));
    }
}
