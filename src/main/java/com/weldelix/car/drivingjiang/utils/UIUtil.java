/*
 * Small screen helpers: application-context toasts, the version name, empty checks, starting
 * activities, opening H5Activity and reading trimmed text.
 */
package com.weldelix.car.drivingjiang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelix.car.drivingjiang.base.BaseApplication;
import com.weldelix.car.drivingjiang.ui.H5Activity;

import java.security.InvalidParameterException;

/**
 * 界面工具
 */
public class UIUtil {

    public static void toast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 当前版本名，作为version_number发给服务器
     */
    public static String getVersion() {
        return AppUtils.getVersionName(BaseApplication.getContext());
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static void start(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void toH5(Context context, String url) {
        toH5(context, url, "");
    }

    /**
     * 打开网页
     */
    public static void toH5(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            // A non-activity context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 为空时抛出异常，异常信息为msg
     */
    public static void checkNull(String text, String msg) {
        // TextUtils.isEmpty treats null and zero length as empty, so a string of spaces passes
        // unless it was trimmed first.
        if (TextUtils.isEmpty(text)) {
            throw new InvalidParameterException(msg);
        }
    }

    public static String getText(TextView tv) {
        // Trimmed, so input of only spaces becomes empty and then fails checkNull.
        return tv.getText().toString().trim();
    }
}
