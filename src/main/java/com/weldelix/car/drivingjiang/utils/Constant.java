/*
 * Holds SharedPreferences key names, the apk download folder, and mutable static flags that one
 * screen sets and another reads to decide whether to refresh.
 */
package com.weldelix.car.drivingjiang.utils;

import android.os.Environment;

import java.io.File;

/**
 * 常量：SharedPreferences的键与页面刷新标记
 */
public class Constant {
    /** 极光推送注册ID */
    public static final String REGISTRATION_ID = "REGISTRATION_ID";
    /** 消息推送开关 */
    public static final String MSG_OPEN = "MSG_OPEN";
    /** 正在微信支付的预约ID */
    public static final String APPOINTMENT_ID = "APPOINTMENT_ID";
    /** 新版本APK的下载目录（VersionModel下载到这里） */
    public static final String DOWNLOAD_BASE_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;

    /**
     * Set to true by QRCodeActivity.finish. Like the flags below it, it lives only in memory and
     * starts false again in a new process.
     */
    public static boolean FROM_QRCODE = false;
    public static boolean NEED_REFRESH_KEMU3 = false;
    public static boolean NEED_REFRESH_MAINACTIVITY = false;
    public static boolean NEED_REFRESH_TOUXIANG = false;
    public static boolean NEED_REFRESH_YUYUE = false;
}
