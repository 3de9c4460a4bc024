/*
 * Contract between the registration screen and its presenter. The presenter takes the form's
 * EditTexts. The view shows errors, drives the get-code view's countdown state, and closes on
 * submitOk.
 */
package com.weldelix.car.drivingjiang.ui.login.regist_fragment;

import android.widget.EditText;

import com.weldelix.car.drivingjiang.base.BasePresenter;
import com.weldelix.car.drivingjiang.base.BaseView;

public interface RegistMVP {
    interface P extends BasePresenter {
        void getNativeCode();

        void getPhoneCode(EditText phoneET);

        void submit(EditText... ets);
    }

    interface V extends BaseView<P> {
        void showErro(String erroStr);

        void phoneCodeEnable(boolean b);

        void phoneCodeText(String text);

        void submitOk();
    }
}
