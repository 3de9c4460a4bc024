/*
 * Contract between the login screen and its presenter. The presenter receives the phone and
 * password fields through init, then validates and submits them on login. It reports back through
 * the View's error callbacks and loginOk.
 */
package com.weldelix.car.drivingjiang.ui.login.login_fragment;

import android.widget.EditText;

import com.weldelix.car.drivingjiang.base.BasePresenter;
import com.weldelix.car.drivingjiang.base.BaseView;

public interface LoginConnect {

    interface View extends BaseView<Presenter> {

        void showAcountErro(String erroStr);

        void showPwdErro(String erroStr);

        void showOtherErro(String erroStr);

        void phoneCodeEnable(boolean b);

        void phoneCodeText(String text);

        void showErro(String erroStr);

        void loginOk();
    }

    interface Presenter extends BasePresenter {

        void init(EditText phoneET, EditText pwdET);

        void getPhoneCode(EditText phone);

        void login();

        void regist();

        void forgetPSW();
    }

}
