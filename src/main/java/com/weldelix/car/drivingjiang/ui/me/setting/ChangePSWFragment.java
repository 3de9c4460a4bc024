/*
 * Lets the user reset a password by phone. The send button starts a 60-second lockout and requests
 * a code for the number. The confirm button checks the form, sends phone, new password and code to
 * the reset endpoint, then stores the new password and closes the host activity. The number check
 * signals failure by throwing, and each action catches the exception and toasts its message.
 * userInfo is loaded in initView and must be set before a reset succeeds, because the success
 * callback writes into it.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.ErrorBean;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;

import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChangePSWFragment extends BaseFragment {


    private FragmentManager manager;
    private String title;
    private String fragmentName;
    private ImageView back2;
    private CommontActivity activity;

    /**
     * The title and name go into the argument bundle, which is the only place onCreate looks for
     * them.
     */
    public static ChangePSWFragment newInstance(String title, String fragmentName) {
        Bundle args = new Bundle();

        args.putString("param1", title);
        args.putString("param2", fragmentName);
        ChangePSWFragment fragment = new ChangePSWFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so the fragment must come from newInstance or
        // getArguments returns null here.
        title = this.getArguments().getString("param1");
        fragmentName = this.getArguments().getString("param2");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_change_psw;
    }

    @Override
    public void initView() {

        // Takes the current user record, which the reset callback updates with the new password
        // and saves back.
        userInfo = RoleUitl.getInstance().getUserInfo();
    }

    @Override
    public void initData() {
        setTitle(title);
    }

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;

    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_password2)
    EditText etPassword2;

    @OnClick({R.id.btn_ok, R.id.btn_send_code})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by id, and any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_send_code:
                getPhoneCode(etPhone);
                break;
            case R.id.btn_ok:
                commit();
                break;
        }

    }

    private UserInfo userInfo;

    private void commit() {
        try {

            // checkPhoneNum throws on a bad number, and the catch below toasts the message, so no
            // request is sent.
            checkPhoneNum(etPhone);
            UIUtil.checkNull( getText(etCode), "验证码不能为空");
            UIUtil.checkNull( getText(etNewPassword), "密码不能为空");
            UIUtil.checkNull( getText(etPassword2), "确认密码不能为空");
            // Both entries are compared after trimming, so a trailing space in one is not a
            // mismatch. A real mismatch toasts and returns before any request.
            if (!getText(etNewPassword).equals(getText(etPassword2))) {
                UIUtil.toast("两次密码不一致");
                return;
            }
            ApiUtil.getData(getContext(), APIClient.getInstance().passwordReset( getText(etPhone), getText(etNewPassword), getText(etCode),
                    UIUtil.getVersion()), new ResultSubscriber<Result<ErrorBean>>() {
                @Override
                protected void initOkData(Result<ErrorBean> data) {
                    UIUtil.toast(data.msg);
                    // The trimmed new password is saved into the stored user, so the local record
                    // matches what was sent to the server.
                    userInfo.setPassword(getText(etNewPassword));
                    RoleUitl.getInstance().saveUserInfo(userInfo);
                    // Finishing the host activity removes the form only once this success callback
                    // runs.
                    getActivity().finish();
                }
            });
        } catch (Exception e) {
            showErro(e.getMessage());
        }
    }

    private void getPhoneCode(EditText etPhone) {
        final String text = getText(etPhone);
        try {
            checkPhoneNum(etPhone);
            // The button is locked before the code request is made, whatever its outcome.
            changePhoneCodeState();
            ApiUtil.getData(null, APIClient.getInstance().getPhoneCode(text, UIUtil.getVersion(), 2),
                    new ResultSubscriber<Result<ErrorBean>>() {
                        @Override
                        protected void initOkData(Result<ErrorBean> data) {
                            UIUtil.toast(data.msg);
                        }
                    }
            );
        } catch (Exception e) {
            showErro(e.getMessage());
        }

    }



    private void showErro(String message) {
        UIUtil.toast(message);
    }


    // Disables the send button and counts down 60 seconds before it can be used again
    private void changePhoneCodeState() {
        btnSendCode.setEnabled(false);
        // interval emits 0, 1, 2 and so on, one per second. take(60) stops after 59, about 60
        // seconds in, and completion then re-enables the button and restores its label.
        addSubcrib(Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    btnSendCode.setEnabled(true);
                    btnSendCode.setText("发送验证码");
                })
                .subscribe(aLong -> {
                    // Remaining seconds are 59 minus the tick. The first tick, 0, shows 59s, and
                    // the last, 59, shows 0s just before completion resets the label.
                    LogUtil.d(" 验证码的发送中 " + (59 - aLong));
                    btnSendCode.setEnabled(false);
                    btnSendCode.setText((59 - aLong) + "s后重发");
                }));
    }


    /**
     * Trims the entry, checks it is present, then throws InvalidParameterException unless it has
     * exactly 11 characters. For example, a 10-character entry is rejected with the 11-digit
     * message.
     */
    private void checkPhoneNum(EditText editText) {
        String num = getText(editText);
        UIUtil.checkNull(num, "请输入手机号");
        judgeIfTrue(num.length() != 11, "手机号由11位数字组成");

    }

    /**
     * Turns a true condition into an exception that the calling actions catch and toast.
     */
    private void judgeIfTrue(boolean judge, String msg) {

        if (judge) {
            throw new InvalidParameterException(msg);
        }
    }


    /**
     * Trims whitespace, so an entry of only spaces becomes an empty string.
     */
    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
