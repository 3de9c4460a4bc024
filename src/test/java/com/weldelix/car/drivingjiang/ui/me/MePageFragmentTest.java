/*
 * Checks the 我的 tab of MainActivity: the name it shows and the screen each entry starts. Each test
 * saves a signed-in user first and then builds MainActivity through meTab, so the tab sets up with
 * that saved user. Each entry tap is read back from the activity's queue of started intents and
 * compared by target class and extras. The second test edits the saved user, raises
 * Constant.NEED_REFRESH_TOUXIANG, and pauses and resumes MainActivity to reach the tab's refresh,
 * expecting the flag cleared afterwards.
 */
package com.weldelix.car.drivingjiang.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.H5Activity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.me.appointment.MyAppointmentFragment;
import com.weldelix.car.drivingjiang.ui.me.myInfo.MyZiLiaoActivity;
import com.weldelix.car.drivingjiang.ui.me.myInfo.MyZiLiaoActivityTest;
import com.weldelix.car.drivingjiang.ui.me.setting.SettingActivity;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.URLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class MePageFragmentTest {

    /** Main signed in as the user saved now, on its 我的 tab. */
    private static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // R.id.name is the condition given to TestSupport.waitFor, so rb_me is only looked up and
        // clicked once the tab's views exist; findViewById would otherwise return null.
        TestSupport.waitFor(() -> main.findViewById(R.id.name) != null);
        TestSupport.click(main.findViewById(R.id.rb_me));
        return controller;
    }

    private static String name(MainActivity main) {
        return ((TextView) main.findViewById(R.id.name)).getText().toString();
    }

    private static Intent open(MainActivity main, int entry) {
        TestSupport.click(main.findViewById(entry));
        // getNextStartedActivity removes the oldest intent from the shadow's queue, so each call
        // returns what this click started. If the click started nothing it returns null, and the
        // caller's getComponent throws.
        return shadowOf(main).getNextStartedActivity();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 ARGB_8888 bitmap compressed as PNG at quality 100 gives small but valid image
        // bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void meTabShowsTheUserAndEachEntryOpensItsScreen() {
        UserInfo user = TestSupport.signIn(TestSupport.USER);
        MainActivity main = meTab().get();
        assertEquals("小江", name(main));

        assertEquals(MyZiLiaoActivity.class.getName(), open(main, R.id.tv_my_data).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), open(main, R.id.tv_setting).getComponent().getClassName());
        // entries and fragments are parallel arrays: the tap at entries[i] must open
        // CommontActivity hosting fragments[i], for example tv_msg with MessageFragment.
        int[] entries = {R.id.tv_msg, R.id.tv_agreement, R.id.ll_fragment_page_me_appoint, R.id.ll_fragment_page_me_news};
        Class<?>[] fragments = {MessageFragment.class, YiJianFragment.class, MyAppointmentFragment.class, BaoGaoFragment.class};
        for (int i = 0; i < entries.length; i++) {
            Intent intent = open(main, entries[i]);
            assertEquals(CommontActivity.class.getName(), intent.getComponent().getClassName());
            // Extras are compared by their toString forms because Bundle does not override equals;
            // the expected form is built by CommontActivity.init for the fragment's class name.
            assertEquals(CommontActivity.init(fragments[i].getName()).getExtras().toString(), intent.getExtras().toString());
        }
        Intent school = open(main, R.id.ll_fragment_page_me_school);
        assertEquals(H5Activity.class.getName(), school.getComponent().getClassName());
        // The school page's URL is URLHelper.MY_SCHOOL with the user's id appended; the help page
        // carries a fixed URL plus a title.
        assertEquals(URLHelper.MY_SCHOOL + user.getUser_id(), school.getStringExtra("url"));
        Intent help = open(main, R.id.tv_help);
        assertEquals(URLHelper.HELP_URL, help.getStringExtra("url"));
        assertEquals("帮助中心", help.getStringExtra("title"));
    }

    @Test
    public void emptyNicknameShowsTheDefaultAndAProfileChangeShowsOnResume() {
        // a picture the backend serves, uploaded by another account
        UserInfo other = MyZiLiaoActivityTest.freshUser();
        // The upload runs under another account and before TestSupport.USER signs in, because
        // freshUser signs in and saves its own account. The returned path is joined to
        // URLHelper.URL + "upload/" to form the avatar URL.
        MultipartBody.Part png = MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("image/png"), png()));
        String avatar = URLHelper.URL + "upload/" + APIClient.getInstance().uploadPhoto(other.getUser_id() + "",
                other.getToken(), "android", "1.0", png).toBlocking().first().data.getUrl();
        UserInfo user = TestSupport.signIn(TestSupport.USER);
        user.setUser_nickname("");
        // The user is saved with an empty nickname before MainActivity is built, so the tab falls
        // back to the default 小江学员.
        RoleUitl.getInstance().saveUserInfo(user);
        ActivityController<MainActivity> controller = meTab();
        assertEquals("小江学员", name(controller.get()));

        user.setUser_nickname("新昵称");
        user.setAvatar(avatar);
        RoleUitl.getInstance().saveUserInfo(user);
        // Raising the flag before pause and resume drives the refresh on resume; the last
        // assertion expects the tab to have cleared it.
        Constant.NEED_REFRESH_TOUXIANG = true;
        controller.pause().resume();
        assertEquals("新昵称", name(controller.get()));
        ImageView icon = (ImageView) controller.get().findViewById(R.id.me_icon);
        // Only a current drawable of type GlideBitmapDrawable counts, so the check passes once a
        // bitmap decoded from the uploaded picture is shown.
        TestSupport.waitFor(() -> icon.getDrawable() != null && icon.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        assertFalse(Constant.NEED_REFRESH_TOUXIANG);
    }
}
