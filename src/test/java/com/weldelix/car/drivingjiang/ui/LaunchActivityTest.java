package com.weldelix.car.drivingjiang.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private Intent launch() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void laterStartOpensLoginWithoutUserAndMainWithOne() {
        SPUtils.put("FIRST_IN", false);
        SPUtils.put("NEED_UPDATA_CITY_DATA", false);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        UserInfo user = new UserInfo();
        RoleUitl.getInstance().saveUserInfo(user);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
