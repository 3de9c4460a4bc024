/*
 * Opens the Me page's smaller screens and checks what each one shows. Most are hosted in
 * CommontActivity, built from the intent that CommontActivity.init makes for a fragment class.
 * They are checked by title, by visible text, by the fragment in the R.id.rl container, or by the
 * URL a web page loaded. The QR screen is reached instead by tapping MainActivity's header and
 * replaying the intent that tap started.
 */
package com.weldelix.car.drivingjiang.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.H5Activity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.QRCodeActivity;
import com.weldelix.car.drivingjiang.ui.me.myInfo.QRCodeFragment;
import com.weldelix.car.drivingjiang.ui.me.setting.AboutUsFragment;
import com.weldelix.car.drivingjiang.ui.me.setting.ChangePSWFragment;
import com.weldelix.car.drivingjiang.ui.me.setting.SettingFragment;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The small screens of the Me page open with their content. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /**
     * Builds and sets up a CommontActivity whose intent names the given fragment class, as the Me
     * page's entries start it.
     */
    private static CommontActivity host(Class<? extends Fragment> fragment) {
        return Robolectric.buildActivity(CommontActivity.class, CommontActivity.init(fragment.getName())).setup().get();
    }

    private static Fragment shown(CommontActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.rl);
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, so a
     * longer label also counts. The result is true when at least one view in the window matches.
     */
    private static boolean shows(CommontActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void messageHelpPhotoAndWebPagesShowTheirContent() throws IOException {
        CommontActivity messages = host(MessageFragment.class);
        assertEquals("我的消息", messages.getTv_center().getText().toString());
        assertTrue(shows(messages, "暂无消息"));
        CommontActivity help = host(HelpFragment.class);
        assertEquals("帮助", help.getTv_center().getText().toString());
        assertTrue(shows(help, "选择考场"));

        // The file is written and its path stored under TOUXIANG_PATH before PhotoFragment is
        // hosted, so the path is already in place when that screen sets up.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "touxiang.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SPUtils.put("TOUXIANG_PATH", photo.getPath());
        ImageView pic = (ImageView) host(PhotoFragment.class).findViewById(R.id.iv_pic);
        // Glide sets no placeholder or error image: a drawable means the stored file was loaded
        TestSupport.waitFor(() -> pic.getDrawable() != null);

        // the school and help pages the Me page opens
        for (String[] page : new String[][]{{URLHelper.MY_SCHOOL + "1", ""}, {URLHelper.HELP_URL, "帮助中心"}}) {
            // Each pair holds a URL and the title H5Activity must show; the school page expects an
            // empty title. toH5 is called with the application context, so the intent is read from
            // the application's shadow and replayed into H5Activity.
            UIUtil.toH5(RuntimeEnvironment.getApplication(), page[0], page[1]);
            H5Activity h5 = Robolectric.buildActivity(H5Activity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            assertEquals(page[1], h5.getTv_center().getText().toString());
            // The URL the shadowed WebView last loaded must be the one passed to toH5.
            assertEquals(page[0], shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void qrCodeOpensFromTheMainHeader() {
        TestSupport.signIn(TestSupport.USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tv_right in MainActivity's header must start QRCodeActivity, which then holds
        // QRCodeFragment in R.id.rl under the title 我的二维码.
        TestSupport.click(main.findViewById(R.id.tv_right));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), next.getComponent().getClassName());
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, next).setup().get();
        assertTrue(qr.getSupportFragmentManager().findFragmentById(R.id.rl) instanceof QRCodeFragment);
        assertEquals("我的二维码", qr.getTv_center().getText().toString());
        assertTrue(qr.findViewById(R.id.iv_qrcode).isShown());
    }

    @Test
    public void settingFragmentOpensAboutUsAndChangePasswordInside() {
        CommontActivity activity = host(SettingFragment.class);
        assertEquals("设置", activity.getTv_center().getText().toString());
        assertTrue(shows(activity, "消息推送") && shows(activity, "清除缓存"));
        // Tapping rl_abort_us swaps AboutUsFragment into the same container of this
        // CommontActivity rather than starting a new screen.
        TestSupport.click(activity.findViewById(R.id.rl_abort_us));
        assertTrue(shown(activity) instanceof AboutUsFragment);
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.onBackPressed();
        // The return to SettingFragment is given to TestSupport.waitFor, so a back-stack pop that
        // completes later still passes. rl_change_password is looked up only after that return.
        TestSupport.waitFor(() -> shown(activity) instanceof SettingFragment);
        TestSupport.click(activity.findViewById(R.id.rl_change_password));
        assertTrue(shown(activity) instanceof ChangePSWFragment);
    }
}
