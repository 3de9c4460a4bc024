/*
 * Tests RealNameFragment hosted in CommontActivity, opened as sign-in opens it for a newly
 * registered user. setUp signs that user in and builds the screen before each test, keeping the
 * controller so a test can recreate it. Commit checks the name, then the ID number, then the
 * licence type, each with its own toast. On success it saves the real name, starts MainActivity
 * and finishes; skip starts MainActivity directly.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.login.LoginTest;
import com.weldelix.car.drivingjiang.utils.RoleUitl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameFragmentTest {

    private ActivityController<CommontActivity> controller;
    private CommontActivity activity;

    /** Opened as sign-in opens it for a user without a real name. */
    @Before
    public void setUp() {
        TestSupport.signIn(LoginTest.register());
        // The screen is built from a fragment instance given the "login" argument, and the skip
        // test expects that screen to show btn_skip.
        RealNameFragment fragment = RealNameFragment.newInstance("实名认证", RealNameFragment.class.getName(), "login");
        controller = Robolectric.buildActivity(CommontActivity.class, CommontActivity.init(fragment)).setup();
        activity = controller.get();
    }

    private void commitShows(String message) {
        TestSupport.click(activity.findViewById(R.id.btn_commit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private void assertMainOpened() {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Holds after both commit and skip: MainActivity is the next started screen and this
        // screen is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commitStoresRealNameAndOpensMain() {
        commitShows("姓名为空");
        ((EditText) activity.findViewById(R.id.et_realname)).setText("张三");
        commitShows("身份证为空");
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("11010519491231002X");
        commitShows("请选择驾照类型");

        TestSupport.click(activity.findViewById(R.id.rl_driving_type));
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The licence-type dialog lists four types, and index 2 is b1. Idling the main looper lets
        // the pick reach tv_driving_type before it is read.
        assertEquals(4, types.getCount());
        types.performItemClick(types.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("b1", ((TextView) activity.findViewById(R.id.tv_driving_type)).getText().toString());

        TestSupport.click(activity.findViewById(R.id.btn_commit));
        // The saved real name is read only after the success toast shows.
        TestSupport.waitForToast("实名认证成功");
        assertEquals("张三", RoleUitl.getInstance().getUserInfo().getRealname());
        assertMainOpened();
    }

    @Test
    public void skipOpensMain() {
        // re-created (the phone turned), the screen keeps its fragment and its skip button
        activity = controller.recreate().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_skip).getVisibility());
        TestSupport.click(activity.findViewById(R.id.btn_skip));
        assertMainOpened();
    }
}
