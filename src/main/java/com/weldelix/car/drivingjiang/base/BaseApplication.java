/*
 * Sets up process-wide state at start: stores the application context for static use, starts JPush
 * and saves its registration id. It also listens for the EXIT_APP broadcast, on which it signs the
 * user out and opens a fresh sign-in task, while each BaseActivity closes itself through the same
 * helper.
 */
package com.weldelix.car.drivingjiang.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;

/**
 * 应用入口：全局Context、极光推送、"EXIT_APP"广播（退出登录或token失效）
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives every activity, so holding it statically does not keep
        // a screen alive.
        context = getApplicationContext();
        JPushInterface.init(this);
        // The registration id is read once here and kept in shared preferences for later requests.
        SPUtils.put(Constant.REGISTRATION_ID, JPushInterface.getRegistrationID(this));
        // Every screen closes itself on EXIT_APP (BaseActivity); here the saved user is forgotten
        // and sign-in is opened once.
        registerExitReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RoleUitl.getInstance().logOut();
                Intent login = new Intent(context, LoginActivity.class);
                // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
                // drops the old screens so back does not return to them.
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(login);
            }
        });
    }

    static void registerExitReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("EXIT_APP");
        // The exported flag exists from API 33 (TIRAMISU); NOT_EXPORTED keeps other apps from
        // sending this broadcast, and older releases use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
