/*
 * Runs a 60-second resend countdown on a verification-code TextView, kept in static fields so that
 * one countdown and one view are active at a time. init stores the view, calls getUserInfo, starts
 * the countdown and returns its Subscription for the caller to cancel.
 */
package com.weldelix.car.drivingjiang.utils;

import android.widget.TextView;

import com.weldelix.car.drivingjiang.base.BaseFragment;

import org.xutils.common.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PhoneCodeUtil {
    private static Subscription subscribe;
    private static TextView codeView;

    public static Subscription init(BaseFragment fragment, TextView tv) {
        return init(null, fragment, tv);
    }

    private static void resetPhoneCode() {
        subscribe.unsubscribe();
        subscribe = null;
        codeView.setEnabled(true);
        codeView.setText("发送验证码");
    }

    private static void changePhoneCodeState() {
        codeView.setEnabled(false);
        // Cancels an earlier countdown so that two timers never update the view.
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        // Ticks 0 to 59, one per second, so the label shows 59s down to 0s. Completion re-enables
        // the view, and observeOn keeps the updates on the main thread.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    codeView.setEnabled(true);
                    codeView.setText("发送验证码");
                }).subscribe(aLong -> {
                    LogUtil.d(" 验证码的发送中 " + (59 - aLong));
                    codeView.setEnabled(false);
                    codeView.setText((59 - aLong) + "s后重发");
                });
    }

    /**
     * Starts the 60 second resend countdown on the given view.
     */
    public static Subscription init(String phoneNume, BaseFragment fragment, TextView tv) {
        codeView = tv;
        RoleUitl.getInstance().getUserInfo();
        changePhoneCodeState();
        return subscribe;
    }
}
