/*
 * Password-recovery screen inside the login activity. It sets the header title on initView,
 * creates its presenter on initData, and forwards the two clicks to that presenter; the presenter
 * calls back to toggle and relabel the code button, show errors as toasts, and leave the screen on
 * success.
 */
package com.weldelix.car.drivingjiang.ui.login.forget_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.ui.login.LoginBaseFragment;
import com.weldelix.car.drivingjiang.utils.UIUtil;

/**
 * 找回密码
 */

public class ForgetFragment extends LoginBaseFragment implements ForgetConnect.View {


    /**
     * Set by the presenter's constructor through setPresenter; null until initData has run.
     */
    private ForgetConnect.Present p;

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_new_password2)
    EditText etNewPassword2;
    @Bind(R.id.btn_ok)
    Button btnOK;

    /**
     * Kept public and argument-free so Fragment.instantiate in LoginFragmentFactory can create it.
     */
    public ForgetFragment() {
        // Required empty public constructor
    }

    public static ForgetFragment newInstance() {
        return new ForgetFragment();
    }

    /**
     * 返回布局
     *
     * @return
     */
    @Override
    public int getViewResourceId() {
        return R.layout.fragment_forget_psw;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        loginInterface.changTitleText("找回密码");
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The presenter is not stored here; its constructor hands itself back through
        // setPresenter.
        new ForgentPresent(this);
    }

    @Override
    public void setPresenter(ForgetConnect.Present basePresenter) {
        p = basePresenter;
    }

    @Override
    public void showErro(String erroStr) {
        UIUtil.toast(erroStr);
    }

    @Override
    public void phoneCodeEnable(boolean b) {
        // The countdown can still tick after the views are unbound, so a null field is skipped.
        if (tvGetcode != null)
            tvGetcode.setEnabled(b);
    }

    @Override
    public void phoneCodeText(String text) {
        if (tvGetcode != null)
            tvGetcode.setText(text);
    }

    @Override
    public void submitOk() {
        // When this screen was added after another through addFragment, back pops it and returns
        // to that screen.
        getActivity().onBackPressed();
    }

    @OnClick({R.id.btn_ok, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                map.clear();
                // The order here is the order submit reads its array in.
                p.submit(etPhone, etCode, etNewPassword, etNewPassword2);
                break;
            case R.id.tv_getcode:
                p.getPhoneCode(etPhone);
                break;
        }
    }

}
