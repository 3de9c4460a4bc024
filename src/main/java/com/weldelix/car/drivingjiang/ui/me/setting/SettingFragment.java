/*
 * Settings screen shown inside a CommontActivity, which it uses to open the change-password and
 * about pages and to log out. initView sets the title and caches the host activity, and onResume
 * relies on that cached reference, so initView must run first. initData builds one change-password
 * page that every click on that row reuses. Bound clicks all arrive at onViewClicked, which
 * dispatches on the view id; the switch and cookie rows do nothing. Logging out needs confirmation
 * in a dialog, then sets a shared refresh flag, clears role state and opens the login screen.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.DialogUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.vondear.rxtools.RxActivityTool;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends BaseFragment {

    private ChangePSWFragment changePSWFragment;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance(int position) {
        Bundle args = new Bundle();
        // The position goes into the arguments bundle under "param1", so it is kept when Android
        // re-creates the fragment.
        args.putInt("param1", position);
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getViewResourceId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        setTitle("设置");
        // The host must be a CommontActivity, or this cast throws a ClassCastException.
        activity=(CommontActivity)getActivity();
    }

    CommontActivity activity;

    @Override
    public void onResume() {
        // Runs on every resume, before super.onResume: the normal back control is shown and the
        // alternate one hidden.
        activity.getBack().setVisibility(View.VISIBLE);
        activity.getHideBack().setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public void initData() {
        // Created once per initData; each change-password click adds this same instance rather
        // than a new one.
        changePSWFragment = ChangePSWFragment.newInstance("修改密码", ChangePSWFragment.class.getName());
    }

    @Bind(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @Bind(R.id.sw_switch)
    Switch swSwitch;
    @Bind(R.id.tv_cookie)
    TextView tvCookie;
    @Bind(R.id.rl_cookie)
    RelativeLayout rlCookie;
    @Bind(R.id.rl_abort_us)
    RelativeLayout rlAbortUs;
    @Bind(R.id.btn_logout)
    Button btnLogout;

    @OnClick({R.id.btn_logout, R.id.rl_abort_us, R.id.rl_change_password, R.id.rl_cookie, R.id.sw_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_password:
                activity.addFragment(changePSWFragment,true);
                break;
            // The switch and cookie cases match their ids so they are handled, but they take no
            // action.
            case R.id.sw_switch:
                break;
            case R.id.rl_cookie:
                break;
            case R.id.rl_abort_us:
               activity.addFragment(AboutUsFragment.newInstance("关于我们",AboutUsFragment.class.getName()),true);
                break;
            case R.id.btn_logout:
                // Button labels and listeners pair by index: "取消" has a null listener, while "确定"
                // dismisses the dialog and then logs out.
                DialogUtil.showBasicDialog(activity, "退出到当前登录界面?", new String[]{"取消", "确定"}, new View.OnClickListener[]{null, v -> {
                    DialogUtil.dismiss();
                    logOut();
                }}, 0);
                break;
        }
    }

    private void logOut() {
        // The flag is raised and role state cleared before navigating, so both are already done
        // when the login screen opens.
        Constant.NEED_REFRESH_MAINACTIVITY=true;
        RoleUitl.getInstance().logOut();
        RxActivityTool.skipActivityAndFinish(getContext(), LoginActivity.class);
    }
}
