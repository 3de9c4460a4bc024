package com.weldelix.car.drivingjiang.protocol.retrofit;

import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.utils.UIUtil;

import rx.Subscriber;

/**
 * Code 1 goes to initOkData; any other code shows the server's msg; a failed call shows a network
 * message.
 */
public abstract class ResultSubscriber<T extends Result> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        UIUtil.toast("网络异常，请检查网络连接");
    }

    @Override
    public void onNext(T t) {
        if (t.code == 1) {
            initOkData(t);
        } else {
            UIUtil.toast(t.msg);
        }
    }

    protected abstract void initOkData(T t);
}
