/*
 * Checks that the settings fragment, hosted through CommontActivity.init, logs out like the
 * activity does. It answers the dialog with SettingActivityTest.confirmLogOut, then checks that
 * the stored user is gone, that the host started the sign-in screen and that the host is
 * finishing.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.utils.RoleUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void logOutForgetsUserAndOpensSignIn() {
        TestSupport.signIn(TestSupport.USER);
        CommontActivity activity = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(SettingFragment.newInstance(0))).setup().get();
        TestSupport.click(activity.findViewById(R.id.btn_logout));
        SettingActivityTest.confirmLogOut();
        // Checked at once, with no polling, right after the dialog is confirmed.
        assertNull(RoleUitl.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
