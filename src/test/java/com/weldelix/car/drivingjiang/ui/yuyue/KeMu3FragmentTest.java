package com.weldelix.car.drivingjiang.ui.yuyue;

import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.book;
import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.confirm;
import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.row;
import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.seats;
import static com.weldelix.car.drivingjiang.ui.yuyue.KeMu2FragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeMu3FragmentTest {

    private static void loaded(KeMu3Fragment kemu3) {
        TestSupport.waitFor(() -> ((ListView) kemu3.getView().findViewById(R.id.lv_des)).getAdapter() != null);
    }

    @Test
    public void bookingRoundsGoesThroughKeMu3CommitAndTakesASeat() {
        KeMu2FragmentTest.newUser(true);
        MainActivity main = MainActivityTest.startMain();
        TabLayout subjects = (TabLayout) MainActivityTest.home(main).getView().findViewById(R.id.tab_layout);
        subjects.getTabAt(1).select();
        KeMu3Fragment kemu3 = KeMu2FragmentTest.child(main, KeMu3Fragment.class);
        loaded(kemu3);
        View row = row(kemu3.getView(), 4);
        int before = seats(row, R.id.tv_shengyu2);
        // subject 3 of school 1 is booked by rounds (80 a round) while its subject 2 goes by hours
        AlertDialog dialog = book(kemu3.getFragmentManager(), row.findViewById(R.id.btn_yuyue2));
        View content = dialog.getWindow().getDecorView();
        assertEquals("科目三", text(content, R.id.tv_kemu));
        assertEquals("80/圈", text(content, R.id.tv_price));
        TestSupport.click(content.findViewById(R.id.iv_add));
        TestSupport.click(content.findViewById(R.id.iv_add));
        assertEquals("3", text(content, R.id.tv_round_count));
        assertEquals("240.0", text(content, R.id.tv_all_price));
        confirm(dialog);
        assertNotNull(KeMu2FragmentTest.paying(main));

        kemu3.onRefresh();
        TestSupport.waitFor(() -> seats(row(kemu3.getView(), 4), R.id.tv_shengyu2) == before - 1);
        assertEquals("已预约", text(row(kemu3.getView(), 4), R.id.btn_yuyue2));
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
        assertEquals("80.0", text(content, R.id.tv_all_price));
        TestSupport.click(content.findViewById(R.id.iv_min));
        TestSupport.click(content.findViewById(R.id.iv_min));
        assertEquals("0", text(content, R.id.tv_round_count));
        assertEquals("0.0", text(content, R.id.tv_all_price));
        for (int i = 0; i < 12; i++) {
            TestSupport.click(content.findViewById(R.id.iv_add));
        }
        assertEquals("10", text(content, R.id.tv_round_count));
        assertEquals("800.0", text(content, R.id.tv_all_price));
        dialog.dismiss();

        dialog = book(kemu3.getFragmentManager(), row(kemu3.getView(), 6).findViewById(R.id.btn_yuyue1));
        TestSupport.click(dialog.getWindow().getDecorView().findViewById(R.id.iv_min));
        confirm(dialog);
        TestSupport.waitForToast("预约信息不能为空");
    }
}
