/*
 * Login screen that hands its phone and password fields to a LoginPresenter and reacts to the
 * presenter's results. Taps go either to the presenter or to the forgot-password and register
 * screens. initData creates and wires the presenter, and onResume subscribes it to text changes
 * again. loginOk chooses between real-name verification and the main screen. Errors are shown as
 * toasts, and empty messages are ignored.
 */
package com.weldelix.car.drivingjiang.ui.login.login_fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.ViewInterface;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.ui.login.LoginBaseFragment;
import com.weldelix.car.drivingjiang.ui.login.LoginFragmentFactory;
import com.weldelix.car.drivingjiang.ui.login.forget_fragment.ForgetFragment;
import com.weldelix.car.drivingjiang.ui.login.regist_fragment.RegistFragment;
import com.weldelix.car.drivingjiang.ui.me.myInfo.RealNameFragment;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;

public class LoginFragment extends LoginBaseFragment implements LoginConnect.View {

    /**
     * Bound fields are package-private so the view binder in the same package can assign them;
     * they are null again after onDestroyView.
     */
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_regist)
    TextView tvRegist;
    @Bind(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.back)
    View back;

    private LoginConnect.Presenter loginPresenter;


    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView() {
        try {
            // Attached here rather than through the binder; a failure is only printed, so the
            // title is still set.
            back.setOnClickListener(view -> getActivity().onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvCenter.setText("登录");
    }

    @Override
    public void initData() {
        // The hosting context must implement ViewInterface, which keeps the presenter's
        // text-change subscriptions; the presenter constructor also calls setPresenter on this
        // fragment.
        loginPresenter = new LoginPresenter((ViewInterface) context, this);
        // init must run before subcribe and login, because both read the EditTexts stored here.
        loginPresenter.init(etPhone, etPassword);
        loginPresenter.subcribe();
        loginInterface.changTitleText("");
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_psw, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                loginPresenter.login();
                break;
            case R.id.tv_forget_psw:
                // Forgot-password and register screens are added to the login host through
                // LoginFragmentFactory instead of starting new activities.
                loginInterface.addFragment(LoginFragmentFactory.get(ForgetFragment.class));
                break;
            case R.id.tv_regist:
                loginInterface.addFragment(LoginFragmentFactory.get(RegistFragment.class));
                break;
        }
    }

    @Override
    public void initResultDataString(String result) {
        super.initResultDataString(result);
    }

    @Override
    public void setPresenter(LoginConnect.Presenter basePresenter) {
        loginPresenter = basePresenter;
    }

    @Override
    public void showAcountErro(String erroStr) {

    }

    @Override
    public void showPwdErro(String erroStr) {

    }

    @Override
    public void showOtherErro(String erroStr) {
        UIUtil.toast(erroStr);
    }

    @Override
    public void phoneCodeEnable(boolean b) {
        // do nothing
    }

    @Override
    public void phoneCodeText(String text) {
        // do nothing
    }

    @Override
    public void showErro(String erroStr) {
        // Validation failures arrive here as exception messages; a null or empty message shows
        // nothing.
        if (!TextUtils.isEmpty(erroStr)) {
            UIUtil.toast(erroStr);
        }
    }

    @Override
    public void loginOk() {


        // Reads the user info the presenter saved just before calling this. An empty real name
        // opens the real-name screen in CommontActivity with the "login" origin and keeps this
        // activity. Otherwise MainActivity starts and this activity finishes.
        if (UIUtil.isEmpty(RoleUitl.getInstance().getUserInfo().getRealname())) {
            RealNameFragment fragmentShiMing = RealNameFragment.newInstance("实名认证", RealNameFragment.class.getName(), "login");
            startActivity(CommontActivity.init(fragmentShiMing));
        } else {
            startActivity(new Intent(context, MainActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        // subcribe runs on every resume as well as in initData, so the text-change listeners are
        // registered again each time the screen returns.
        loginPresenter.subcribe();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
