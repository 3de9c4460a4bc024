/*
 * Contract between the password-recovery view and presenter: the presenter takes the input fields,
 * and the view exposes the code button, error display and success hook.
 */
package com.weldelix.car.drivingjiang.ui.login.forget_fragment;

import android.widget.EditText;

import com.weldelix.car.drivingjiang.base.BasePresenter;
import com.weldelix.car.drivingjiang.base.BaseView;

/**
 * 暴漏V层和P层通信方法
 */

public interface ForgetConnect {

    interface Present extends BasePresenter {

        void getPhoneCode(EditText etPhone);

        void submit(EditText... ets);

    }

    interface View extends BaseView<Present> {

        void phoneCodeEnable(boolean enable);

        void phoneCodeText(String text);

        void showErro(String erroStr);

        void submitOk();

    }
}
