/*
 * Keeps its own static CallBack, separate from CallBackKeMu3Util's, and forwards each commit to
 * it.
 */
package com.weldelix.car.drivingjiang.utils;

import com.weldelix.car.drivingjiang.bean.SBBean;

public class CallBackUtil {
    private static CallBack mCallBack;

    public static void setCallBack(CallBack mCallBack) {
        CallBackUtil.mCallBack = mCallBack;
    }

    public static void Commit(SBBean sbBean) {
        mCallBack.Commit(sbBean);
    }
}
