/*
 * Declares the single listener that receives a submitted SBBean.
 */
package com.weldelix.car.drivingjiang.utils;

import com.weldelix.car.drivingjiang.bean.SBBean;

public interface CallBack {
    void Commit(SBBean sbBean);
}
