/*
 * Robolectric tests of the forgot-password form reached from the login screen. A full reset with a
 * real SMS code is expected to return the form to LoginFragment, and the new password must then
 * work through the API. Missing or mismatched fields are reported as toasts in a fixed order.
 * setUp clicks tv_forget_psw and asserts that ForgetFragment fills rl, so each test starts on the
 * form.
 */
package com.weldelix.car.drivingjiang.ui.login.forget_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.ui.login.LoginTest;
import com.weldelix.car.drivingjiang.ui.login.login_fragment.LoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetFragmentTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(activity.findViewById(R.id.tv_forget_psw));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof ForgetFragment);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Checks the toast right after the click, so it suits only checks made before any request.
     */
    private void submitShows(String message) {
        TestSupport.click(activity.findViewById(R.id.btn_ok));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordSignsIn() {
        // A fresh user means the password change leaves the shared TestSupport.USER untouched.
        String phone = LoginTest.register();
        type(R.id.et_phone, phone);
        TestSupport.click(activity.findViewById(R.id.tv_getcode));
        // The button is expected to disable on click, before the send toast arrives.
        assertFalse(activity.findViewById(R.id.tv_getcode).isEnabled());
        TestSupport.waitForToast("验证码已发送");
        type(R.id.et_code, TestSupport.smsCode(phone));
        type(R.id.et_new_password, "654321");
        type(R.id.et_new_password2, "654321");
        TestSupport.click(activity.findViewById(R.id.btn_ok));
        TestSupport.waitForToast("密码修改成功");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof LoginFragment);
        // Logging in through the API confirms that the server stored the new password.
        Result<?> login = APIClient.getInstance().login(phone, "654321", "android", "1.0", "").toBlocking().first();
        assertEquals(1, login.code);
    }

    @Test
    public void checksFieldsInOrder() {
        // Each step fills one more field to reach the next message; the last pair differs in one
        // digit to trigger the mismatch.
        submitShows("请输入手机号");
        type(R.id.et_phone, TestSupport.USER);
        submitShows("请输入验证码");
        type(R.id.et_code, "123456");
        submitShows("请输入新密码");
        type(R.id.et_new_password, "654321");
        submitShows("请再次输入新密码");
        type(R.id.et_new_password2, "654322");
        submitShows("您两次输入的密码不一致，请重新输入");
    }
}
