/*
 * Tests subject-two booking and holds the helpers that KeMu3FragmentTest imports statically.
 * Together those helpers read as one booking flow: make a fresh user, find the fragment, build a
 * day row from the adapter, read its seats, open the half-day dialog, confirm it and read the
 * payment intent. The first test books two hours from the home page and then checks that the seats
 * drop and the slots lock. The second test hosts a hand-built day to check the full, real-name and
 * web-booking gates.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.IndexInfo;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.H5Activity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.MainActivityTest;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeMu2FragmentTest {

    /** A newly registered, signed-in user (with a verified real name when asked), booking at school 1. */
    static UserInfo newUser(boolean realName) {
        // A verification code is requested first because regist takes the SMS code that smsCode
        // then reads for this phone.
        TestSupport.startBackend();
        String phone = TestSupport.newPhone();
        APIClient api = APIClient.getInstance();
        api.getPhoneCode(phone, "1.0", 1).toBlocking().first();
        api.regist(phone, TestSupport.PASSWORD, "1.0", TestSupport.smsCode(phone)).toBlocking().first();
        UserInfo user = TestSupport.signIn(phone);
        if (realName) {
            api.realName(user.getUser_id() + "", user.getToken(), "android", "1.0", "王五", "c1", "610102200001011234")
                    .toBlocking().first();
            // Signs in again after realName so that the UserInfo returned comes from the server's
            // updated record.
            user = TestSupport.signIn(phone);
        }
        // Fixes the cached school to "1", which the booking screens in these tests then use.
        SPUtils.put("CACHE_CHOOSE_SCHOOL_ID", "1");
        return user;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        for (Fragment f : MainActivityTest.home(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The row of the day-th day (a fresh view from the list's own adapter, past the header row). */
    static View row(View page, int day) {
        XListView list = (XListView) page.findViewById(R.id.lv_des);
        // XListView wraps its adapter for the header and footer, so position day of the wrapped
        // adapter is that day itself; a null convertView gives a fresh view, so callers must build
        // the row again after a refresh.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(day, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int seats(View row, int id) {
        String text = text(row, id);
        // Drops three leading characters and one trailing one, matching labels like 剩余(0): for
        // 剩余(12), substring(3, 6) gives "12".
        return Integer.parseInt(text.substring(3, text.length() - 1));
    }

    /** Taps a half-day button and returns the booking dialog it opens. */
    static AlertDialog book(FragmentManager fm, View button) {
        button.performClick();
        TestSupport.waitFor(() -> true);
        // The dialog is found under the tag "MyDialogFragment" in the manager passed in;
        // assertNotNull fails if the tap did not show it.
        MyDialogFragment2 dialog = (MyDialogFragment2) fm.findFragmentByTag("MyDialogFragment");
        assertNotNull(dialog);
        return (AlertDialog) dialog.getDialog();
    }

    static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the payment screen the booking opens and returns its appointment id. */
    static String paying(Activity main) {
        // A one-element array lets the lambda keep the intent it polls for, because
        // getNextStartedActivity hands each intent out only once.
        Intent[] pay = new Intent[1];
        TestSupport.waitFor(() -> (pay[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        return pay[0].getStringExtra("appointment_id");
    }

    @Test
    public void bookingHoursOpensPayAndTakesTheSeats() {
        newUser(true);
        MainActivity main = MainActivityTest.startMain();
        KeMu2Fragment kemu2 = child(main, KeMu2Fragment.class);
        // Day 5 of the home list; before keeps its morning seat count so it can be compared after
        // the refresh.
        View row = row(kemu2.getView(), 5);
        int before = seats(row, R.id.tv_shengyu1);
        AlertDialog dialog = book(kemu2.getFragmentManager(), row.findViewById(R.id.btn_yuyue1));
        assertEquals("科目二", text(dialog.getWindow().getDecorView(), R.id.tv_kemu));
        assertEquals("50/小时", text(dialog.getWindow().getDecorView(), R.id.tv_price));
        // school 1 has four morning hours: the other boxes are hidden
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.checkBox4).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.checkBox5).getVisibility());
        ((CheckBox) dialog.findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.checkBox2)).setChecked(true);
        // Two checked hours at 50 each: 2 × 50 = 100.00.
        assertEquals("100.00", text(dialog.getWindow().getDecorView(), R.id.tv_all_price));
        confirm(dialog);
        assertNotNull(paying(main));

        kemu2.onRefresh();
        // The row is built again on each poll until the morning count is two below before, one
        // seat per booked hour.
        TestSupport.waitFor(() -> seats(row(kemu2.getView(), 5), R.id.tv_shengyu1) == before - 2);
        View booked = row(kemu2.getView(), 5);
        assertEquals("已预约", text(booked, R.id.btn_yuyue1));
        // the booked hours can't be taken again
        AlertDialog again = book(kemu2.getFragmentManager(), booked.findViewById(R.id.btn_yuyue1));
        assertFalse(again.findViewById(R.id.checkBox1).isEnabled());
        assertFalse(again.findViewById(R.id.checkBox2).isEnabled());
        assertTrue(again.findViewById(R.id.checkBox3).isEnabled());
        // nothing chosen sends nothing
        confirm(again);
        TestSupport.waitForToast("预约信息不能为空");
    }

    @Test
    public void realNameFullHalfAndWebBookingGates() {
        newUser(false);
        // This day has no morning seats and three afternoon seats, and fastjson reads its unquoted
        // keys and single-quoted values; the screen is driven from this object instead of a server
        // list.
        IndexInfo.DataBean index = JSON.parseObject("{school_id:1,school_name:'西安小江驾校',type:2,price:'50',open_car:1,"
                + "date_week:[{date:'2030-01-07',week:'星期一',count_am:0,count_pm:3,status:0,allday:0,"
                + "date_count_am:[],date_count_pm:[]}]}", IndexInfo.DataBean.class);
        CommontActivity host = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(KeMu2Fragment.newInstance(index))).setup().get();
        View page = host.getSupportFragmentManager().findFragmentById(R.id.rl).getView();
        View row = row(page, 0);
        // With zero morning seats, the morning button reads as full and is disabled.
        assertEquals("剩余(0)", text(row, R.id.tv_shengyu1));
        assertEquals("已满员", text(row, R.id.btn_yuyue1));
        assertFalse(row.findViewById(R.id.btn_yuyue1).isEnabled());

        // No real name is saved yet, so the afternoon tap starts a CommontActivity instead of a
        // booking.
        row.findViewById(R.id.btn_yuyue2).performClick();
        assertEquals(CommontActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The real name is saved only through RoleUitl, with no server call, before the same
        // buttons are tried again.
        UserInfo user = RoleUitl.getInstance().getUserInfo();
        user.setRealname("王五");
        RoleUitl.getInstance().saveUserInfo(user);
        // performClick still runs the listener of a disabled view, so the full morning answers
        // with a toast.
        row.findViewById(R.id.btn_yuyue1).performClick();
        assertEquals("预约已满员", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.btn_yuyue2).performClick();
        // The afternoon tap now opens H5Activity with URLHelper.YUYUE plus the user id, school 1,
        // subject 2 and the day's date; fetching that URL must return a page naming this school,
        // date and subject.
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals(URLHelper.YUYUE + user.getUser_id() + "&school_id=1&subject=2&date=2030-01-07", web.getStringExtra("url"));
        assertTrue(TestSupport.fetch(web.getStringExtra("url")).contains("西安小江驾校 2030-01-07 科目二"));
    }
}
