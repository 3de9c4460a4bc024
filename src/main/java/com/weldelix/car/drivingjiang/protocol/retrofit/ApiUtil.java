package com.weldelix.car.drivingjiang.protocol.retrofit;

import android.app.ProgressDialog;
import android.content.Context;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Runs a server call on the io thread and hands its result to the subscriber on the main thread.
 */
public class ApiUtil {

    /**
     * With a context, a progress dialog shows until the call ends (or is unsubscribed).
     */
    public static <T> Subscription getData(Context context, Observable<T> observable, Subscriber<T> subscriber) {
        final ProgressDialog dialog = context == null ? null : new ProgressDialog(context);
        if (dialog != null) {
            dialog.setMessage("加载中...");
            dialog.show();
        }
        Action0 dismiss = () -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(dismiss)
                .doOnUnsubscribe(dismiss)
                .subscribe(subscriber);
    }
}
