/*
 * Drives the feedback form hosted in CommontActivity. The commit button checks the opinion field
 * before the contact field; for whichever is empty it shows a toast and keeps the screen open.
 * Once both are filled, the submit ends with the screen finishing and a thank-you toast.
 */
package com.weldelix.car.drivingjiang.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YiJianFragmentTest {

    @Test
    public void feedbackNeedsBothFieldsThenReachesTheServerAndCloses() {
        TestSupport.signIn(TestSupport.USER);
        CommontActivity activity = Robolectric.buildActivity(CommontActivity.class,
                CommontActivity.init(YiJianFragment.class.getName())).setup().get();
        assertEquals("意见反馈", activity.getTv_center().getText().toString());
        EditText opinion = (EditText) activity.findViewById(R.id.et_opinion);
        EditText contact = (EditText) activity.findViewById(R.id.et_qq_phone);

        TestSupport.click(activity.findViewById(R.id.btn_commit));
        assertEquals("请填写建议", ShadowToast.getTextOfLatestToast());
        opinion.setText("希望多开晚上的练车时段");
        TestSupport.click(activity.findViewById(R.id.btn_commit));
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        // With only the opinion filled, the contact check fails and the screen must still be open.
        assertFalse(activity.isFinishing());

        contact.setText("13800000001");
        TestSupport.click(activity.findViewById(R.id.btn_commit));
        // Finishing is the sign the submit came back, so the thank-you toast is read only after
        // it.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
