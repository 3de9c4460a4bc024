/*
 * Robolectric tests of the launch screen. On a first start, with no stored flags, the activity is
 * expected to do three things: store the city list, request permissions about two seconds in, and
 * show a four-page guide; a tap low on a guide page sets FIRST_IN to false and opens login. Later
 * starts are expected to route to login or main depending on whether a user is saved. launch()
 * builds the activity, runs the main looper past the delay and returns the next started intent.
 * tap() sends a down/up pair at a chosen share of a page's height.
 */
package com.weldelix.car.drivingjiang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.City;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.db.CityDao;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Runs the main looper 2100 ms ahead so delayed work posted during setup has run, then returns
     * what the activity started, or null if it started nothing.
     */
    private Intent launch() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /** Releases a finger at this share of the page's height, then the click follows. */
    private static void tap(View page, float share) {
        // Both events share one down time and the up follows 50 ms later, so the pair reads as a
        // short tap; x stays at 10, so only the vertical share varies.
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() * share;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling runs the click the view posts after the up event, so callers can assert right
        // away.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstStartStoresCitiesAsksPermissionsAndShowsGuide() {
        // Started before the activity so the city download the test waits for has a server to
        // reach.
        TestSupport.startBackend();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Absent keys read as true, so this waits until the activity stores false; then the stored
        // cities must be non-empty and carry pinyin.
        TestSupport.waitFor(() -> !(boolean) SPUtils.get("NEED_UPDATA_CITY_DATA", true));
        List<City> cities = new CityDao(activity).getCitys();
        assertFalse(cities.isEmpty());
        assertFalse(cities.get(0).getPinyin().isEmpty());

        ShadowActivity shadow = shadowOf(activity);
        // Nothing is requested at 1900 ms and the request with code 0 exists by 2100 ms, which
        // pins the delay between those times.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadow.getLastRequestedPermission());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        // Drains the dialog's intent so the later null check sees only what the guide starts.
        shadow.getNextStartedActivity(); // the system's permission dialog
        // Every permission is denied, so the guide is expected to appear even when the user
        // refuses all of them.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(0, request.requestedPermissions, denied);

        ViewPager vp = (ViewPager) activity.findViewById(R.id.vp);
        assertEquals(4, vp.getAdapter().getCount());
        // Lets the pager lay out its first page so it has a height to tap against.
        ShadowLooper.idleMainLooper();
        View page = vp.getChildAt(0);
        assertTrue(page.getHeight() > 0);
        // A tap at 70% of the height must start nothing and keep FIRST_IN, while one at 90% clears
        // it, opens LoginActivity and finishes the launcher.
        tap(page, 0.7f);
        assertNull(shadow.getNextStartedActivity());
        assertTrue((boolean) SPUtils.get("FIRST_IN", true));
        tap(page, 0.9f);
        assertFalse((boolean) SPUtils.get("FIRST_IN", true));
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartOpensLoginWithoutUserAndMainWithOne() {
        // Setting both flags skips the guide and the download, so launch() reaches routing:
        // LoginActivity without a user, then MainActivity once even an empty UserInfo is saved.
        SPUtils.put("FIRST_IN", false);
        SPUtils.put("NEED_UPDATA_CITY_DATA", false);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        UserInfo user = new UserInfo();
        RoleUitl.getInstance().saveUserInfo(user);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
