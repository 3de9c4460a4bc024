/*
 * Tests subject-three booking with KeMu2FragmentTest's helpers. School 1 books this subject by
 * rounds, using a counter with add and min buttons. School 3 books it by the hour, using
 * checkboxes for the tapped half day. The tests check the price, the total, the order handed to
 * Commit, the payment screen and the row after a refresh. The last test keeps the counter within 0
 * to 10 and shows that confirming zero rounds is refused.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.book;
import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.confirm;
import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.row;
import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.seats;
import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.SBBean;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.MainActivityTest;
import com.weldelix.car.drivingjiang.utils.CallBackKeMu3Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeMu3FragmentTest {

    private static void loaded(KeMu3Fragment kemu3) {
        // Polls until lv_des has an adapter, that is until the first load has filled the list; the
        // row helper cannot read a list before that.
        TestSupport.waitFor(() -> ((ListView) kemu3.getView().findViewById(R.id.lv_des)).getAdapter() != null);
    }

    @Test
    public void bookingRoundsGoesThroughKeMu3CommitAndTakesASeat() {
        KeMu2FragmentTest.newUser(true);
        MainActivity main = MainActivityTest.startMain();
        TabLayout subjects = (TabLayout) MainActivityTest.home(main).getView().findViewById(R.id.tab_layout);
        // Selecting tab 1 makes the home page attach KeMu3Fragment, which child can then find.
        subjects.getTabAt(1).select();
        KeMu3Fragment kemu3 = KeMu2FragmentTest.child(main, KeMu3Fragment.class);
        loaded(kemu3);
        // Day 4, afternoon half; before keeps its afternoon seats.
        View row = row(kemu3.getView(), 4);
        int before = seats(row, R.id.tv_shengyu2);
        // subject 3 of school 1 is booked by rounds (80 a round) while its subject 2 goes by hours
        AlertDialog dialog = book(kemu3.getFragmentManager(), row.findViewById(R.id.btn_yuyue2));
        View content = dialog.getWindow().getDecorView();
        assertEquals("科目三", text(content, R.id.tv_kemu));
        assertEquals("80/圈", text(content, R.id.tv_price));
        // The counter starts at one round, so two adds give 3, and 3 × 80 = 240.0.
        TestSupport.click(content.findViewById(R.id.iv_add));
        TestSupport.click(content.findViewById(R.id.iv_add));
        assertEquals("3", text(content, R.id.tv_round_count));
        assertEquals("240.0", text(content, R.id.tv_all_price));
        // the order sent carries the total shown
        SBBean[] sent = new SBBean[1];
        // The replaced callback still passes each order to Commit and also keeps it in the array
        // for the checks below.
        CallBackKeMu3Util.setCallBack(order -> kemu3.Commit(sent[0] = order));
        confirm(dialog);
        assertNotNull(KeMu2FragmentTest.paying(main));
        assertEquals("3", sent[0].getAppointment_number());
        assertEquals("240.0", sent[0].getNeed_price());

        kemu3.onRefresh();
        // A booking of three rounds takes one seat, not three.
        TestSupport.waitFor(() -> seats(row(kemu3.getView(), 4), R.id.tv_shengyu2) == before - 1);
        assertEquals("已预约", text(row(kemu3.getView(), 4), R.id.btn_yuyue2));
    }

    @Test
    public void bookingHoursShowsTheTappedHalfDaysSlots() {
        KeMu2FragmentTest.newUser(true);
        // school 3 books its subject 3 by the hour (70 an hour), two hours a half day
        CommontActivity host = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(KeMu3Fragment.newInstance("3"))).setup().get();
        KeMu3Fragment kemu3 = (KeMu3Fragment) host.getSupportFragmentManager().findFragmentById(R.id.rl);
        loaded(kemu3);
        // The afternoon dialog is opened and dismissed first to show that the slots follow the
        // button tapped: btn_yuyue2 starts at 14:00 and btn_yuyue1 at 09:00.
        AlertDialog pm = book(kemu3.getFragmentManager(), row(kemu3.getView(), 3).findViewById(R.id.btn_yuyue2));
        assertEquals("14:00-15:00", text(pm.getWindow().getDecorView(), R.id.checkBox1));
        assertEquals("15:00-16:00", text(pm.getWindow().getDecorView(), R.id.checkBox2));
        pm.dismiss();
        AlertDialog dialog = book(kemu3.getFragmentManager(), row(kemu3.getView(), 3).findViewById(R.id.btn_yuyue1));
        View content = dialog.getWindow().getDecorView();
        assertEquals("科目三", text(content, R.id.tv_kemu));
        assertEquals("70/小时", text(content, R.id.tv_price));
        assertEquals("09:00-10:00", text(content, R.id.checkBox1));
        assertEquals("10:00-11:00", text(content, R.id.checkBox2));
        // This school has two hours in each half day, so the third box is hidden.
        assertEquals(View.GONE, content.findViewById(R.id.checkBox3).getVisibility());
        ((CheckBox) content.findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) content.findViewById(R.id.checkBox2)).setChecked(true);
        // 2 × 70 = 140.00, shown with two decimals, unlike the round total.
        assertEquals("140.00", text(content, R.id.tv_all_price));
        confirm(dialog);
        assertNotNull(KeMu2FragmentTest.paying(host));

        // both morning hours are now the user's own
        kemu3.onRefresh();
        // Polls on the button label, since this test does not compare seat counts.
        TestSupport.waitFor(() -> "已预约".equals(text(row(kemu3.getView(), 3), R.id.btn_yuyue1)));
        AlertDialog again = book(kemu3.getFragmentManager(), row(kemu3.getView(), 3).findViewById(R.id.btn_yuyue1));
        assertFalse(again.findViewById(R.id.checkBox1).isEnabled());
        assertFalse(again.findViewById(R.id.checkBox2).isEnabled());
    }

    @Test
    public void roundCounterStaysWithinZeroToTenAndNoneIsRefused() {
        TestSupport.signIn(TestSupport.USER);
        CommontActivity host = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(KeMu3Fragment.newInstance("1"))).setup().get();
        KeMu3Fragment kemu3 = (KeMu3Fragment) host.getSupportFragmentManager().findFragmentById(R.id.rl);
        loaded(kemu3);
        AlertDialog dialog = book(kemu3.getFragmentManager(), row(kemu3.getView(), 6).findViewById(R.id.btn_yuyue1));
        View content = dialog.getWindow().getDecorView();
        // One round to start, so 80.0; the first min goes to 0 and the second stays at 0.
        assertEquals("80.0", text(content, R.id.tv_all_price));
        TestSupport.click(content.findViewById(R.id.iv_min));
        TestSupport.click(content.findViewById(R.id.iv_min));
        assertEquals("0", text(content, R.id.tv_round_count));
        assertEquals("0.0", text(content, R.id.tv_all_price));
        // Twelve adds from zero would reach 12 without a cap; stopping at 10 (10 × 80 = 800.0)
        // shows the upper bound.
        for (int i = 0; i < 12; i++) {
            TestSupport.click(content.findViewById(R.id.iv_add));
        }
        assertEquals("10", text(content, R.id.tv_round_count));
        assertEquals("800.0", text(content, R.id.tv_all_price));
        dialog.dismiss();

        // A new dialog starts again at one round, so a single min leaves zero rounds and
        // confirming it must bring up the empty-booking toast.
        dialog = book(kemu3.getFragmentManager(), row(kemu3.getView(), 6).findViewById(R.id.btn_yuyue1));
        TestSupport.click(dialog.getWindow().getDecorView().findViewById(R.id.iv_min));
        confirm(dialog);
        TestSupport.waitForToast("预约信息不能为空");
    }
}
