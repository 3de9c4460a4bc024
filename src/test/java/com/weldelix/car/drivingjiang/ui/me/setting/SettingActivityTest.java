package com.weldelix.car.drivingjiang.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.SwitchView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        TestSupport.signIn(TestSupport.USER);
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void pushSwitchShowsTheStoredStateAndTogglesPush() {
        SPUtils.put(Constant.MSG_OPEN, false);
        SettingActivity activity = open();
        SwitchView push = (SwitchView) activity.findViewById(R.id.sw_switch);
        assertFalse(push.isOpened());

        TestSupport.click(push);
        assertTrue(push.isOpened());
        assertEquals(true, SPUtils.get(Constant.MSG_OPEN, false));
        assertFalse(JPushInterface.isPushStopped(activity));
        TestSupport.click(push);
        assertFalse(push.isOpened());
        assertEquals(false, SPUtils.get(Constant.MSG_OPEN, true));
        assertTrue(JPushInterface.isPushStopped(activity));
    }

    @Test
    public void aboutUsShowsTheAppVersion() {
        SettingActivity activity = open();
        TestSupport.click(activity.findViewById(R.id.rl_abort_us));
        Intent next = shadowOf(activity).getNextStartedActivity();
        CommontActivity about = Robolectric.buildActivity(CommontActivity.class, next).setup().get();
        assertEquals("关于我们", about.getTv_center().getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void versionRowFollowsTheStoredUpdateFields() {
        SettingActivity activity = open();
        assertEquals("当前版本 V1.0", ((TextView) activity.findViewById(R.id.tv_update)).getText().toString());
        TestSupport.click(activity.findViewById(R.id.rl_update));
        assertEquals("当前版本已是最新版本！", ShadowToast.getTextOfLatestToast());

        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        SPUtils.put("VERSION_UPDATE_APKURL", URLHelper.URL + "apk/app.apk");
        SPUtils.put("VERSION_UPDATE_NEW_VERSION_NAME", "1.1");
        SPUtils.put("VERSION_UPDATE_UPDATE", "10002");
        TestSupport.click(activity.findViewById(R.id.rl_update));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("最新版本：1.1"));
        assertEquals(0, shadowOf(downloads).getRequestCount());
        TestSupport.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("正在下载最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(downloads).getRequestCount());

        SPUtils.put("VERSION_UPDATE_UPDATE", "10003");
        TestSupport.click(activity.findViewById(R.id.rl_update));
        assertEquals("新版本下载中... ...", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(downloads).getRequestCount());
        assertEquals(URLHelper.URL + "apk/app.apk", shadowOf(shadowOf(downloads).getRequest((long) SPUtils.get("DOWNLOAD_APK_TASK_ID", 0L))).getUri().toString());
    }
}
