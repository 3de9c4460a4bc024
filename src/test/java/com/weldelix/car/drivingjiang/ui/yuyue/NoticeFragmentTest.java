/*
 * Opens the notice list from the home message icon and checks three behaviours in turn: the first
 * page of titles, and the footer loading the next page. It then checks a pull-down refresh that
 * swaps in a new adapter holding only the first page. While that refresh runs, the rows stay
 * tappable and each opens its notice's detail page in H5Activity.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.H5Activity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.MainActivityTest;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {

    private static List<String> titles(XListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Skips position 0 and the last position, the header and footer rows the list adds, so
        // only notice titles remain; each row is a new view from the adapter.
        for (int i = 1; i < adapter.getCount() - 1; i++) {
            titles.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static void touch(XListView list, int action, float y) {
        // One event at x = 50 and the given y, with now as both down and event time; it is
        // recycled after dispatch because obtain takes events from a pool.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void listsPullsToRefreshInPlaceAndOpensTheTappedNotice() {
        TestSupport.signIn(TestSupport.USER);
        MainActivity main = MainActivityTest.startMain();
        TestSupport.click(MainActivityTest.home(main).getView().findViewById(R.id.iv_msg));
        Intent open = shadowOf(main).getNextStartedActivity();
        CommontActivity notices = Robolectric.buildActivity(CommontActivity.class, open).setup().get();
        assertEquals("公告", notices.getTv_center().getText().toString());
        XListView list = (XListView) notices.findViewById(R.id.xlv);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        List<String> first = titles(list);
        assertEquals("[端午节期间考场安排, 科目二新增下午时段, 预约后请按时到场]", first.toString());

        // the footer loads the next page
        TestSupport.click(notices.findViewById(R.id.xlistview_footer_content));
        // The footer click adds the second page, taking the count from three titles to five.
        TestSupport.waitFor(() -> titles(list).size() == 5);
        assertEquals("[端午节期间考场安排, 科目二新增下午时段, 预约后请按时到场, 科目三路线调整, 线下支付说明]", titles(list).toString());

        // rows stay shown and tappable while the refresh runs
        ListAdapter old = list.getAdapter();
        // Down at 10, moves to 100 and 400, then up at 400: a 390-pixel drag down that starts the
        // refresh.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 100);
        touch(list, MotionEvent.ACTION_MOVE, 400);
        touch(list, MotionEvent.ACTION_UP, 400);
        // Tapped before the new adapter arrives; position 2 is the second notice past the header,
        // whose detail URL ends in id 2.
        list.performItemClick(null, 2, 0);
        // The adapter object changes when the refresh completes, and the titles are back to the
        // first page only.
        TestSupport.waitFor(() -> list.getAdapter() != old);
        assertEquals(first, titles(list));
        Intent during = shadowOf(notices).getNextStartedActivity();
        assertEquals(URLHelper.URL + "portal/Announcement/announcement_info/id/2", during.getStringExtra("url"));

        // After the refresh the same position opens the same detail in H5Activity; fetching that
        // URL returns a page containing the second notice's title.
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(URLHelper.URL + "portal/Announcement/announcement_info/id/2", detail.getStringExtra("url"));
        assertTrue(TestSupport.fetch(detail.getStringExtra("url")).contains("科目二新增下午时段"));
    }
}
