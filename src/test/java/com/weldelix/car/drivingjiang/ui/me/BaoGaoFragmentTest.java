/*
 * Robolectric test of the results list that BaoGaoFragment shows in a CommontActivity. For the
 * seeded user it expects result rows with subject, date, time and a pass or unpass mark, and it
 * expects each pull-down on the list to reload it. Helpers unwrap the XListView's header adapter,
 * find the child view showing a list position, and compare the centre pixel of the image Glide
 * loaded with that of the mipmap resource.
 */
package com.weldelix.car.drivingjiang.ui.me;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaoGaoFragmentTest {

    /**
     * Returns the data adapter inside the HeaderViewListAdapter, or null while the list has none;
     * the test treats null as not yet loaded.
     */
    private static ListAdapter rows(XListView xlv) {
        ListAdapter adapter = xlv.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : null;
    }

    private static void touch(View view, int action, float y) {
        // Down and event times are both now and x stays at 100; the event returns to the pool
        // after dispatch.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The list's child view that shows the given position (past the header row at 0). */
    private static View rowAt(XListView xlv, int position) {
        // Only laid-out children are searched, so the position must be on screen.
        for (int i = 0; i < xlv.getChildCount(); i++) {
            if (xlv.getPositionForView(xlv.getChildAt(i)) == position) {
                return xlv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The colour in the middle of the row's pass / unpass mark, once Glide has loaded it. */
    private static int mark(View row) {
        ImageView mark = (ImageView) row.findViewById(R.id.iv_img);
        TestSupport.waitFor(() -> mark.getDrawable() != null);
        // getCurrent() reaches the GlideBitmapDrawable that holds the loaded bitmap.
        return centre(((GlideBitmapDrawable) mark.getDrawable().getCurrent()).getBitmap());
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the middle, e.g. (20, 20) for a 40 by 40 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void showsTheResultsAndPullToRefreshReloads() {
        TestSupport.signIn(TestSupport.USER);
        CommontActivity activity = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(BaoGaoFragment.class.getName())).setup().get();
        XListView xlv = (XListView) activity.findViewById(R.id.xlv);
        TestSupport.waitFor(() -> rows(xlv) != null);
        ListAdapter adapter = rows(xlv);
        // Three data items are expected, but only the first two, at list positions 1 and 2 after
        // the header, are checked.
        assertEquals(3, adapter.getCount());
        // rows of the seeded results, below the header: 科目二 passed, 科目三 not passed
        View passed = rowAt(xlv, 1);
        View failed = rowAt(xlv, 2);
        assertEquals("科目二练车", text(passed, R.id.tv_kemu));
        assertEquals("科目三练车", text(failed, R.id.tv_kemu));
        assertEquals("练车日期:2024-06-02", text(failed, R.id.tv_date));
        assertEquals("开始时间:14:30", text(failed, R.id.tv_time));
        // The pixels are compared because Glide hands back its own drawable rather than the
        // resource's.
        assertEquals(centre(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.pass)), mark(passed));
        assertEquals(centre(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.unpass)), mark(failed));

        // Two pulls, each dragging from y 10 to 400 in 20-pixel steps, check that refresh works
        // repeatedly; each pull waits for a new adapter instance.
        for (int pull = 0; pull < 2; pull++) {
            ListAdapter before = rows(xlv);
            touch(xlv, MotionEvent.ACTION_DOWN, 10);
            for (int y = 30; y <= 400; y += 20) {
                touch(xlv, MotionEvent.ACTION_MOVE, y);
            }
            touch(xlv, MotionEvent.ACTION_UP, 400);
            TestSupport.waitFor(() -> rows(xlv) != before);
        }
    }
}
