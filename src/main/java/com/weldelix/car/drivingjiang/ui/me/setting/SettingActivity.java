/*
 * Runs the settings screen. It shows and persists the push notification switch and shows the
 * current version. It opens the password and about fragments inside CommontActivity, offers an
 * update from values stored in preferences, and logs out through a server request. Logout has a
 * confirm dialog that calls logOut, which posts the user's id and token to the logout URL.
 * initResultDataString broadcasts EXIT_APP and then defers to the base class. Both fragment
 * instances are created once in initData and reused on every click.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.model.me.factory.VersionFactory;
import com.weldelix.car.drivingjiang.model.me.interf.IVersionModel;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.utils.AppUtils;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.DialogUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.SwitchView;

public class SettingActivity extends BaseActivity {

    CommontActivity activity;

    @Override
    public int getViewResourceId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        initHeaderView("设置");
        // The switch shows the saved MSG_OPEN flag, which defaults to on when nothing has been
        // saved.
        swSwitch.setOpened((boolean)SPUtils.get(Constant.MSG_OPEN,true));
        tvUpdate.setText("当前版本 V" + AppUtils.getVersionName(this));
    }

    private ChangePSWFragment changePSWFragment;
    private AboutUsFragment aboutUsFragment;

    @Override
    public void initData() {
        // Each fragment gets its title and its own class name as arguments, and the same instance
        // is passed to CommontActivity.init on every click.
        changePSWFragment = ChangePSWFragment.newInstance("修改密码", ChangePSWFragment.class.getName());
        aboutUsFragment = AboutUsFragment.newInstance("关于我们", AboutUsFragment.class.getName());
        swSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The listener sets the switch itself and then saves the flag, so the stored value
                // and push state follow each toggle: on resumes JPush, off stops it.
                view.toggleSwitch(true);
                SPUtils.put(Constant.MSG_OPEN,true);
                JPushInterface.resumePush(getApplicationContext());
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                SPUtils.put(Constant.MSG_OPEN,false);
                JPushInterface.stopPush(getApplicationContext());
            }
        });
    }

    @Bind(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @Bind(R.id.sw_switch)
    SwitchView swSwitch;
    @Bind(R.id.tv_cookie)
    TextView tvCookie;
    @Bind(R.id.rl_cookie)
    RelativeLayout rlCookie;
    @Bind(R.id.tv_update)
    TextView tvUpdate;
    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;
    @Bind(R.id.rl_abort_us)
    RelativeLayout rlAbortUs;
    @Bind(R.id.btn_logout)
    Button btnLogout;

    /**
     * Created with the activity from VersionFactory, and here used to download the APK once an
     * update is chosen.
     */
    private IVersionModel versionModel = VersionFactory.newInstance();

    @OnClick({R.id.btn_logout, R.id.rl_abort_us, R.id.rl_change_password, R.id.rl_update, R.id.rl_cookie, R.id.sw_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_password:
                startActivity(CommontActivity.init(changePSWFragment));
                break;
            case R.id.rl_abort_us:
                startActivity(CommontActivity.init(aboutUsFragment));
                break;
            case R.id.rl_update:

                // The three update values are read from preferences with empty defaults. When
                // nothing is stored, the update code matches neither case in showDownloadApkHint
                // and the up-to-date toast is shown.
                String update = (String) SPUtils.get("VERSION_UPDATE_UPDATE","");
                String APKurl = (String) SPUtils.get("VERSION_UPDATE_APKURL","");
                String newVersionName = (String) SPUtils.get("VERSION_UPDATE_NEW_VERSION_NAME","");
                showDownloadApkHint(update,APKurl,newVersionName);
                break;
            case R.id.rl_cookie:

                break;
            case R.id.btn_logout:
                // The button array is cancel then confirm. Cancel has no listener of its own,
                // while confirm dismisses the dialog and starts logOut.
                DialogUtil.showBasicDialog(SettingActivity.this, "退出到当前登录界面?", new String[]{"取消", "确定"}, new View.OnClickListener[]{null, v -> {
                    DialogUtil.dismiss();
                    logOut();
                }}, 0);
                break;
        }
    }

    private void logOut() {

        UserInfo userInfo = RoleUitl.getInstance().getUserInfo();
        // map comes from the base class, and clearing it first keeps entries from an earlier
        // request out of the logout call.
        map.clear();
        // The user id is turned into a string by concatenating an empty string, so a numeric id
        // such as 42 is sent as "42".
        map.put("user_id", userInfo.getUser_id() + "");
        map.put("token", userInfo.getToken());
        map.put("device_type", "android");
        map.put("version_number", UIUtil.getVersion());
        getResultData(URLHelper.logout(), map, false);
    }


    @Override
    public void initResultDataString(String result) {
        // The EXIT_APP broadcast goes out before super handles the result string, whatever the
        // base class does next.
        Intent intent = new Intent();
        intent.setAction("EXIT_APP");
        sendBroadcast(intent);
        super.initResultDataString(result);

    }

    @Override
    public void initResultData(Result result) {


    }

    /**
     * Any code other than the two handled ends in the up-to-date toast, including null, because
     * the constants sit on the left of equals.
     */
    public void showDownloadApkHint(String update, final String APKurl, final  String newVersionName){
        // newVersionName is appended as given, so an empty stored name leaves the latest-version
        // line blank.
        StringBuffer sb = new StringBuffer();
        sb.append("当前版本：").append(AppUtils.getVersionName(this)).append("\n最新版本：")
                .append(newVersionName).append("\n\n是否更新？");
        // 10002: ask before downloading; 10003: download right away
        if ("10002".equals(update) ) {
            DialogUtil.confirm(this, "提示", sb.toString(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive choice closes the dialog before starting the download and its
                    // toast, and the negative choice below only closes it.
                    dialog.dismiss();
                    versionModel.downloadAPK(SettingActivity.this,APKurl,newVersionName);
                    UIUtil.toast("正在下载最新版本");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else if("10003".equals(update)){
            UIUtil.toast("新版本下载中... ...");
            // This path starts the download without asking, after showing the in-progress toast.
            versionModel.downloadAPK(SettingActivity.this,APKurl,newVersionName);
        }else {
            UIUtil.toast("当前版本已是最新版本！");
        }
    }
}
