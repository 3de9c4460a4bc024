/*
 * Validates the login form and sends it to the server. The owning fragment passes its two
 * EditTexts to init, and subcribe clears field errors whenever either field is about to change.
 * login reads, checks and submits the fields. On success the returned user gets a full avatar URL,
 * is stored through RoleUitl, and the view is told through loginOk. An exception thrown while
 * building the request is shown through showErro.
 */
package com.weldelix.car.drivingjiang.ui.login.login_fragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.weldelix.car.drivingjiang.base.ViewInterface;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.LogUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.security.InvalidParameterException;

public class LoginPresenter implements LoginConnect.Presenter {

    /**
     * Hold the trimmed text of the most recent login attempt.
     */
    private String phoneStr;
    private String pwdStr;
    private ViewInterface viewInterface;
    private LoginConnect.View loginView;
    private EditText phone;
    private EditText pwd;

    public LoginPresenter(ViewInterface viewInterface, LoginConnect.View loginView) {
        this.viewInterface = viewInterface;
        this.loginView = loginView;
        // Registers itself with the view at once, so the fragment holds this presenter as soon as
        // construction finishes.
        loginView.setPresenter(this);
    }

    @Override
    public void subcribe() {
        // Both subscriptions are handed to viewInterface, which keeps them; phone and pwd must
        // already have been set by init.
        viewInterface.addSubcrib(RxTextView.beforeTextChangeEvents(phone).subscribe(textViewBeforeTextChangeEvent -> {
            loginView.showAcountErro("");
        }));
        viewInterface.addSubcrib(RxTextView.beforeTextChangeEvents(pwd).subscribe(textViewBeforeTextChangeEvent -> {
            loginView.showPwdErro("");

        }));
    }

    @Override
    public void init(EditText phone, EditText pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    @Override
    public void getPhoneCode(EditText phone) {

    }


    @Override
    public void login() {
        try {
            phoneStr = UIUtil.getText(phone);
            pwdStr = UIUtil.getText(pwd);

            // The stored registration id defaults to an empty string when none has been saved, and
            // is sent with the login either way.
            String registrationid = (String) SPUtils.get(Constant.REGISTRATION_ID, "");
            LogUtil.e("reg = " + registrationid);
            // checkNull throws InvalidParameterException with the given message, which the catch
            // below passes to showErro. The password is checked only once the account is
            // non-empty.
            checkNull(phoneStr, "帐号不能为空");
            checkNull(pwdStr, "密码不能为空");
            ApiUtil.getData(
                    phone.getContext(),
                    APIClient.getInstance().login(phoneStr, pwdStr, "android", UIUtil.getVersion(), registrationid),
                    new ResultSubscriber<Result<UserInfo>>() {
                        @Override
                        protected void initOkData(Result<UserInfo> data) {
                            String img = data.data.getAvatar();
                            // The avatar value is prefixed; for example "a.png" becomes
                            // URLHelper.URL + "upload/a.png". The user is saved before loginOk,
                            // which reads that saved user.
                            data.data.setAvatar(URLHelper.URL + "upload/" + img);
                            RoleUitl.getInstance().saveUserInfo(data.data);
                            loginView.loginOk();
                        }
                    }
            );
        } catch (Exception e) {
            loginView.showErro(e.getMessage());
        }
    }

    @Override
    public void regist() {

    }

    @Override
    public void forgetPSW() {
    }

    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void checkNull(String object, String noticeStr) {
        if (TextUtils.isEmpty(object)) {
            throw new InvalidParameterException(noticeStr);
        }
    }
}
