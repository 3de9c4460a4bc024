/*
 * Relays SBBean commits to one static CallBack, which each setCallBack call replaces.
 */
package com.weldelix.car.drivingjiang.utils;

import com.weldelix.car.drivingjiang.bean.SBBean;

public class CallBackKeMu3Util {
    private static CallBack mCallBack;
    public static void setCallBack(CallBack mCallBack){
        CallBackKeMu3Util.mCallBack = mCallBack;
    }

    public static void Commit(SBBean sbBean) {
        // Requires setCallBack to have run first, since mCallBack starts out null.
        mCallBack.Commit(sbBean);
    }
}
