/*
 * Tests the 我的预约 screen as the Me page opens it. It has three tabs, to pay, booked and cancelled,
 * and each is a child fragment listing the signed-in user's orders from the server. Orders are
 * made through PayActivityTest helpers, and some are settled through APIClient, before the screen
 * opens, so each tab starts with known rows. Cancelling, paying offline and refreshing move orders
 * between tabs, but a tab's list changes only when that tab reloads.
 */
package com.weldelix.car.drivingjiang.ui.me.appointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.PayInfo;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.me.MePageFragment;
import com.weldelix.car.drivingjiang.ui.yuyue.PayActivity;
import com.weldelix.car.drivingjiang.ui.yuyue.PayActivityTest;
import com.weldelix.car.drivingjiang.utils.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyAppointmentFragmentTest {

    /** The 我的 tab's 我的预约 entry, as the Me page starts it. */
    private static ActivityController<CommontActivity> openFromMePage() {
        // Starts from MePageFragment hosted in CommontActivity and replays the intent its
        // appointment entry started, so the screen gets the same extras it gets in the app.
        CommontActivity me = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(MePageFragment.newInstance())).setup().get();
        TestSupport.click(me.findViewById(R.id.ll_fragment_page_me_appoint));
        Intent intent = shadowOf(me).getNextStartedActivity();
        return Robolectric.buildActivity(CommontActivity.class, intent).setup();
    }

    /**
     * Indexed by tab position: tab 0 holds PensionFragment, tab 1 OveredFragment and tab 2
     * CancledFragment.
     */
    private static final Class<?>[] PAGES = {PensionFragment.class, OveredFragment.class, CancledFragment.class};

    /** Taps the tab and returns its page. */
    private static Fragment page(CommontActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Idling the main looper lets the tab change, and any work it posts, run before the
        // children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are children of the fragment in R.id.rl. Null entries in that list are skipped,
        // and a page is matched by exact class, so a subclass would not count.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.rl).getChildFragmentManager().getFragments()) {
            if (f != null && f.getClass() == PAGES[position]) {
                return f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Row views as the list shows them (the list has a header row before them). */
    private static View row(Fragment page, int i) {
        ListView xlv = (ListView) page.getView().findViewById(R.id.xlv);
        // The position is offset by the header count: with one header, row 0 is adapter position
        // 1. No view is passed for reuse.
        return xlv.getAdapter().getView(i + xlv.getHeaderViewsCount(), null, xlv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void waitForRows(Fragment page) {
        TestSupport.waitFor(() -> rows(page) > 0);
    }

    private static void waitForMessage(Fragment page, String msg) {
        // After the empty-state message appears, the error panel must be visible, the list gone
        // and the retry button labelled 刷新.
        TestSupport.waitFor(() -> msg.equals(text(page.getView(), R.id.tv_des)));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.rl_error).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.xlv).getVisibility());
        assertEquals("刷新", text(page.getView(), R.id.btn_reflush));
    }

    /** Pulls the list's header down past its height and lets go, as a finger does. */
    private static void pull(Fragment page) {
        View xlv = page.getView().findViewById(R.id.xlv);
        // Down at y 10, then move and up at y 400, all at x 100: a 390-pixel downward drag that
        // goes through the list's own onTouchEvent.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            xlv.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
    }

    private static int rows(Fragment page) {
        ListView xlv = (ListView) page.getView().findViewById(R.id.xlv);
        // Counts only order rows. It is 0 while the list has no adapter; otherwise, for example, 3
        // adapter items with one header and one footer give 1.
        return xlv.getAdapter() == null ? 0 : xlv.getAdapter().getCount() - xlv.getHeaderViewsCount() - xlv.getFooterViewsCount();
    }

    private static void settle(UserInfo user, String id) {
        // Settles the order through the API before the screen opens; the tests expect a settled
        // order under the booked tab.
        APIClient.getInstance().pay(user.getUser_id() + "", user.getToken(), "android", UIUtil.getVersion(), "4", id)
                .toBlocking().first();
    }

    @Test
    public void listsOrdersPaysAndCancels() {
        UserInfo user = PayActivityTest.newUser();
        // Two orders are made, for subject 2 and subject 3. Only the subject-3 order is settled,
        // so to pay and booked each start with one row.
        String toPay = PayActivityTest.book(user, 2);
        String booked = PayActivityTest.book(user, 3);
        settle(user, booked);
        CommontActivity activity = openFromMePage().get();
        assertEquals("我的预约", activity.getTv_center().getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals("待支付", tabs.getTabAt(0).getText());
        assertEquals("已预约", tabs.getTabAt(1).getText());
        assertEquals("已取消", tabs.getTabAt(2).getText());

        // to pay: the subject-2 order as the server has it; 立即支付 opens its pay screen
        Fragment pension = page(activity, 0);
        waitForRows(pension);
        assertEquals(1, rows(pension));
        // The expected row text is built from the server's own copy of the order, fetched by its
        // id.
        PayInfo order = APIClient.getInstance().getPayInfo(user.getUser_id() + "", user.getToken(), "android",
                UIUtil.getVersion(), toPay).toBlocking().first().data;
        View row = row(pension, 0);
        assertEquals("订单号:" + order.getOrder_num(), text(row, R.id.tv_order_num));
        // time_type 1 is shown as 上午; any other value is shown as 下午.
        assertEquals(order.getTime_type() == 1 ? "时间:上午" : "时间:下午", text(row, R.id.tv_time));
        assertEquals("日期:" + order.getAppointment_time(), text(row, R.id.tv_date));
        assertEquals("50.00", text(row, R.id.tv_expend));
        assertEquals("科目:c1/科目二", text(row, R.id.tv_kemu));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_quanshu).getVisibility());
        // The row came straight from the adapter, so its button is clicked directly. The intent it
        // starts must carry the order's id as appointment_id.
        row.findViewById(R.id.btn_pay_now).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(toPay, pay.getStringExtra("appointment_id"));

        // booked: the subject-3 order, to practise; 取消 cancels it and the list reloads empty
        Fragment overed = page(activity, 1);
        waitForRows(overed);
        row = row(overed, 0);
        assertEquals("科目:c1/科目三", text(row, R.id.tv_kemu));
        assertEquals("圈数:2", text(row, R.id.tv_quanshu));
        assertEquals("160.00", text(row, R.id.tv_expend));
        assertEquals("待练习", text(row, R.id.tv_wating_pay));
        assertEquals(View.GONE, row.findViewById(R.id.btn_pay_now).getVisibility());
        row.findViewById(R.id.btn_cancle).performClick();
        TestSupport.waitForToast("订单已取消");
        waitForMessage(overed, "暂无已预约的记录");
        // After the cancel, the server reports status 2 for the order.
        assertEquals(2, PayActivityTest.status(user, booked));

        // cancelled: loaded before the cancel, so empty until 刷新
        Fragment cancled = page(activity, 2);
        waitForMessage(cancled, "暂无已取消的预约");
        TestSupport.click(cancled.getView().findViewById(R.id.btn_reflush));
        waitForRows(cancled);
        row = row(cancled, 0);
        assertEquals("已取消", text(row, R.id.tv_wating_pay));
        assertEquals(View.GONE, row.findViewById(R.id.rl_pay).getVisibility());
    }

    @Test
    public void offlinePayFromListMovesOrderToBooked() {
        UserInfo user = PayActivityTest.newUser();
        PayActivityTest.book(user, 2);
        // Same setup as the first test: a subject-2 order left unpaid and a settled subject-3
        // order.
        settle(user, PayActivityTest.book(user, 3));
        ActivityController<CommontActivity> controller = openFromMePage();
        CommontActivity activity = controller.get();
        Fragment pension = page(activity, 0);
        waitForRows(pension);
        row(pension, 0).findViewById(R.id.btn_pay_now).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        TestSupport.waitFor(() -> PayActivityTest.text(pay, R.id.tv_order_num).length() > 0);
        // cb_xx is ticked and PERMS granted before the pay button is tapped; the expected toast
        // tells the user to pay at the school offline.
        TestSupport.click(pay.findViewById(R.id.cb_xx));
        shadowOf(pay.getApplication()).grantPermissions(PayActivityTest.PERMS);
        TestSupport.click(pay.findViewById(R.id.btn_pay_money));
        TestSupport.waitForToast("预约成功，请到驾校线下付款");

        // back on the list: the to-pay list reloads on resume (the pay screen raised its flag)
        controller.pause().resume();
        waitForMessage(pension, "暂无待支付的预约");
        Fragment overed = page(activity, 1);
        waitForRows(overed);
        // The booked page first shows one row, the list as it was first fetched. The order paid
        // offline appears as a second row only after the pull refresh.
        assertEquals(1, rows(overed));
        pull(overed);
        TestSupport.waitFor(() -> rows(overed) == 2);
    }
}
