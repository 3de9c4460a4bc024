/*
 * Hosts the login flow's fragments in one container and lets them steer it through LoginInterface.
 * initView wires the header back button and hides the header, then initData shows the login
 * fragment; later fragments call addFragment, changTitleText, changTitleBg or close on this
 * activity.
 */
package com.weldelix.car.drivingjiang.ui.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.ui.login.login_fragment.LoginFragment;

/**
 * 登录注册页面
 */

public class LoginActivity extends BaseActivity implements LoginInterface {


    /**
     * 在这里写解析数据方法   可以默认
     *
     * @param result
     */
    @Override
    public void initResultData(Result result) {

    }

    @Override
    public void addFragment(Fragment fragment) {
        // Each fragment replaces whatever R.id.rl holds, so only one is shown at a time.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.rl, fragment);
        // Only later fragments go on the back stack; the first one does not, so back on it
        // finishes the activity instead of leaving the container empty.
        if (getSupportFragmentManager().getFragments()!=null&&getSupportFragmentManager().getFragments().size()>0) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void changTitleBg(int color) {
        try {
            getHeaderView().setBackgroundColor(color);
        } catch (Exception e) {

        }
    }

    @Override
    public void changTitleText(String title) {
        try {
            // An empty or null title hides the header, and any other title shows it.
            getHeaderView().setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        } catch (Exception e) {

        }
        initHeaderView(title);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public int getViewResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        try {
            // Back goes through onBackPressed, so a stacked fragment is popped before the activity
            // closes.
            getBack().setOnClickListener(v -> onBackPressed());
            changTitleText("");
        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {
        addFragment(LoginFragmentFactory.get(LoginFragment.class));
    }

}
