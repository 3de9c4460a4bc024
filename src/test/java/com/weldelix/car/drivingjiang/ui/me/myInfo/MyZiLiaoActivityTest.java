/*
 * Tests the profile screen MyZiLiaoActivity against the backend that TestSupport starts. freshUser
 * registers and signs in a new account for each test, and other test classes reuse it. The tests
 * edit fields, pick a sex and an address from dialogs, and commit, then check both the user saved
 * through RoleUitl and a copy read back by logging in again. The avatar test passes the
 * permission, album pick and uCrop results in by hand, then signs in through LoginActivity to see
 * the uploaded picture load.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.TestSupport;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyZiLiaoActivityTest {

    /** A new account (no nickname, sex 0, no address), signed in and saved. */
    public static UserInfo freshUser() {
        // The code request for the new phone comes before regist, because the code passed to
        // regist is read back for that phone after the request.
        TestSupport.startBackend();
        String phone = TestSupport.newPhone();
        APIClient api = APIClient.getInstance();
        api.getPhoneCode(phone, "1.0", 1).toBlocking().first();
        api.regist(phone, TestSupport.PASSWORD, "1.0", TestSupport.smsCode(phone)).toBlocking().first();
        return TestSupport.signIn(phone);
    }

    private static UserInfo serverCopy(UserInfo user) {
        // Logs in again through the API with the shared test password and returns the server's
        // user, so checks see what the server stored rather than the local copy.
        return APIClient.getInstance().login(user.getMobile(), TestSupport.PASSWORD, "android", "1.0", "")
                .toBlocking().first().data;
    }

    private static MyZiLiaoActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        // An explicit intent for MyZiLiaoActivity with no extras.
        return Robolectric.buildActivity(MyZiLiaoActivity.class, new Intent(app, MyZiLiaoActivity.class)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps province, city and district in the picker and confirms. */
    static void pickAddress(Activity activity, int province, int city, int district) {
        TestSupport.click(activity.findViewById(R.id.rl_change_address));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's content view is a LinearLayout whose first three children are the province,
        // city and district lists, in that order.
        LinearLayout lists = (LinearLayout) shadowOf(picker).getView();
        int[] positions = {province, city, district};
        for (int i = 0; i < 3; i++) {
            ListView list = (ListView) lists.getChildAt(i);
            // Each list gets a click at its position, with the position as id. For example, (1, 0,
            // 4) gives 陕西省西安市雁塔区, while (1, 0, 0) gives 陕西省西安市, because district position 0 adds
            // nothing.
            list.performItemClick(null, positions[i], positions[i]);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The address text is read only after the dialog stops showing.
        TestSupport.waitFor(() -> !picker.isShowing());
    }

    @Test
    public void commitSendsTheProfileSavesItAndCloses() {
        UserInfo user = freshUser();
        MyZiLiaoActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("阿江");
        ((EditText) activity.findViewById(R.id.et_age)).setText("30");
        TestSupport.click(activity.findViewById(R.id.rl_change_sex));
        android.support.v7.app.AlertDialog sexDialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the sex dialog reads 男 and is saved as sex 1.
        sexDialog.getListView().performItemClick(null, 0, 0);
        assertEquals("男", text(activity, R.id.tv_sex));
        pickAddress(activity, 1, 0, 4);
        assertEquals("陕西省西安市雁塔区", text(activity, R.id.tv_address));

        TestSupport.click(activity.findViewById(R.id.btn_commit));
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        // Commit raises NEED_REFRESH_TOUXIANG, the flag MePageFragmentTest uses to make the Me tab
        // refresh.
        assertTrue(Constant.NEED_REFRESH_TOUXIANG);
        // The same four fields are checked in the local copy and in the server's copy.
        for (UserInfo saved : new UserInfo[]{RoleUitl.getInstance().getUserInfo(), serverCopy(user)}) {
            assertEquals("阿江", saved.getUser_nickname());
            assertEquals(30, saved.getAge());
            assertEquals(1, saved.getSex());
            assertEquals("陕西省西安市雁塔区", saved.getAddress());
        }
    }

    @Test
    public void emptyProfileShowsDefaultsAndNeedsANickname() {
        UserInfo user = freshUser();
        MyZiLiaoActivity activity = open();
        // A new account has no nickname, sex 0 and no address, shown as 小江学员, 保密 and 未设置.
        assertEquals("小江学员", text(activity, R.id.et_nickname));
        assertEquals("保密", text(activity, R.id.tv_sex));
        assertEquals(user.getMobile(), text(activity, R.id.tv_phone));
        assertEquals("未设置", text(activity, R.id.tv_address));

        pickAddress(activity, 1, 0, 0);
        assertEquals("陕西省西安市", text(activity, R.id.tv_address));
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("  ");
        // A nickname of spaces only is rejected like an empty one, and the age check comes after
        // the nickname check.
        TestSupport.click(activity.findViewById(R.id.btn_commit));
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("阿江");
        ((EditText) activity.findViewById(R.id.et_age)).setText("");
        TestSupport.click(activity.findViewById(R.id.btn_commit));
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // sex stays undisclosed (0) when the other fields are saved
        ((EditText) activity.findViewById(R.id.et_age)).setText("20");
        TestSupport.click(activity.findViewById(R.id.btn_commit));
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(0, RoleUitl.getInstance().getUserInfo().getSex());
        assertEquals(0, serverCopy(user).getSex());
    }

    @Test
    public void avatarGoesFromTheAlbumThroughUCropToTheServer() throws IOException {
        UserInfo user = freshUser();
        MyZiLiaoActivity activity = open();
        TestSupport.click(activity.findViewById(R.id.rl_go_pic));
        // Tapping rl_go_pic requests permissions. They are granted on the application, and the
        // result is delivered by hand with request code 1 and two grants.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        java.util.ArrayList<android.view.View> album = new java.util.ArrayList<>();
        // The chooser dialog's album item is found by its text 从相册选择 and tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album, "从相册选择", android.view.View.FIND_VIEWS_WITH_TEXT);
        TestSupport.click(album.get(0));

        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        writePng(picked);
        // The pick is answered with an OK result carrying the written file's URI; the screen must
        // then start UCropActivity with that URI as input.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(picked), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // uCrop's own screen crops natively; here the crop is written where it was asked to go
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped image is written to the output URI's path before the crop result is
        // returned, so a file is there when the result arrives.
        writePng(new File(output.getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        // The crop's output URI must be stored under AVATAR in the RxSPTool preferences.
        assertEquals(output.toString(), activity.getSharedPreferences("RxSPTool", Context.MODE_PRIVATE).getString("AVATAR", null));
        // Once the saved avatar holds a path containing avatar/, it must equal URLHelper.URL +
        // "upload/" plus the path the server stores.
        TestSupport.waitFor(() -> RoleUitl.getInstance().getUserInfo().getAvatar().contains("avatar/"));
        String url = serverCopy(user).getAvatar();
        assertEquals(URLHelper.URL + "upload/" + url, RoleUitl.getInstance().getUserInfo().getAvatar());
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());

        // signed in again through the sign-in screen, the profile loads the uploaded picture
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(user.getMobile());
        ((EditText) login.findViewById(R.id.et_password)).setText(TestSupport.PASSWORD);
        TestSupport.click(login.findViewById(R.id.btn_login));
        // Sign-in counts as done once LoginActivity starts its next screen. The saved user must
        // then carry the uploaded avatar's URL, and a newly opened profile must show a Glide
        // bitmap.
        TestSupport.waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        assertEquals(URLHelper.URL + "upload/" + url, RoleUitl.getInstance().getUserInfo().getAvatar());
        ImageView shown = (ImageView) open().findViewById(R.id.iv_touxiang);
        TestSupport.waitFor(() -> shown.getDrawable() != null && shown.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
    }

    private static void writePng(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 PNG is enough to be a readable image file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
