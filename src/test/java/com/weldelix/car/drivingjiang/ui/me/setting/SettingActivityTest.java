/*
 * Drives the settings screen against the backend that APIClient reaches. The tests cover a
 * password change through ChangePSWFragment and a sign-in with the new password, and a log-out
 * after which the old token gets a different result code. They also cover the push switch, which
 * is stored under MSG_OPEN and mirrored in JPush, and the about page. The update row's behaviour
 * is set by three VERSION_UPDATE_ values in SPUtils. confirmLogOut is public and static so that
 * SettingFragmentTest can answer the same dialog.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.jpush.android.api.JPushInterface;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.ui.login.LoginTest;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.SwitchView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Answers 确定 in the log-out question DialogUtil shows. */
    public static void confirmLogOut() {
        // The message and the positive label are checked before the click, so a different latest
        // dialog fails here instead of being confirmed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出到当前登录界面?", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void changePasswordThenSignsInWithNewOne() {
        // Uses a newly registered phone, so changing its password leaves TestSupport.USER as it
        // was for the other tests.
        String phone = LoginTest.register();
        TestSupport.signIn(phone);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.click(settings.findViewById(R.id.rl_change_password));
        // The settings row starts an intent instead of showing the screen itself; that recorded
        // intent is replayed into a new CommontActivity so the fragment it chose can be inspected.
        Intent next = shadowOf(settings).getNextStartedActivity();
        CommontActivity screen = Robolectric.buildActivity(CommontActivity.class, next).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof ChangePSWFragment);
        assertEquals("修改密码", screen.getTv_center().getText().toString());

        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        TestSupport.click(screen.findViewById(R.id.btn_send_code));
        // The send-code button is already disabled right after the click, before the sent toast
        // appears.
        assertFalse(screen.findViewById(R.id.btn_send_code).isEnabled());
        TestSupport.waitForToast("验证码已发送");
        ((EditText) screen.findViewById(R.id.et_code)).setText(TestSupport.smsCode(phone));
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("654321");
        ((EditText) screen.findViewById(R.id.et_password2)).setText("654320");
        // The confirmation differs from the new password in its last digit, so this submit must
        // stop at the mismatch toast; the next submit uses matching values.
        TestSupport.click(screen.findViewById(R.id.btn_ok));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_password2)).setText("654321");
        TestSupport.click(screen.findViewById(R.id.btn_ok));
        TestSupport.waitForToast("密码修改成功");
        // Success finishes the screen; the direct APIClient login with the new password must then
        // return code 1.
        assertTrue(screen.isFinishing());
        Result<?> login = APIClient.getInstance().login(phone, "654321", "android", "1.0", "").toBlocking().first();
        assertEquals(1, login.code);
    }

    @Test
    public void logOutEndsTokenAndReturnsToSignIn() {
        UserInfo user = TestSupport.signIn(TestSupport.USER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.click(settings.findViewById(R.id.btn_logout));
        confirmLogOut();
        // The stored user is polled until it is null; only then are the started screen and the
        // finishing state checked.
        TestSupport.waitFor(() -> RoleUitl.getInstance().getUserInfo() == null);
        // The sign-in intent is read from the application's shadow, not the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Replays the user id and token captured before log-out; 10001 is the code this test
        // expects once that token has ended.
        Result<?> old = APIClient.getInstance().result(user.getUser_id() + "", user.getToken(), "android", "1.0")
                .toBlocking().first();
        assertEquals(10001, old.code);
    }

    /**
     * Signs in and builds SettingActivity with an explicit intent; a caller that needs a stored
     * value read during setup must write it to SPUtils before calling this.
     */
    private static SettingActivity open() {
        TestSupport.signIn(TestSupport.USER);
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void pushSwitchShowsTheStoredStateAndTogglesPush() {
        // Written before open(), so the switch starts closed during setup.
        SPUtils.put(Constant.MSG_OPEN, false);
        SettingActivity activity = open();
        SwitchView push = (SwitchView) activity.findViewById(R.id.sw_switch);
        assertFalse(push.isOpened());

        // Each click flips the switch, stores the new state and starts or stops JPush; each get
        // uses the opposite value as its default, so a missing key would fail the check.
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
        // With no update values stored, the row shows the current version, and a click only shows
        // the up-to-date toast.
        assertEquals("当前版本 V1.0", ((TextView) activity.findViewById(R.id.tv_update)).getText().toString());
        TestSupport.click(activity.findViewById(R.id.rl_update));
        assertEquals("当前版本已是最新版本！", ShadowToast.getTextOfLatestToast());

        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // These are stored after setup, so the row reads them when it is clicked.
        SPUtils.put("VERSION_UPDATE_APKURL", URLHelper.URL + "apk/app.apk");
        SPUtils.put("VERSION_UPDATE_NEW_VERSION_NAME", "1.1");
        // The VERSION_UPDATE_UPDATE value picks the path: with "10002" a question dialog appears
        // and a download is queued only after its positive button (request count 0, then 1); with
        // "10003" the download starts at once with a different toast.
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
        // The id of the newest download is stored under DOWNLOAD_APK_TASK_ID; looking that request
        // up shows it points at the stored APK URL.
        assertEquals(URLHelper.URL + "apk/app.apk", shadowOf(shadowOf(downloads).getRequest((long) SPUtils.get("DOWNLOAD_APK_TASK_ID", 0L))).getUri().toString());
    }
}
