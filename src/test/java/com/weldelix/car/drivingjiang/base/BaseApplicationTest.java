/*
 * A single Robolectric test checks that a signed-in user whose token the server no longer accepts
 * is sent back to sign-in when the order list loads. It refuses the token with a direct logout
 * request, then opens CommontActivity hosting MyAppointmentFragment. It expects the app to clear
 * the saved user, start LoginActivity and finish the order screen.
 */
package com.weldelix.car.drivingjiang.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.ui.me.appointment.MyAppointmentFragment;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.URLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void orderListRefusingTokenReturnsToSignIn() throws Exception {
        // signIn saves the user through RoleUitl, so the screen below starts signed in with this
        // token.
        UserInfo user = TestSupport.signIn(TestSupport.USER);
        // The same user logs out elsewhere: the server no longer takes this token.
        new OkHttpClient().newCall(new Request.Builder().url(URLHelper.logout()).post(new FormBody.Builder()
                .add("user_id", user.getUser_id() + "").add("token", user.getToken()).build()).build()).execute().close();

        // setup takes the activity through create, start and resume, so the fragment's order
        // request starts here.
        CommontActivity orders = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(MyAppointmentFragment.class.getName())).setup().get();
        // Runs the main looper until the app's handling of the refused token has cleared the saved
        // user.
        TestSupport.waitFor(() -> RoleUitl.getInstance().getUserInfo() == null);
        // The application records the next activity start, which should be the sign-in screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The order screen must close as well as open sign-in.
        assertTrue(orders.isFinishing());
    }
}
