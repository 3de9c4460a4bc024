/*
 * Robolectric tests of the login screen against the test backend. A known user is signed in and
 * sent to MainActivity. A freshly registered user without real-name data is sent to a
 * CommontActivity that hosts RealNameFragment with a skip button. A wrong password shows the
 * server's message, and empty fields are rejected before any request. register() creates such a
 * user through APIClient by blocking on its RxJava observables, and other test classes reuse it.
 */
package com.weldelix.car.drivingjiang.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.me.myInfo.RealNameFragment;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.URLHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Each test gets a new activity with the backend already running.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and clicks login. Except for empty fields, the outcome arrives
     * asynchronously, so callers wait on saved user info or a toast.
     */
    private void login(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        TestSupport.click(activity.findViewById(R.id.btn_login));
    }

    /** Registers a fresh user (password TestSupport.PASSWORD) through the server's API. */
    public static String register() {
        // Starts the backend itself because callers outside this class may not have.
        TestSupport.startBackend();
        String phone = TestSupport.newPhone();
        // A code must be requested for the new number first; TestSupport.smsCode then returns the
        // code the backend issued, which regist needs.
        APIClient.getInstance().getPhoneCode(phone, "1.0", 1).toBlocking().first();
        Result<?> r = APIClient.getInstance().regist(phone, TestSupport.PASSWORD, "1.0", TestSupport.smsCode(phone))
                .toBlocking().first();
        // Code 1 marks success, as in the login checks elsewhere; on failure the server's msg
        // becomes the assertion message.
        assertEquals(r.msg, 1, r.code);
        return phone;
    }

    @Test
    public void signsInAndOpensMain() {
        login(TestSupport.USER, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> RoleUitl.getInstance().getUserInfo() != null);
        // Once the user is saved, the avatar must be a full address under URLHelper.URL plus
        // "upload/".
        assertTrue(RoleUitl.getInstance().getUserInfo().getAvatar().startsWith(URLHelper.URL + "upload/"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userWithoutRealNameGetsRealNameScreenWithSkip() {
        login(register(), TestSupport.PASSWORD);
        TestSupport.waitFor(() -> RoleUitl.getInstance().getUserInfo() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommontActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent so its extras choose the fragment shown in rl.
        CommontActivity screen = Robolectric.buildActivity(CommontActivity.class, next).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof RealNameFragment);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.btn_skip).getVisibility());
        assertEquals("实名认证", screen.getTv_center().getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        login(TestSupport.USER, "wrong");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A failed login must leave no saved user.
        assertNull(RoleUitl.getInstance().getUserInfo());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsSendNothing() {
        // Both checks toast synchronously with no request sent, so no waiting is needed.
        login("", TestSupport.PASSWORD);
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
        login(TestSupport.USER, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
