/*
 * Robolectric tests of the main screen after sign-in. The states covered are the booking and me
 * tabs, the choose-school state for a user without a school, the offline refresh state, and the
 * update prompt with its APK download and install. startMain() and home() are public static
 * helpers that other tests can reuse. startMain() waits until either the pager has an adapter or
 * the rl_bg state view is visible, because each start ends in one of the two. The user passed to
 * TestSupport.signIn decides which state appears.
 */
package com.weldelix.car.drivingjiang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.me.MePageFragment;
import com.weldelix.car.drivingjiang.ui.yuyue.HomeYuYueFragment;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the main screen as the launcher does for a saved user and waits for the index. */
    public static MainActivity startMain() {
        // setup() runs create, start and resume, but the screen's loading continues
        // asynchronously, hence the wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter appears with content, while rl_bg shows for the choose-school and no-network
        // states, so waiting for either covers every test here.
        TestSupport.waitFor(() -> ((ViewPager) main.findViewById(R.id.container)).getAdapter() != null
                || main.findViewById(R.id.rl_bg).getVisibility() == View.VISIBLE);
        return main;
    }

    public static HomeYuYueFragment home(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.container);
        // Position 0 is expected to be the booking page; callers use getView() on it, so the
        // adapter must return the attached fragment.
        return (HomeYuYueFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    @Test
    public void withSchoolShowsBookingAndMeTabsAndLeavesOnSecondBack() {
        TestSupport.signIn(TestSupport.USER);
        MainActivity main = startMain();
        // Content state: ll_bg shown and rl_bg hidden, the second page is MePageFragment, and the
        // booking page carries two subject tabs in this order.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_bg).getVisibility());
        ViewPager pager = (ViewPager) main.findViewById(R.id.container);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MePageFragment);
        TabLayout subjects = (TabLayout) home(main).getView().findViewById(R.id.tab_layout);
        assertEquals("科目二", subjects.getTabAt(0).getText());
        assertEquals("科目三", subjects.getTabAt(1).getText());

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabs);
        // The second radio button moves the pager to 1 and hides the shared header; the first
        // brings both back with the expected title.
        TestSupport.click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, main.getHeaderView().getVisibility());
        TestSupport.click(tabs.getChildAt(0));
        assertEquals(View.VISIBLE, main.getHeaderView().getVisibility());
        assertEquals("小江驾考", main.getTv_center().getText().toString());

        // The first back press only toasts and keeps the activity; a second one, with no wait
        // between them, finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutSchoolShowsChooseStateAndReloadsForTheChosenSchool() {
        // This user is expected to have no school set, so the state view offers btn_tosetting and
        // hides btn_reflush.
        TestSupport.signIn(TestSupport.NO_REAL_NAME_USER);
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.ll_bg).getVisibility());
        assertEquals("亲，您还没有选择考场、设置驾照类型暂时无法预约哦~~",
                ((TextView) main.findViewById(R.id.tv_des)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_tosetting).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_reflush).getVisibility());

        TestSupport.click(main.findViewById(R.id.btn_tosetting));
        // The setting button must open ChooseSchoolActivity for a result. Feeding back result code
        // 10 with school_id "2" makes the screen reload, and the booking page then shows that
        // school's name.
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChooseSchoolActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(main).receiveResult(choose, 10, new Intent().putExtra("school_id", "2"));
        TestSupport.waitFor(() -> main.findViewById(R.id.ll_bg).getVisibility() == View.VISIBLE);
        TestSupport.waitFor(() -> "西安长安驾校".equals(((TextView) home(main).getView().findViewById(R.id.tv_school_name))
                .getText().toString()));
    }

    @Test
    public void withoutNetworkShowsRefreshStateAndRetries() {
        TestSupport.signIn(TestSupport.USER);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored; with no active network the screen shows the refresh
        // state instead of the setting button.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        assertEquals("亲，您的网络未连接，请检查网络连接~~", ((TextView) main.findViewById(R.id.tv_des)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_reflush).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_tosetting).getVisibility());

        // Restoring the network before clicking btn_reflush lets the retry load and replace the
        // refresh state with content.
        shadowOf(cm).setActiveNetworkInfo(network);
        TestSupport.click(main.findViewById(R.id.btn_reflush));
        TestSupport.waitFor(() -> main.findViewById(R.id.ll_bg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rl_bg).getVisibility());
    }

    /** The last update dialog shown (the screens' loading dialogs are alert dialogs too). */
    private static AlertDialog updatePrompt() {
        // Keeps the last match over all shown dialogs, skipping ProgressDialog because it is an
        // AlertDialog subclass; fails if there is none.
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                found = (AlertDialog) d;
            }
        }
        assertNotNull(found);
        return found;
    }

    @Test
    public void updatePromptDownloadsTheApkOnceAndTheReceiverInstallsIt() {
        TestSupport.signIn(TestSupport.USER);
        MainActivity main = startMain();
        // the app is 1.0, the server's newest 1.1 with update 10002: asked in a dialog
        AlertDialog ask = updatePrompt();
        assertTrue(shadowOf(ask).getMessage().toString().contains("最新版本：1.1"));
        // The positive button starts the download; its id is stored under DOWNLOAD_APK_TASK_ID
        // (read here with default -1L) to find the request in the shadow DownloadManager.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitForToast("正在下载最新版本");

        Application app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = (Long) SPUtils.get("DOWNLOAD_APK_TASK_ID", -1L);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/apk/app.apk"));

        // asked once per version
        main.showDownloadApkHint("10002", shadowOf(request).getUri().toString(), "1.1");
        assertSame(ask, updatePrompt());
        // 10003 downloads at once, without asking
        main.showDownloadApkHint("10003", shadowOf(request).getUri().toString(), "1.2");
        assertEquals("新版本下载中... ...", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(dm).getRequestCount());
        assertSame(ask, updatePrompt());

        // the download completes: the receiver opens the installer on the file (Download lies
        // under external storage, as on a device)
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.DOWNLOAD_BASE_PATH).getParentFile().toPath());
        // Marks the request done at 100 of 100 bytes so a query for its id reports success.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(request).setTotalSize(100);
        shadowOf(request).setBytesSoFar(100);
        // Clears earlier app-level starts so the next intent read is the installer.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestSupport.waitFor(() -> true);
        // The installer is expected as ACTION_VIEW with the APK MIME type on a file ending in
        // xjjk.apk.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("xjjk.apk"));
    }
}
