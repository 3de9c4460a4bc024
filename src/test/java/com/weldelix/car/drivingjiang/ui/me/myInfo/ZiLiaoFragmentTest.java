/*
 * Drives the profile fragment inside CommontActivity for a signed-in user. It first checks the
 * title and the default sex and address labels. It then changes the sex through its list dialog
 * and the address through the picker helper shared with MyZiLiaoActivityTest. Last, it taps the
 * real-name row and waits until RealNameFragment fills the rl container.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZiLiaoFragmentTest {

    /**
     * Reads the text of the view with this id in the host activity; the cast throws
     * ClassCastException if that id is not a TextView.
     */
    private static String text(CommontActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsFieldsSetsSexAndAddressAndOpensRealName() {
        TestSupport.signIn(TestSupport.USER);
        CommontActivity activity = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(ZiLiaoFragment.class.getName())).setup().get();
        assertEquals("我的资料", activity.getTv_center().getText().toString());
        assertEquals("保密", text(activity, R.id.tv_sex));
        assertEquals("未设置", text(activity, R.id.tv_address));

        // The row opens a list dialog, taken here as the latest dialog shown; clicking list
        // position 1 picks the second entry, which the next check expects as the new label.
        TestSupport.click(activity.findViewById(R.id.rl_change_sex));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("女", text(activity, R.id.tv_sex));
        MyZiLiaoActivityTest.pickAddress(activity, 1, 0, 4);
        assertEquals("陕西省西安市雁塔区", text(activity, R.id.tv_address));

        TestSupport.click(activity.findViewById(R.id.rl_go_realname));
        // Polls until the rl container holds RealNameFragment; the title check that follows relies
        // on that fragment already being shown.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof RealNameFragment);
        assertEquals("实名认证", activity.getTv_center().getText().toString());
    }
}
