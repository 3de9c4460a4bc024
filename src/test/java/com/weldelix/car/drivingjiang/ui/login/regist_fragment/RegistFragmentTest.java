/*
 * Robolectric tests of the registration form reached from the login screen, run against the test
 * backend. Registering with the SMS code the server issued is expected to return to LoginFragment
 * with a working password. A short phone number and a wrong code must be refused, and the
 * agreement link must open the registration terms. RxJava's computation scheduler is swapped for a
 * TestScheduler, so the resend countdown moves only when tick() advances it. tearDown resets the
 * hooks so that later tests get the normal schedulers.
 */
package com.weldelix.car.drivingjiang.ui.login.regist_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.ui.H5Activity;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.ui.login.login_fragment.LoginFragment;
import com.weldelix.car.drivingjiang.utils.URLHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class RegistFragmentTest {

    /**
     * Virtual clock; time passes only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Installed before the activity is built so computation work it schedules runs on the test
        // clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(activity.findViewById(R.id.tv_regist));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof RegistFragment);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Advances one second at a time and idles the main looper after each, so every countdown step
     * reaches the label before the next.
     */
    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void registersWithServerCodeAndThenSignsIn() {
        String phone = TestSupport.newPhone();
        TextView getCode = (TextView) activity.findViewById(R.id.tv_getcode);
        type(R.id.et_phone, phone);
        TestSupport.click(getCode);
        assertFalse(getCode.isEnabled());
        TestSupport.waitForToast("验证码已发送");
        // One second shows 59s, 58 more show 1s with the button still off, and the sixtieth
        // restores the label and enables it: a 60-second countdown.
        tick(1);
        assertEquals("59s后重发", getCode.getText().toString());
        tick(58);
        assertEquals("1s后重发", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        tick(1);
        assertEquals("发送验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        type(R.id.et_password, TestSupport.PASSWORD);
        type(R.id.et_code, TestSupport.smsCode(phone));
        TestSupport.click(activity.findViewById(R.id.btn_regist));
        TestSupport.waitForToast("注册成功，请登录");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof LoginFragment);
        Result<?> login = APIClient.getInstance().login(phone, TestSupport.PASSWORD, "android", "1.0", "").toBlocking().first();
        assertEquals(1, login.code);
    }

    @Test
    public void refusesShortPhoneAndWrongCodeAndOpensAgreement() {
        TextView getCode = (TextView) activity.findViewById(R.id.tv_getcode);
        String phone = TestSupport.newPhone();
        // Dropping the first digit leaves ten digits, which must be refused locally with the
        // button left enabled.
        type(R.id.et_phone, phone.substring(1));
        TestSupport.click(getCode);
        assertEquals("手机号由11位数字组成", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        type(R.id.et_phone, phone);
        type(R.id.et_password, TestSupport.PASSWORD);
        // A code the server never issued must be rejected and the form kept; no code exists for
        // the number since none was requested.
        type(R.id.et_code, "000000");
        TestSupport.click(activity.findViewById(R.id.btn_regist));
        TestSupport.waitForToast("验证码错误或已过期");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof RegistFragment);
        assertNull(TestSupport.smsCode(phone));

        // The agreement link must open H5Activity with the title and REGIST_URL extras, and the
        // backend must actually serve that page.
        TestSupport.click(activity.findViewById(R.id.tv_agreement));
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("注册协议", h5.getStringExtra("title"));
        assertEquals(URLHelper.REGIST_URL, h5.getStringExtra("url"));
        assertTrue(TestSupport.fetch(URLHelper.REGIST_URL).contains("注册即表示您同意"));
    }
}
