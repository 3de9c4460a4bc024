/*
 * Presenter for password recovery: it validates the phone, code and password fields the view
 * passes in, sends the code and reset requests through ApiUtil, and reports back through
 * ForgetConnect.View. The constructor registers itself with the view via setPresenter, so creating
 * it is enough to wire both sides. Validation failures are thrown as InvalidParameterException and
 * caught in each public method, which passes the message to view.showErro.
 */
package com.weldelix.car.drivingjiang.ui.login.forget_fragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.ErrorBean;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.utils.UIUtil;

import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 接收通信指令
 */

public class ForgentPresent implements ForgetConnect.Present {

    private ForgetConnect.View view;

    public ForgentPresent(ForgetConnect.View v) {
        this.view = v;
        view.setPresenter(this);
    }

    @Override
    public void subcribe() {

    }


    @Override
    public void getPhoneCode(final EditText etPhone) {
        String phoneNum = getText(etPhone);
        try {
            // A bad number throws here, before the countdown starts or any request is sent.
            checkPhoneNum(etPhone);
            // The countdown starts as soon as validation passes, without waiting for the request's
            // result.
            changePhoneCodeState();
            ApiUtil.getData(etPhone.getContext(), APIClient.getInstance().getPhoneCode(phoneNum,
                    UIUtil.getVersion(), 2), new ResultSubscriber<Result<ErrorBean>>() {
                @Override
                protected void initOkData(Result<ErrorBean> result) {
                    UIUtil.toast(result.msg);
                }
            });
        } catch (Exception e) {
            view.showErro(e.getMessage());
        }
    }

    @Override
    public void submit(EditText... ets) {
        try {
            // Fields arrive in the order phone, code, new password, confirmation; fewer than four
            // throws and is reported like any other error.
            checkPhoneNum(ets[0]);
            checkNull(getText(ets[1]), "请输入验证码");
            checkNull(getText(ets[2]), "请输入新密码");
            checkNull(getText(ets[3]), "请再次输入新密码");
            // A mismatch only toasts and returns, without going through showErro.
            if (!getText(ets[2]).equals(getText(ets[3]))) {
                UIUtil.toast("您两次输入的密码不一致，请重新输入");
                return;
            }
            // The request takes phone, new password, code, then version, which is not the order of
            // ets.
            ApiUtil.getData(ets[0].getContext(), APIClient.getInstance().passwordReset(getText(ets[0]), getText(ets[2]), getText(ets[1]),
                    UIUtil.getVersion()), new ResultSubscriber<Result<ErrorBean>>() {
                @Override
                protected void initOkData(Result<ErrorBean> result) {
                    UIUtil.toast(result.msg);
                    // submitOk is reached only when the subscriber's initOkData runs.
                    view.submitOk();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.showErro(e.getMessage());
        }
    }

    private void changePhoneCodeState() {
        // Disables the button, then ticks once a second 60 times on the main thread: tick 0 shows
        // 59s, tick 59 shows 0s, and completion re-enables it with the send text. The first tick
        // comes one second after the click. The cast means the view must be a BaseFragment, whose
        // addSubcrib receives the subscription.
        view.phoneCodeEnable(false);
        ((BaseFragment) view).addSubcrib(Observable.interval(1, TimeUnit.SECONDS).take(60)
                .observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {
                    view.phoneCodeEnable(true);
                    view.phoneCodeText("发送验证码");
                }).subscribe((aLong) -> {
                    LogUtil.d(" 验证码的发送中 " + (59 - aLong));
                    view.phoneCodeEnable(false);
                    view.phoneCodeText(59 - aLong + "s后重发");
                }));
    }

    //--------------------------这部分可以抽出去----------------------------------------
    private void checkNull(String content, String noticeStr) {
        if (TextUtils.isEmpty(content)) throw new InvalidParameterException(noticeStr);
    }

    private void judgeIfTrue(boolean flag, String toastStr) {
        if (flag) throw new InvalidParameterException(toastStr);
    }

    private void checkPhoneNum(final EditText etPhone) {
        String phoneNum = getText(etPhone);
        checkNull(phoneNum, "请输入手机号");
        // Only the length is checked, so any 11 characters pass.
        judgeIfTrue(phoneNum.length() != 11, "手机号由11位数字组成");
    }

    private String getText(EditText et) {
        // Trimmed, so whitespace-only input counts as empty for checkNull.
        return et.getText().toString().trim();
    }
}
