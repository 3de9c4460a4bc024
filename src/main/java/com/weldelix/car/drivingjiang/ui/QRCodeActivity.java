/*
 * Hosts QRCodeFragment in the rl container, starts with an empty header that the fragment fills
 * through setTitle, and raises Constant.FROM_QRCODE when the screen finishes.
 */
package com.weldelix.car.drivingjiang.ui;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.ui.me.myInfo.QRCodeFragment;
import com.weldelix.car.drivingjiang.utils.Constant;

/**
 * 我的二维码：主界面头部按钮打开，内容为QRCodeFragment
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    public int getViewResourceId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        initHeaderView("");
    }

    @Override
    public void initData() {
        // replace rather than add, so the container holds only this one fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl, QRCodeFragment.newInstance("我的二维码", QRCodeFragment.class.getName()))
                .commit();
    }

    /**
     * QRCodeFragment sets its title through the host's header.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Writes straight to the header's centre text instead of the window title.
        getTv_center().setText(title);
    }

    /**
     * MainActivity reads the flag on resume, which runs before this screen is destroyed.
     */
    @Override
    public void finish() {
        Constant.FROM_QRCODE = true;
        super.finish();
    }

    @Override
    public void initResultData(Result result) {

    }
}
