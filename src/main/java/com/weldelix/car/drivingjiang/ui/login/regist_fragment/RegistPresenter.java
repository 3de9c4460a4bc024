/*
 * Validates and sends the registration form. getPhoneCode checks the phone, starts a 60-second
 * countdown on the view and requests an SMS code. submit checks phone, password and code before
 * calling the register API. Validation failures are InvalidParameterExceptions whose messages go
 * to the view's showErro. A successful registration toasts the server message and calls submitOk.
 */
package com.weldelix.car.drivingjiang.ui.login.regist_fragment;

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

public class RegistPresenter implements RegistMVP.P
{
    private RegistMVP.V view;

    public RegistPresenter(RegistMVP.V view)
    {
        this.view = view;
        // The view receives this presenter inside the constructor, which is why RegistFragment
        // only needs to call new.
        view.setPresenter(this);
    }

    @Override
    public void subcribe()
    {
        getNativeCode();
    }

    private String getText(EditText editText)
    {
        return editText.getText().toString().trim();
    }

    @Override
    public void getNativeCode()
    {
    }

    @Override
    public void getPhoneCode(EditText phoneET)
    {
        // 检查手机号
        final String phoneStr = getText(phoneET);
        try
        {
            // Throws before the countdown or the request when the phone is empty or not 11
            // characters, so neither starts for a rejected number.
            checkPhoneNum(phoneET);
            // 开始倒计时, 更新按钮状态
            changePhoneCodeState();

            ApiUtil.getData(null, APIClient.getInstance()
                    .getPhoneCode(phoneStr, UIUtil.getVersion(), 1), new ResultSubscriber<Result<ErrorBean>>()
            {
                @Override
                protected void initOkData(Result<ErrorBean> data)
                {
                    UIUtil.toast(data.msg);
                }
            });
        } catch (Exception e)
        {
            view.showErro(e.getMessage());
        }

    }

    @Override
    public void submit(EditText... ets)
    {
        try
        {
            // ets must hold phone, password and code in that order. With fewer than three, an
            // index exception is raised and its message is shown through the same catch.
            checkPhoneNum(ets[0]);
            checkNull(getText(ets[1]), "请输入密码");
            checkNull(getText(ets[2]), "请输入验证码");
            ApiUtil.getData(
                    ets[0].getContext(),
                    APIClient.getInstance()
                            .regist(
                                    getText(ets[0]),
                                    getText(ets[1]),
                                    UIUtil.getVersion(),
                                    getText(ets[2])
                            ),
                    new ResultSubscriber<Result<ErrorBean>>()
                    {
                        @Override
                        protected void initOkData(Result<ErrorBean> data)
                        {
                            UIUtil.toast(data.msg);
                            view.submitOk();
                        }
                    }
            );
        } catch (Exception e)
        {
            e.printStackTrace();
            view.showErro(e.getMessage());
        }
    }

    private void changePhoneCodeState()
    {
        // Disabled at once, before the first tick a second later. The view must be a BaseFragment
        // so the timer subscription is tied to it. interval emits 0 through 59, so the first tick
        // shows 59s and the sixtieth 0s. Completion then re-enables the view with the send text.
        view.phoneCodeEnable(false);
        ((BaseFragment) view).addSubcrib(Observable.interval(1, TimeUnit.SECONDS).take(60).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() ->
        {
            view.phoneCodeEnable(true);
            view.phoneCodeText("发送验证码");
        }).subscribe(aLong ->
        {
            LogUtil.d(" 验证码的发送中 " + (59 - aLong));
            view.phoneCodeEnable(false);
            view.phoneCodeText((59 - aLong) + "s后重发");

        }));
    }

    private void checkPhoneNum(EditText editText)
    {
        String phone = getText(editText);
        checkNull(phone, "请输入手机号");
        judgeIfTrue(phone.length() != 11, "手机号由11位数字组成");
    }

    private void checkNull(String object, String msg)
    {
        if (TextUtils.isEmpty(object))
        {
            throw new InvalidParameterException(msg);
        }
    }

    private void judgeIfTrue(boolean judge, String msg)
    {
        if (judge)
        {
            throw new InvalidParameterException(msg);
        }
    }

}
